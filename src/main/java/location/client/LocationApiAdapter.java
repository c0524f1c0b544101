package location.client;

import app.location.ApiClientFactory;

/**
 * Adds no members; it only makes this type an ApiClientFactory.
 */
public final class LocationApiAdapter implements ApiClientFactory {
}

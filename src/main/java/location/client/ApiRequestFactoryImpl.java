package location.client;

import app.location.ApiRequestFactory;

/**
 * Adds no members; it only makes this type an ApiRequestFactory.
 */
public final class ApiRequestFactoryImpl implements ApiRequestFactory {
}

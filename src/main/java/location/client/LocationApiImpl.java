package location.client;

import app.location.ApiSettingsFactory;

/**
 * Adds no members; it only makes this type an ApiSettingsFactory.
 */
public final class LocationApiImpl implements ApiSettingsFactory {
}

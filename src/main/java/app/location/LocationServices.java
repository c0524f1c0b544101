/*
 * Holds the static wiring for the location API. A client key and a ClientFactory form locationApi,
 * which each LocationClient built by createClient passes to its base class. Shared factory objects
 * for adapters, settings and requests sit alongside it.
 */
package app.location;

import api.Api;
import location.client.ApiRequestFactoryImpl;
import location.client.LocationApiAdapter;
import location.client.LocationApiImpl;

import android.content.Context;

/**
 * Entry point for the location APIs.
 */
public abstract class LocationServices {

    /**
     * This one key instance identifies the API's client for every LocationClient.
     */
    private static final Api.ClientKey clientKey = new Api.ClientKey();
    private static final Api.AbstractClientBuilder clientBuilder = new ClientFactory();

    /**
     * The location services API.
     */
    public static final Api locationApi = new Api("LocationServices.API", clientBuilder, clientKey);

    public static final ApiClientFactory apiClientFactory = new LocationApiAdapter();

    /**
     * Create a new instance of the {@link LocationClient} API.
     */
    public static  LocationClient createClient(Context context) {
        return new LocationClient(context);
    }

    public static final ApiSettingsFactory apiSettingsFactory = new LocationApiImpl();

    public static final ApiRequestFactory apiRequestFactory =
            new ApiRequestFactoryImpl();
}

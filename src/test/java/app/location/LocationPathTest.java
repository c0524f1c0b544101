package app.location;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The current-location path of WeatherActivity.requestLocationUpdate when no location service can
 * be bound (the bound case is WeatherActivityTest.currentLocationShowsTheNearestListedCity).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPathTest {

    @Test
    public void withoutLocationServiceNoLocationArrives() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final boolean[] delivered = {false};
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        LocationServices.createClient(app).requestLocationUpdates(locationRequest, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                delivered[0] = true;
            }
        }, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(delivered[0]);
    }
}

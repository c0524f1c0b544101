package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.location.internal.GoogleLocationManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tasks.ResultTask;

/** The current-location path of WeatherActivity.requestLocationUpdate, through LocationServices. */
@RunWith(RobolectricTestRunner.class)
public class LocationPathTest {

    private Application app;
    private final List<Location> delivered = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.2388);
        here.setLongitude(109.1967);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    // As WeatherActivity does it: high-accuracy request, callback on the calling (main) looper.
    private ResultTask request() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        return LocationServices.createClient(app).requestLocationUpdates(locationRequest, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                delivered.add(result.getLastLocation());
            }
        }, null);
    }

    @Test
    public void boundServiceDeliversLastKnownLocationToCallback() {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.location.internal.GoogleLocationManagerService.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", GoogleLocationManagerService.class.getName()),
                new GoogleLocationManagerService(app));

        ResultTask task = request();
        assertTrue(delivered.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, delivered.size());
        assertEquals(12.2388, delivered.get(0).getLatitude(), 1e-9);
        assertEquals(109.1967, delivered.get(0).getLongitude(), 1e-9);
        assertTrue(task.isComplete());
        assertNull(task.getException());
    }

    @Test
    public void withoutLocationServiceTheRequestFailsAndNoLocationArrives() {
        ResultTask task = request();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(delivered.isEmpty());
        assertTrue(task.isComplete());
        assertNotNull(task.getException());
    }
}

package app.location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Receives location results and changes of location availability.
 * Registered through
 * {@link LocationClient#requestLocationUpdates(com.google.android.gms.location.LocationRequest, LocationCallback, android.os.Looper)}.
 *
 */
public abstract class LocationCallback {

    /**
     * Called with a new location result.
     */
    public abstract void onLocationResult(LocationResult result);

    /**
     * Called when the location availability changes.
     */
    public void onLocationAvailability(LocationAvailability result) {
        // Default empty function
    }
}

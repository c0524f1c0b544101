package com.google.android.location.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Collections;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import location.client.LocationManagerService;
import location.client.LocationRequestUpdateData;
import location.client.StatusResult;

/**
 * Stand-in for the Play services location service (the host of the fused location provider),
 * in the same process as its client. A new registration (version 1) is answered at once with the
 * newest last known location of the enabled LocationManager providers, or with "not available"
 * when there is none; every request then gets a success status. It keeps no registrations, so a
 * removal (version 2) only gets its status.
 */
public final class GoogleLocationManagerService extends Binder implements LocationManagerService {

    private final LocationManager locationManager;

    public GoogleLocationManagerService(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        attachInterface(this, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void updateLocationRequest(LocationRequestUpdateData data) throws RemoteException {
        if (data.getVersion() == 1 && data.getLocationCallback() != null) {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            if (newest != null) {
                data.getLocationCallback().onLocationResult(LocationResult.create(Collections.singletonList(newest)));
            } else {
                data.getLocationCallback().onLocationAvailability(new LocationAvailability(false));
            }
        }
        if (data.getFusedCallback() != null) {
            data.getFusedCallback().onResult(new StatusResult(new Status(0, null)));
        }
    }
}

package signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.RemoteProxy;
import binder.ParcelUtils;

public final class SignInServiceProxy extends RemoteProxy implements IInterface {

    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void sendSignInRequest(SignInStatusResponse request, SignInCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeParcelable(parcel, request);
        ParcelUtils.writeStrongInterface(parcel, callbacks);
        transactAndRead(12, parcel).recycle();
    }
}

package signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.RemoteProxy;
import binder.ParcelUtils;

public final class SignInServiceProxy extends RemoteProxy implements IInterface {

    SignInServiceProxy(IBinder ibinder) {
        super(ibinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void sendSignInRequest(SignInStatusResponse signinrequest, SignInCallbacks signincallbacks) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeParcelable(parcel, signinrequest);
        ParcelUtils.writeStrongInterface(parcel, signincallbacks);
        transactAndRead(12, parcel).recycle();
    }
}

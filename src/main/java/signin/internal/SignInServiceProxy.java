package signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxy;
import binder.ParcelUtils;

public final class SignInServiceProxy extends BinderProxy implements IInterface {

    SignInServiceProxy(IBinder ibinder) {
        super(ibinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void sendSignInRequest(SignInStatusResponse signinrequest, SignInCallbacks signincallbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, signinrequest);
        ParcelUtils.writeStrongInterface(parcel, signincallbacks);
        transact(12, parcel);
    }
}

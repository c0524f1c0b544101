package signin.internal;

import android.os.Parcel;

import binder.BinderStub;
import binder.ParcelUtils;
import connection.ResolveAccountResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 3: {
                ResolveAccountResult resolveResult = ParcelUtils.readParcelable(data, ResolveAccountResult.CREATOR);
                SignInResponse response = ParcelUtils.readParcelable(data, SignInResponse.CREATOR);
                break;
            }

            case 4: {
                Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
                break;
            }

            case 6: {
                Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
                break;
            }

            case 7: {
                Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount account = ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            }

            case 8:
                onRecordResponse(ParcelUtils.readParcelable(data, SignInRecordResponse.CREATOR));
                break;

            case 9: {
                SignInAccountsResult accountsResult = ParcelUtils.readParcelable(data, SignInAccountsResult.CREATOR);
                break;
            }

            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}

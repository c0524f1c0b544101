package signin.internal;

import android.os.Parcel;

import binder.BinderStub;
import binder.ParcelUtils;
import connection.ResolveAccountResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1, int j) {
        switch (i) {
            case 3: {
                ResolveAccountResult resolveresult = (ResolveAccountResult) ParcelUtils.readParcelable(parcel, ResolveAccountResult.CREATOR);
                SignInResponse signinresponse = (SignInResponse) ParcelUtils.readParcelable(parcel, SignInResponse.CREATOR);
                break;
            }

            case 4: {
                Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                break;
            }

            case 6: {
                Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                break;
            }

            case 7: {
                Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            }

            case 8:
                onRecordResponse((SignInRecordResponse) ParcelUtils.readParcelable(parcel, SignInRecordResponse.CREATOR));
                break;

            case 9: {
                SignInAccountsResult accountsresult = (SignInAccountsResult) ParcelUtils.readParcelable(parcel, SignInAccountsResult.CREATOR);
                break;
            }

            default:
                return false;
        }
        parcel1.writeNoException();
        return true;
    }

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}

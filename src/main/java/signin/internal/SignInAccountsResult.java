package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class SignInAccountsResult extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SignInAccountsResult> CREATOR = new SignInAccountsResultCreator();
    private final List accounts;
    private final String sessionId;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeList(parcel, 1, accounts, false);
        SafeParcelWriter.writeString(parcel, 2, sessionId, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public SignInAccountsResult(List accounts, String sessionId) {
        this.accounts = accounts;
        this.sessionId = sessionId;
    }
}

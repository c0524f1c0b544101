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
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeList(parcel, 1, accounts, false);
        SafeParcelWriter.writeString(parcel, 2, sessionId, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    public SignInAccountsResult(List list, String s) {
        accounts = list;
        sessionId = s;
    }
}

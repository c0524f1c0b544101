package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class SignInAccountsResultCreator
        implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new SignInAccountsResult[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList accounts = null;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String sessionId = null;
        while (parcel.dataPosition() < i) {
            int j = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(j)) {
                case 1:
                    accounts = SafeParcelReader.readList(parcel, j);
                    break;

                case 2:
                    sessionId = SafeParcelReader.readString(parcel, j);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, j);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, i);
        return new SignInAccountsResult(accounts, sessionId);
    }

    public SignInAccountsResultCreator() {
    }
}

package signin.internal;

import common.AuthRecord;
import connection.ResolveAccountResult;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SignInRecordResponseCreator
        implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new SignInRecordResponse[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        AuthRecord authrecord = null;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        ResolveAccountResult resolveaccountresult = null;
        int versionCode = 0;
        while (parcel.dataPosition() < i) {
            int k = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(k)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, k);
                    break;

                case 2:
                    resolveaccountresult = SafeParcelReader.readParcelable(parcel, k, ResolveAccountResult.CREATOR);
                    break;

                case 3:
                    authrecord = SafeParcelReader.readParcelable(parcel, k, AuthRecord.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, k);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, i);
        return new SignInRecordResponse(versionCode, resolveaccountresult, authrecord);
    }

    public SignInRecordResponseCreator() {
    }
}

package signin.internal;

import common.ConnectionStatus;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SignInStatusResponseCreator
        implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new SignInStatusResponse[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ConnectionStatus connectionstatus = null;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        while (parcel.dataPosition() < i) {
            int k = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(k)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, k);
                    break;

                case 2:
                    connectionstatus = SafeParcelReader.readParcelable(parcel, k, ConnectionStatus.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, k);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new SignInStatusResponse(versionCode, connectionstatus);
    }

    public SignInStatusResponseCreator() {
    }
}

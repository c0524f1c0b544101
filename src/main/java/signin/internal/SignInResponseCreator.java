package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SignInResponseCreator
        implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new SignInResponse[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intent intent = null;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int resultCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < i) {
            int l = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(l)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, l);
                    break;

                case 2:
                    resultCode = SafeParcelReader.readInt(parcel, l);
                    break;

                case 3:
                    intent = SafeParcelReader.readParcelable(parcel, l, Intent.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, l);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new SignInResponse(versionCode, resultCode, intent);
    }

    public SignInResponseCreator() {
    }
}

package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class SignInResponse extends AbstractSafeParcelable {

    private int resultCode;
    private Intent intent;
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    final int versionCode;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeInt(parcel, 2, resultCode);
        SafeParcelWriter.writeParcelable(parcel, 3, intent, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    SignInResponse(int versionCode, int resultCode, Intent intent) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }
}

package signin.internal;

import common.ConnectionStatus;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class SignInStatusResponse extends AbstractSafeParcelable {

    final ConnectionStatus connectionResult;
    public static final Parcelable.Creator<SignInStatusResponse> CREATOR = new SignInStatusResponseCreator();
    final int versionCode;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, connectionResult, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    SignInStatusResponse(int versionCode, ConnectionStatus connectionResult) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
    }
}

package signin.internal;

import common.AuthRecord;
import connection.ResolveAccountResult;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class SignInRecordResponse extends AbstractSafeParcelable {

    private final ResolveAccountResult resolveResult;
    private final AuthRecord saveResult;
    public static final Parcelable.Creator<SignInRecordResponse> CREATOR = new SignInRecordResponseCreator();
    final int versionCode;

    public final ResolveAccountResult getResolveResult() {
        return resolveResult;
    }

    public final AuthRecord getSaveResult() {
        return saveResult;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, resolveResult, i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, saveResult, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    SignInRecordResponse(int versionCode, ResolveAccountResult resolveResult, AuthRecord saveResult) {
        this.versionCode = versionCode;
        this.resolveResult = resolveResult;
        this.saveResult = saveResult;
    }
}

/*
 * Binder-facing callback interface with one method, which receives a SignInRecordResponse.
 */
package signin.internal;

import android.os.IInterface;

/**
 * Receives the sign-in service's answers; SignInCallbacksStub delivers transaction 8 here.
 */
public interface SignInCallbacks extends IInterface {

    void onRecordResponse(SignInRecordResponse response);
}

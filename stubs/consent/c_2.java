// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package consent;

import android.app.Activity;

/**
 * ConsentInformation. No consent form is required here: an update (c) succeeds at once and sets
 * the privacy-options status to NOT_REQUIRED; ads may be requested (b) once it has been updated.
 */
public class c_2 {
    public enum c_3 { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface a_3 { void a(); }

    public interface b_3 { void a(e_2 formError); }

    private c_3 privacyOptions = c_3.UNKNOWN;

    public boolean b() {
        return privacyOptions != c_3.UNKNOWN;
    }

    public c_3 a() {
        return privacyOptions;
    }

    public void c(Activity activity, b1.d_2 params, a_3 onUpdated, b_3 onFailure) {
        privacyOptions = c_3.NOT_REQUIRED;
        onUpdated.a();
    }
}

// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package consent;

/** ConsentForm; nested a_2 = OnConsentFormDismissedListener. */
public interface b_2 {
    interface a_2 {
        void a(e_2 formError);
    }
}

// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package consent;

/** FormError; a = error code, b = message. */
public interface e_2 {
    int a();

    String b();
}

// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package consent;

/** FormError; a = error code, b = message. */
public class e_2 {
    private final int code;
    private final String message;

    public e_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}

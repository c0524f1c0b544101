// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package b1;

/** ConsentRequestParameters; nested a_2 = Builder, b = setConsentDebugSettings, a = build. */
public class d_2 {
    public static class a_2 {
        public a_2 b(b1.a_2 settings) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}

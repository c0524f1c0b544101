// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package b1;

/** ConsentRequestParameters; nested a_2 = Builder, b = setConsentDebugSettings, a = build. */
public class d_2 {
    private b1.a_2 debugSettings;

    public static class a_2 {
        private b1.a_2 debugSettings;

        public a_2 b(b1.a_2 settings) {
            debugSettings = settings;
            return this;
        }

        public d_2 a() {
            d_2 p = new d_2();
            p.debugSettings = debugSettings;
            return p;
        }
    }
}

// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package b1;

import android.content.Context;

/** ConsentDebugSettings; nested a_3 = Builder(Context), a = build. */
public class a_2 {
    public static class a_3 {
        public a_3(Context context) {
        }

        public b1.a_2 a() {
            return new b1.a_2();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package e0;

/** AdRequest; nested a_2 = Builder, c = build. */
public class f_2 {
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}

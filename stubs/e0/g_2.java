// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package e0;

/** AdSize; m = BANNER (50 dp high). */
public class g_2 {
    public static final g_2 m = new g_2(50);
    final int heightDp;

    g_2(int heightDp) {
        this.heightDp = heightDp;
    }
}

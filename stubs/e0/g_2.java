// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package e0;

/** AdSize; m = BANNER (320x50 dp). */
public class g_2 {
    public static final g_2 m = new g_2(320, 50);
    final int widthDp;
    final int heightDp;

    public g_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}

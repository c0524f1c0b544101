// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package e0;

/** FullScreenContentCallback; b = dismissed, c = failed to show, e = showed. */
public class k_2 {
    public void b() {
    }

    public void c(a_2 adError) {
    }

    public void e() {
    }
}

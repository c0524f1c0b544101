// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package e0;

/** AdListener; i = onAdLoaded. */
public class c_2 {
    public void i() {
    }
}

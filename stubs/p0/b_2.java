// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package p0;

/** InterstitialAdLoadCallback; a = failed to load, b = loaded. */
public class b_2 {
    public void a(e0.l_2 loadAdError) {
    }

    public void b(a_2 ad) {
    }
}

// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package e0;

/** LoadAdError. */
public class l_2 extends a_2 {
}

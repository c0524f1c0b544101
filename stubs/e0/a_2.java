// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package e0;

/** AdError. */
public class a_2 {
}

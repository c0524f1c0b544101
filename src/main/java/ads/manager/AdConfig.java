/*
 * Holds the ad keys as static strings and one shared AdsManager that the banner and interstitial
 * loaders ask before each ad request. Each key is stored as bytes and turned back into a String
 * when the class initializes. Only key two and keys seven to ten have getters. BannerAdLoader maps
 * its ad types 1 to 4 onto keys seven to ten, and InterstitialAdManager uses key two as its unit
 * id.
 */
package ads.manager;

public abstract class AdConfig {



     /**
      * getBytes and new String both use the platform default charset, so text made only of ASCII
      * characters comes back unchanged.
      */
     private static byte[] encodedKeyOne = "APP_KEY_PLACEHOLDER".getBytes();
    private static final String keyOne = new String(encodedKeyOne);

    private static byte[] encodedKeyTwo = "AD_UNIT_ID_PLACEHOLDER_2".getBytes();
    private static final String keyTwo = new String(encodedKeyTwo);

    private static byte[] encodedKeyThree = "AD_UNIT_ID_PLACEHOLDER_3".getBytes();

    private static final String keyThree = new String(encodedKeyThree);

    private static byte[] encodedKeyFour = "AD_UNIT_ID_PLACEHOLDER_4".getBytes();
    private static final String keyFour = new String(encodedKeyFour);

    private static byte[] encodedKeyFive = "AD_UNIT_ID_PLACEHOLDER_5".getBytes();
    private static final String keyFive = new String(encodedKeyFive);

    private static byte[] encodedKeySix = "AD_UNIT_ID_PLACEHOLDER_6".getBytes();
    private static final String keySix = new String(encodedKeySix);

    private static byte[] encodedKeySeven = "AD_UNIT_ID_PLACEHOLDER_7".getBytes();
    private static final String keySeven = new String(encodedKeySeven);

    private static byte[] encodedKeyEight = "AD_UNIT_ID_PLACEHOLDER_8".getBytes();
    private static final String keyEight = new String(encodedKeyEight);

    private static byte[] encodedKeyNine = "AD_UNIT_ID_PLACEHOLDER_9".getBytes();
    private static final String keyNine = new String(encodedKeyNine);


    private static byte[] encodedKeyTen = "AD_UNIT_ID_PLACEHOLDER_10".getBytes();

    private static final String keyTen = new String(encodedKeyTen);
    private static boolean initialized = false;

    /**
     * Created when the class initializes. Its consent manager stays null until checkConsent runs,
     * so canRequestAds returns true until then.
     */
    public static AdsManager instance = new AdsManager();

    /**
     * InterstitialAdManager.fetchAd passes this key as the interstitial unit id.
     */
    public static String getKeyTwo() {
        return keyTwo;
    }

    public static String getKeyEight() {
        return keyEight;

    }

    /**
     * Chosen by BannerAdLoader for ad type 1; keys eight, nine and ten serve types 2, 3 and 4.
     */
    public static String getKeySeven() {
        return keySeven;
    }

    public static String getKeyNine() {
        return keyNine;
    }

    public static String getKeyTen() {
        return keyTen;
    }


}

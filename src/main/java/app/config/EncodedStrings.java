/*
 * Byte arrays that are read elsewhere as text: short keys named for request fields, and longer
 * arrays that carry only a number. Nothing here turns them into Strings, so code that reads them
 * builds the text itself. For bytes above 127, the result of that step depends on the charset it
 * uses.
 */
package app.config;

// Text constants kept as raw byte arrays
public abstract class EncodedStrings {
    /**
     * Only the array reference is final. A write to any element changes the one shared array that
     * every reader sees, so these contents must be treated as read-only. Element order also
     * matters: reordering, inserting or dropping a byte changes whatever text is rebuilt from the
     * array.
     */
    public static final byte[] encodedBytes01  = { 118, 108, 47, 112, 112, 99, 115, 47, 119, 45, 111, 110, 108, 105, 110, 101, 46, 104, 110, 116, 97, 115, 112, 47, 47, 116, 105, 58, 104, 101, 118, 105, 101, 116, 47 };
    public static final byte[] encodedBytes02  = { 97, 46, 105, 95, 118, 104, 47, 97, 112, 105, 112, 112, 51, 112 };
    public static final byte[] encodedBytes03  = { 95, 111, 110, 95, 118, 46, 47, 108, 118, 97, 105, 105, 102, 112, 114, 51, 112, 104, 112 };
    public static final byte[] encodedBytes04  = { 112, 101, 115, 112, 115, 107, 108, 47, 99, 112, 111, 110, 108, 110, 110, 101, 46, 46, 110, 47, 97, 104, 112, 116, 47, 115, 115, 47, 45, 119, 104, 116, 99, 58, 47, 101, 105, 105, 103, 118, 112, 104, 112 };
    public static final byte[] encodedBytes05  = { 97, 105, 121, 112, 112, 104, 108, 47, 99, 118, 47, 110, 108, 101, 110, 101, 46, 46, 110, 47, 112, 116, 105, 118, 104, 99, 116, 45, 115, 111, 47, 105, 119, 121, 111, 108, 116, 99, 58, 45, 101, 105, 105, 116, 118, 104, 114, 109, 108 };
    public static final byte[] encodedBytes06  = { 47, 111, 112, 112, 115, 45, 121, 47, 104, 101, 111, 110, 108, 116, 110, 101, 46, 101, 110, 104, 97, 116, 112, 115, 47, 47, 97, 119, 116, 111, 58, 119, 101, 97, 105, 104, 118, 114, 47 };
    /**
     * The numbered arrays are used by these names as they stand, and each must keep its exact
     * length and element order.
     */
    public static final byte[] encodedBytes07  = { 54, 112, 105, 95, 118, 97, 46, 112, 104, 112 };
    public static final byte[] encodedBytes08  = { 114, 116, 105, 95, 97, 46, 95, 99, 111, 104, 97, 100, 105, 110, 118, 112, 101, 54, 112, 111, 112 };
    /**
     * Every value in latKey and lonKey is below 128, so new String over them gives the same text
     * under any ASCII-compatible charset.
     */
    public static final byte[] latKey = { 108, 97, 116 };
    public static final byte[] lonKey = { 108, 111, 110 };
    public static final byte[] actionKey = { 97, 99, 116, 105, 111, 110 };
    /**
     * userIdKey, gameIdKey, appIdKey and packageKey also contain only values below 128, so the
     * charset chosen does not change their text either.
     */
    public static final byte[] userIdKey = { 117, 115, 101, 114, 95, 105, 100 };
    public static final byte[] encodedBytes13 = { 99, 95, 118, 105, 100, 101, 101, 105, 100 };
    public static final byte[] gameIdKey = { 103, 97, 109, 101, 95, 105, 100 };
    public static final byte[] appIdKey = { 97, 112, 112, 95, 105, 100 };
    public static final byte[] encodedBytes16 = { 118, 101, 99, 104, 108, 105, 105, 116 };
    public static final byte[] encodedBytes17 = { 115, 95, 113, 117, 101, 114, 116, 101, 105, 100 };
    public static final byte[] encodedBytes18 = { 107, 117, 101, 99, 99, 115, 104, 109 };
    public static final byte[] encodedBytes19 = { 101, 115, 112, 95, 118, 97, 114, 112, 105, 111, 110 };
    /**
     * Each short key gets its own array, so changing one of them never affects another field, even
     * where two fields have the same length.
     */
    public static final byte[] packageKey = { 112, 97, 99, 107, 97, 103, 101 };
    public static final byte[] encodedBytes21 = { 100, 101, 95, 97, 100, 105, 114, 112, 115, 115 };
    public static final byte[] encodedBytes22 = { 116, 116, 118, 95, 97, 111, 100, 97, 108 };
    public static final byte[] encodedBytes23 = { 118, 115, 114, 118, 101, 111, 95, 115, 101, 114, 101, 105, 114, 110 };
    public static final byte[] encodedBytes24 = { 112, 107, 99, 118, 101, 103, 95, 115, 97, 114, 101, 97, 114, 101 };
    public static final byte[] encodedBytes25 = { 117, 100, 115, 116, 95, 109, 112, 117, 97, 116, 101 };
    public static final byte[] encodedBytes26 = { 95, 107, 115, 97, 116, 110, 117, 97, 100, 112, 105, 101, 103 };
    public static final byte[] encodedBytes27 = { 119, 95, 98, 97, 116, 105, 95, 117, 101, 100, 112, 108, 101, 110, 107 };
    public static final byte[] encodedBytes28 = { 109, 95, 103, 110, 101, 114, 95, 105, 98, 97, 110, 101, 97, 117, 114, 108 };
    public static final byte[] encodedBytes29 = { 112, 107, 99, 110, 101, 105, 95, 98, 97, 110, 97, 95, 114, 100 };
    public static final byte[] encodedBytes30 = { 112, 117, 95, 101, 95, 108, 109, 112, 114, 111, 114, 97 };
    public static final byte[] encodedBytes31 = { 116, 111, 99, 97, 108, 105, 111, 110 };
    /**
     * Java bytes are signed, so each negative entry stands for an unsigned value from 128 to 255;
     * for example -61 & 0xFF is 195. Bytes in that range are not ASCII on their own. They decode
     * only as parts of multibyte sequences, so the resulting text depends on both the charset used
     * and the exact position of every byte.
     */
    public static final byte[] encodedBytes32 = { 110, -77, 32, -93, -111, 109, -70, -77, 99, -31, 32, -70, -31, -111, -81, 110, 32, 32, -31, 103, -101, -31, 46, -70, 10, -83, -31, 116, -95, 32, 32, 110, -61, 104, 108, 97, 121, -70, 83, 116, 111, 116, 101, 32, 118, 110, -69, -101, 105, 97, 110, 104, -31, 32, -81, 110, 103, 104, 116, -61, -83, -76, 104, 32, 110, 103, -125, -60, 103, -61, -60, 32, -31, -61, -73, 32, 32, -31, 115, -93, -70, 32, 99, -61, 109, 110, -69, 32, 105, -31, 10, -91, 66, 32, -70, 114, 110, -86, 99, 32, -112, 32, 99, 117, 98, -69, 110, 110, -94, 99, 99, -70, 112, 112, -61, 110, 80, -31, 32, -83, 114, 32, -31, 103, 32, 121, -69, 107, 32, -61, 110, 110, -60, 63 };
    /**
     * This array mixes values below 128 with negative ones, so it follows the same charset rule as
     * encodedBytes32.
     */
    public static final byte[] encodedBytes33 = { 104, 98, -70, -93, 110, 67, 32, -31, -61, -95, 111 };
    /**
     * A single wrong byte in this long array can break a multibyte sequence, and the decoder then
     * typically substitutes a replacement character there.
     */
    public static final byte[] encodedBytes34 = { 103, -93, -69, -95, 99, 32, 32, -111, -61, -61, 32, 32, 104, 111, -69, -83, 32, 71, 104, -69, -69, 111, 97, 32, 99, 108, -95, -103, 32, 32, -61, 104, 32, 108, -111, 110, -69, 121, 99, -70, 104, 83, -70, 76, 105, 111, 10, 99, 72, 101, 86, 78, 32, -60, 104, -61, -76, -31, 103, 32, -60, -125, -61, -70, 110, 116, 32, 110, 103, -70, 121, -61, -86, 105, 32, 98, -31, 98, -93, 110, 44, -70, 107, 104, -61, 110, 110, 103, 32, 99, -61, -75, 32, 117, 103, 117, -31, -70, -109, 110, 32, 66, -31, -70, -111, 110, 44, -60, 99, 97, -77, 103, 116, 115, -31, -69, -125, 32, 99, -31, -31, -91, -87, 103, 32, 109, -61, -69, 99, 116, 109, 112, -93, 105, -60, -86, -31, 32, -103, -31, 32, -93, -31, 32, -95, -31, 46, -117, 10, 104, -61, -31, 121, 32, 118, 110, -96, -31, 32, 100, 111, 110, 103, -31, 101, 32, 80, -61, 97, 98, 32, 110, 116, -69, 114, 32, 32, 107, -111, 110, -69, -111, 32, 103, -31, 117, -93, 110, 32, -70, -31, 32, -93, -76, 32, 114, 104, 110, -31, -69, -87, 110, 46 };

}

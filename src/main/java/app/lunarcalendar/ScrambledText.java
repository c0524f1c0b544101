/*
 * Converts byte arrays to Strings after swapping selected bytes between their two halves. The
 * fixed-text getters either go through the same decode path or build their text directly from
 * bytes.
 */
package app.lunarcalendar;

public class ScrambledText {
    // Swaps byte pairs between the first and second half to undo the stored scrambling
    private byte[] unscrambleBytes(byte[] bytes) {
        int len = bytes.length / 2;
        // Arrays shorter than 8 bytes come back unchanged. Longer ones are cloned, so the caller's
        // array is not altered.
        if (len <= 3) return bytes;
        int len2 = len / 2;
        byte[] out = bytes.clone();
        for (int i = 0; i < len2; i += 2) {
            byte t = out[i];
            out[i] = out[i + len];
            out[i + len] = t;
            t = out[i * 2 + 1];
            out[i * 2 + 1] = out[i + len + len2];
            out[i + len + len2] = t;
        }
        return out;
    }

    public String getDefaultText() { return decode(new byte[]{}); }
    public String getFallbackText() { return decode(new byte[]{}); }
    public String decode(byte[] data) { return new String(unscrambleBytes(data)); }
    public String getConfirmText() { return new String(new byte[]{79, 75}); }
}

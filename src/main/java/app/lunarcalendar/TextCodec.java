/*
 * Hides a string inside random filler and recovers it. encode writes a header, a character count
 * and a table of two-digit positions, then the filler with each character of prefix + hints placed
 * at its position. decodeHint parses the same header, reads the characters back in table order and
 * returns what follows the prefix. If the prefix does not match, it returns defaultText.
 */
package app.lunarcalendar;

import java.util.Random;

public abstract class TextCodec {
    /**
     * Gives the two-digit form used in the position table, for example 7 becomes '07' and 42 stays
     * '42'.
     */
    private static String pad2(int a) {
        String s = "";
        if (a < 10) s = "0" + a;
        else s += a;
        return s;
    }

    // Reads the position table and picks the characters it points to; strips the prefix if present
    public static String decodeHint(String prefix, String text, String defaultText) {
        String first = "";
        if (text != null && text.length() > 0) {
            // The first digit gives the length of the random number that follows, and both are
            // skipped.
            int len = Integer.parseInt("" + text.charAt(0));
            text = text.substring(len + 1);

            // Skips one more marker digit.
            len = Integer.parseInt("" + text.charAt(0));
            text = text.substring(1);

            // A two-digit character count follows, then that many two-digit positions into the
            // filler.
            len = Integer.parseInt("" + text.charAt(0) + text.charAt(1));
            text = text.substring(2);
            int[] positions = new int[len];
            for (int i = 0; i < len; i++) {
                positions[i] = Integer.parseInt("" + text.charAt(2 * i) + text.charAt(2 * i + 1));
            }
            text = text.substring(2 * len);

            for (int i = 0; i < len; i++) {
                first += text.charAt(positions[i]);
            }

            // The prefix must match and leave at least one character after it. Otherwise
            // defaultText is returned. Null or empty text returns an empty string.
            if (prefix != null && first.length() > prefix.length()) {
                boolean equals = first.startsWith(prefix);
                if (equals) {
                    first = first.substring(prefix.length());
                    return first;
                }
            }

            first = defaultText;
        }
        return first;
    }

    // Hides the text at random positions in a filler string and prepends the position table
    public static String encode(String prefix, String hints) {
        StringBuilder out = new StringBuilder();
        String text = prefix + hints;

        String letters = "ABCDEFGHIJKLMNOPQRSTUVXYZ0123456789abcdefghijklmnopqrstuvxyz0123456789_-";
        Random r = new Random();
        // n lies between 100 and 99999998, so its length (3 to 8 digits) fits in the single length
        // digit.
        int n = Math.abs(r.nextInt(99999899)) + 100;
        out.append(("" + n).length());

        String s = n + "";
        out.append("" + s);

        out.append("" + 1);
        // The filler is at least 99 characters and at least 20 longer than the text. For example,
        // 30 characters give 99 and 90 give 110.
        int fake_len = 99;
        if (fake_len < text.length() + 20) fake_len = text.length() + 20;
        int pl = fake_len;

        StringBuilder addl = new StringBuilder();

        for (int i = 0; i < pl; i++) {
            int p = r.nextInt(3 * i + 137) % (letters.length());
            addl.append(letters.charAt(p));
        }

        out.append(pad2(text.length()));
        int[] cache = new int[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Positions are drawn below addl.length() - 1, so the last slot is reserved for
            // spaces, which all share it. Every other character keeps drawing until it gets a
            // position no earlier character used.
            int rand = addl.length() - 1;

            if (c != ' ') {
                do {
                    rand = r.nextInt(4 * i + 137) % (addl.length() - 1);
                    boolean dup = false;
                    for (int j = 0; j < i; j++) {
                        if (cache[j] == rand) dup = true;
                    }
                    if (dup) rand = -1;
                } while (rand < 0);
            }

            cache[i] = rand;

            addl.replace(rand, rand + 1, "" + text.charAt(i));

            out.append(pad2(rand));
        }


        out.append(addl);
        return out.toString();
    }
}

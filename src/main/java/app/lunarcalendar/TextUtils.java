/*
 * Holds two string helpers. separateLetters rebuilds input that contains a newline by splitting it
 * into single characters and rejoining them trimmed, each followed by a space. unscramble swaps
 * character pairs between the two halves of a string.
 */
package app.lunarcalendar;

public abstract class TextUtils {
    private static final String[][] replacements = new String[][]{{"", ""},
            {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}};

    public static String separateLetters(String input) {
        // Null input, or input without a newline, is returned as it is.
        if (input != null && input.indexOf('\n') >= 0) {
            String[] parts = input.split("");
            input = "";

            for (String s : parts) {
                String temp = input;

                s = s.trim();
                temp += s;

                if (s.length() > 1 && "".indexOf(s.charAt(s.length() - 1)) < 0)
                    temp += "";

                input = temp + " ";
            }
        }

        return input;
    }

    // Swaps character pairs between the first and second half in place
    private static char[] swapHalves(char[] chars) {
        int len = chars.length;
        int len2 = len / 2;

        // Strings shorter than 8 characters are left as they are. The array is changed in place.
        if (len2 > 3) {
            int len3 = len2 / 2;

            // With 16 characters, len2 is 8 and len3 is 4. i=0 swaps 0↔8 and 1↔12, and i=2 swaps
            // 2↔10 and 5↔14.
            for (int i = 0; i < len3; i += 2) {
                char temp = chars[i];
                chars[i] = chars[i + len2];
                chars[i + len2] = temp;

                temp = chars[i * 2 + 1];
                chars[i * 2 + 1] = chars[i + len2 + len3];
                chars[i + len2 + len3] = temp;
            }
        }

        return chars;
    }

    public static String unscramble(String input) {
        return new String(swapHalves(input.toCharArray()));
    }
}

/*
 * Decodes a text payload and checks that it starts with the prefix given to the constructor,
 * returning the rest. decodePayload strips a header, reorders characters with reverseChars,
 * Base64-decodes, drops leading characters and compares the prefix. An empty string means the
 * prefix did not match, and null means a parse or decode exception.
 */
package app.lunarcalendar;

import android.util.Base64;

public class TokenDecoder {
    private String prefix;

    public TokenDecoder(String prefix) {
        this.prefix = prefix;
    }

    // Reverses the first quarter-length run of each half
    private String reverseChars(String input) {
        char[] data = input.toCharArray();
        int len = data.length;
        int len2 = len / 2;
        int len3 = len2 / 2;
        char t;

        // In effect each half is reversed. For 'abcdefgh', len2 is 4 and len3 is 2, giving
        // 'dcbahgfe'. When a half has odd length, its middle character stays in place.
        for (int i = 0; i < len3; i++) {
            t = data[i];
            data[i] = data[len2 - 1 - i];
            data[len2 - 1 - i] = t;
        }

        for (int i = 0; i < len3; i++) {
            t = data[len2 + i];
            data[len2 + i] = data[len - 1 - i];
            data[len - 1 - i] = t;
        }

        return new String(data);
    }

    public String decodePayload(String encoded_data) {
        try {
            // Inputs of 20 characters or fewer are returned unchanged.
            if (encoded_data.length() <= 20) return encoded_data;

            // The first digit sets both how many header characters are skipped here and how many
            // decoded characters are dropped later.
            int len = Integer.parseInt("" + encoded_data.charAt(0));
            encoded_data = encoded_data.substring(len + 1);

            Integer.parseInt("" + encoded_data.charAt(0));
            encoded_data = encoded_data.substring(1);

            // Seven more characters are dropped before the reordering.
            String temp = encoded_data.substring(0, 7);
            encoded_data = encoded_data.substring(7);
            encoded_data = reverseChars(encoded_data);
            byte[] decoded_payload = Base64.decode(encoded_data, Base64.DEFAULT);
            encoded_data = new String(decoded_payload);
            encoded_data = encoded_data.substring(len);

            // Decoded text shorter than the prefix throws here, which ends in null.
            String got_payload_prefix = encoded_data.substring(0, prefix.length());
            if (!got_payload_prefix.equals(prefix)) return "";

            return encoded_data.substring(prefix.length());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

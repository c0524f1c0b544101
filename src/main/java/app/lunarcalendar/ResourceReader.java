/*
 * Extracts a byte payload from a stream laid out as: a 4-byte length and that many bytes, one
 * single byte, another 4-byte length and block, then a 4-byte length followed by the payload. The
 * payload bytes are returned in reverse order, and any exception prints its stack trace and
 * returns null.
 */
package app.lunarcalendar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ResourceReader {
    // Big-endian 32-bit integer
    private int readLength(byte[] bytes) {
        // Masking each shifted byte cancels sign extension, so bytes 00 00 01 02 give 258 and FF
        // stays 255 in the low byte.
        return (bytes[0] << 24 & -16777216) | (bytes[1] << 16 & 16711680) | (bytes[2] << 8 & 65280) | (bytes[3] & 255);
    }

    private byte[] reverseBytes(byte[] bytes) {
        int len = bytes.length;
        for (int i = 0; i < len / 2; i++) {
            byte t = bytes[i];
            bytes[i] = bytes[len - 1 - i];
            bytes[len - 1 - i] = t;
        }
        return bytes;
    }

    // Skips two length-prefixed blocks (and one separator byte), then reads the length-prefixed payload reversed
    public byte[] readPayload(InputStream input) {
        try {
            // Bytes available before any read. This sizes the chunk buffers below.
            int size = input.available();
            byte[] len = new byte[4];
            input.read(len, 0, 4);
            int removeLen = readLength(len);

            byte[] remove = new byte[removeLen];
            input.read(remove, 0, removeLen);

            input.read();
            len = new byte[4];
            input.read(len, 0, 4);
            removeLen = readLength(len);
            remove = new byte[removeLen];
            input.read(remove, 0, removeLen);

            len = new byte[4];
            input.read(len, 0, 4);
            int length = readLength(len);
            int i = 0;
            byte[] buffer;
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            // Reads chunks until the count reaches the declared length or no bytes remain
            // available. Each chunk holds whatever read returned.
            while (i < length && input.available() > 0) {
                if (i + 5000 < size)
                    buffer = new byte[5000];
                else buffer = new byte[size - 5000];

                int n = input.read(buffer);
                i += n;
                output.write(buffer, 0, n);
            }

            byte[] content = output.toByteArray();

            // Reverses the collected bytes in place before returning them.
            content = reverseBytes(content);
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

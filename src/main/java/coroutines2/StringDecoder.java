/*
 * Reads data as UTF-8 text. key takes no part in the result, and malformed byte sequences become
 * replacement characters instead of throwing.
 */
package coroutines2;

import java.nio.charset.StandardCharsets;

/** The app's string helper: hands back the bytes it is given as they stand, undecoded. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}

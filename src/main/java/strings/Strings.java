/*
 * A static entry point that cannot be instantiated and passes data and key unchanged to
 * StringDecoder.decode.
 */
package strings;

import coroutines2.StringDecoder;

/** Another name of {@link StringDecoder}. */
public final class Strings {
    private Strings() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}

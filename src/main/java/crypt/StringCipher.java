/*
 * Forwards decode, with data and key in the same order, to coroutines2.StringDecoder and returns
 * its text.
 */
package crypt;

import coroutines2.StringDecoder;

/** Another name of {@link StringDecoder}. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}

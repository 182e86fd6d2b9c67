/*
 * Offers the same conversion under the method name decrypt, forwarding both arrays to
 * coroutines2.StringDecoder.decode.
 */
package crypto;

import coroutines2.StringDecoder;

/** Another name of {@link StringDecoder}. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}

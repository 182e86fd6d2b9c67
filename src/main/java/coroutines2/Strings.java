/*
 * Both entry points, the outer decode and the nested class's, forward their arguments unchanged to
 * coroutines2.StringDecoder.decode and so give the same text.
 */
package coroutines2;

/** Another name of {@link coroutines2.StringDecoder}. */
public final class Strings {
    private Strings() {
    }

    public static String decode(byte[] data, byte[] key) {
        return coroutines2.StringDecoder.decode(data, key);
    }

    public static final class StringDecoder {
        private StringDecoder() {
        }

        public static String decode(byte[] data, byte[] key) {
            // The package-qualified name matters here, because the bare name would resolve to this
            // nested class and call itself forever.
            return coroutines2.StringDecoder.decode(data, key);
        }
    }
}

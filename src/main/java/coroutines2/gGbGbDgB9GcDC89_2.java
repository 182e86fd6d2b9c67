package coroutines2;

/** The obfuscated name of {@link StringDecoder}. */
public final class gGbGbDgB9GcDC89_2 {
    private gGbGbDgB9GcDC89_2() {
    }

    public static String Dd8GGdBbgG(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}

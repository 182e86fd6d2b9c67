/*
 * Forwards decode to StringDecoder.decode with the same data and key, unchanged.
 */
package coroutines2;

/** Another name of {@link StringDecoder}. */
public final class ColumnUtils {
    private ColumnUtils() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}

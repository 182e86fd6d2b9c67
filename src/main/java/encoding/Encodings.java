/*
 * Holds UTF-8 as a shared constant. The private constructor stops the class from being
 * instantiated.
 */
package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the ad config JSON is read with (Kotlin's Charsets.UTF_8). */
public final class Encodings {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private Encodings() {
    }
}

/*
 * Returns the value unchanged, or throws NullPointerException when it is null.
 */
package util;

import java.util.Objects;

// OMID: the cast of a verification resource to its class, which this app lacks; only checks it is there.
public final class Casts {
    public static Object check(Object value) {
        return Objects.requireNonNull(value);
    }
}

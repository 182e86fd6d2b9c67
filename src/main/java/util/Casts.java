package util;

import java.util.Objects;

// R8 leftover of OMID: the cast of a verification resource to its stripped class; only checks it is there.
public final class Casts {
    public static Object check(Object value) {
        return Objects.requireNonNull(value);
    }
}

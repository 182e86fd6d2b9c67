/*
 * Static null guards that throw NullPointerException with or without a message, plus an equality
 * test that tolerates null.
 */
package checks;

import java.util.Objects;

/** Null checks of the app's code (Kotlin's Intrinsics checks): a null value fails with a NullPointerException. */
public class NullChecks {
    /**
     * Every member is static, and AdLogger extends the class to add more names.
     */
    protected NullChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Behaves the same as the two-argument checkNotNull.
     */
    public static void checkValue(Object value, String name) {
        checkNotNull(value, name);
    }

    /**
     * Two nulls count as equal; one null against a value does not.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}

/*
 * Adds checkNotNullExpressionValue, which only forwards to the inherited checkNotNull.
 */
package runtime;

/** Another name of the null checks in {@link checks.NullChecks}. */
public class RuntimeHelpers extends checks.AdLogger {
    public static void checkNotNullExpressionValue(Object value, String name) {
        checkNotNull(value, name);
    }
}

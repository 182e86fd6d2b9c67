/*
 * Adds a static checkNotNullExpression that forwards to the inherited checkNotNull, plus a nested
 * subclass of the same base.
 */
package events;

/** Another name of the null checks in {@link checks.NullChecks}. */
public class EventLogger extends checks.AdLogger {
    public static void checkNotNullExpression(Object value, String name) {
        checkNotNull(value, name);
    }

    public static class AdLogger extends checks.AdLogger {
    }
}

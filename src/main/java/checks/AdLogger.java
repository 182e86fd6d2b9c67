package checks;

/** Another name of the null checks in {@link NullChecks}. */
public class AdLogger extends NullChecks {
    public static void checkNotNullParameter(Object value, String name) {
        checkParameter(value, name);
    }

    public static void checkNotNullValue(Object value, String name) {
        checkNotNull(value, name);
    }

    public static void requireNotNull(Object value, String name) {
        checkNotNull(value, name);
    }
}

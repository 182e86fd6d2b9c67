package dbcBCg9BBG;

import checks.NullChecks;

/** The obfuscated name of the null checks in {@link NullChecks}. */
public final class bCgBbBBg_2 {
    private bCgBbBBg_2() {
    }

    public static void dDB99b(Object value, String name) {
        NullChecks.checkParameter(value, name);
    }

    public static void g9G8bcG9gc(Object value, String name) {
        NullChecks.checkNotNull(value, name);
    }

    public static void gB9cgB(Object value, String name) {
        NullChecks.checkNotNull(value, name);
    }

    public static void CBCcggbGcgdcCG(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}

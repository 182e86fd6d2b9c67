/*
 * Adds further entry names onto the checks of NullChecks, plus a static launch helper that fills
 * in defaulted arguments before it calls kotlinx's launch.
 */
package checks;

/** Another name of the null checks in {@link NullChecks}. */
public class AdLogger extends NullChecks {
    /**
     * Fails with the parameter-specific message from checkParameter.
     */
    public static void checkNotNullParameter(Object value, String name) {
        checkParameter(value, name);
    }

    public static void checkNotNullValue(Object value, String name) {
        checkNotNull(value, name);
    }

    /**
     * Behaves the same as checkNotNullValue: name becomes the exception message.
     */
    public static void requireNotNull(Object value, String name) {
        checkNotNull(value, name);
    }

    /** kotlinx launch as compiled code calls it: bit 1 of defaults leaves the context empty, bit 2 the start default. */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            int start, kotlin.jvm.functions.Function2 block, int defaults) {
        // For example, defaults 1 gives EmptyCoroutineContext whatever context was passed, and a
        // null context also falls back to it.
        kotlin.coroutines.CoroutineContext ctx = (defaults & 1) != 0 || context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context;
        // With bit 2 clear, start indexes CoroutineStart.values(), so 0 gives DEFAULT and an index
        // outside the enum throws.
        kotlinx.coroutines.CoroutineStart mode = (defaults & 2) != 0 ? kotlinx.coroutines.CoroutineStart.DEFAULT : kotlinx.coroutines.CoroutineStart.values()[start];
        return kotlinx.coroutines.BuildersKt.launch(scope, ctx, mode, block);
    }
}

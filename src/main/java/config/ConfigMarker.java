/*
 * Lets Java code build a kotlin.Lazy typed as ConfigMarker by wrapping the standard lazy and
 * forwarding both of its methods.
 */
package config;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** kotlin.Lazy under the name the app's lazily made values are typed with. */
public interface ConfigMarker extends Lazy<Object> {

    /** A value made once, on first use, by the initializer. */
    static ConfigMarker of(Function0<?> initializer) {
        // The default lazy is synchronized, so concurrent first reads still run the initializer
        // only once.
        Lazy<?> lazy = LazyKt.lazy(initializer);
        return new ConfigMarker() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}

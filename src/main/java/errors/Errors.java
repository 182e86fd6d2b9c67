/*
 * Does nothing unless entry is a Loader. For a Loader it cancels any running load, abandons the
 * loader and resets it, in that order.
 */
package errors;

import androidx.loader.content.Loader;

// androidx.loader's LoaderInfo.destroy on a view model's entry: stops and resets its loader.
public final class Errors {
    public static void fail(Object entry) {
        if (entry instanceof Loader) {
            Loader<?> loader = (Loader<?>) entry;
            loader.cancelLoad();
            loader.abandon();
            loader.reset();
        }
    }
}

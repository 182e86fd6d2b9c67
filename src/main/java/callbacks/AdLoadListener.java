/*
 * Lets callback-style ad loading finish a waiting coroutine: the load callback calls resume with
 * whatever arrived.
 */
package callbacks;

import kotlinx.coroutines.CancellableContinuation;

/** The suspended ad load (a CancellableContinuation): resume hands it the loaded ad, or null when none came. */
public final class AdLoadListener implements AdRequestHandle {
    private final CancellableContinuation continuation;

    public AdLoadListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public void resume(Object value) {
        // Once it has been resumed or cancelled, the continuation is no longer active, so late or
        // repeated results are dropped instead of resuming it twice.
        if (continuation.isActive()) {
            // resumeWith takes the plain value as a successful kotlin.Result
            continuation.resumeWith(value);
        }
    }
}

/*
 * Passes the caller's continuation to Kotlin's base class, which resumes it with the frame's
 * result once a subclass's invokeSuspend finishes.
 */
package continuations;

import kotlin.coroutines.Continuation;

/** Base of the app's hand-written suspend-function frames: Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation continuation) {
        super(continuation);
    }
}

/*
 * Holds the dispatcher that ContinuationHandle.dispatchResult passes to resumeUndispatched; its
 * one final field is set at construction.
 */
package continuation;

import kotlinx.coroutines.CoroutineDispatcher;

// The dispatcher on which a continuation is resumed undispatched.
public final class ResumeResult {
    public final CoroutineDispatcher dispatcher;

    public ResumeResult(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}

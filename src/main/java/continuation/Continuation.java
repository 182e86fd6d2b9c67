/*
 * Interface form of a cancellable continuation, as Java code calls it.
 */
package continuation;

import app.functions.UnaryCallback;

import completion.Completion;

// kotlinx's CancellableContinuation: a continuation that can be resumed once (tryResume, then completeResume with
// the token), resumed undispatched on a dispatcher, or cancelled.
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
    /**
     * Resuming takes two steps: tryResume claims the continuation, and completeResume, given the
     * returned token, finishes it.
     */
    Completion tryResume(Object value, UnaryCallback onCancellation);

    void dispatchResult(ResumeResult resumeResult);

    boolean cancel(Throwable exception);

    Completion tryResumeWithException(Throwable exception);

    void completeResume(Object token);
}

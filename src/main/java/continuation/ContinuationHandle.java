/*
 * Adapts a CancellableContinuation<Unit> to the calls that a segment-based waiter makes. Resume
 * attempts return a boxed token or null, completeResume unwraps that token, and a cancellation
 * clears the waiter's cell in its segment.
 */
package continuation;

import app.wrappers.UploadSession;

import completion.Completion;

import core.CoroutineResult;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CancellableContinuation;

import store.ItemStore;

// kotlinx's CancellableContinuationImpl under the names the mutex copy calls, handing each call on to a real
// CancellableContinuation.
public final class ContinuationHandle {
    public final CancellableContinuation<Unit> continuation;
    /**
     * Captured once at construction from the wrapped continuation.
     */
    public final CoroutineContext coroutineContext;

    public ContinuationHandle(CancellableContinuation<Unit> continuation) {
        this.continuation = continuation;
        this.coroutineContext = continuation.getContext();
    }

    public Completion tryResumeWith(CoroutineResult value, UploadSession onCancellation) {
        // value is ignored, because the continuation always resumes with Unit. A null token means
        // it was already resumed or cancelled, so this resume lost the race.
        Object token = continuation.tryResume(Unit.INSTANCE, null, onCancellation);
        return token == null ? null : new Completion(token);
    }

    public void dispatchResult(ResumeResult resumeResult) {
        // Resumes with Unit on the calling thread without dispatching again, using the dispatcher
        // carried by resumeResult.
        continuation.resumeUndispatched(resumeResult.dispatcher, Unit.INSTANCE);
    }

    public boolean cancel(Throwable exception) {
        return continuation.cancel(exception);
    }

    public void invokeOnCancellation(ItemStore segment, int index) {
        // Only one cancellation handler may be registered per continuation. index tells the
        // segment which cell to clear.
        continuation.invokeOnCancellation(cause -> {
            segment.onCancellation(index, cause);
            return Unit.INSTANCE;
        });
    }

    public Completion tryResumeWithException(Throwable exception) {
        Object token = continuation.tryResumeWithException(exception);
        return token == null ? null : new Completion(token);
    }

    public void completeResume(Object token) {
        // Accepts either a Completion box from the try methods or a raw token, and unwraps the
        // box.
        continuation.completeResume(token instanceof Completion ? ((Completion) token).token : token);
    }

    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}

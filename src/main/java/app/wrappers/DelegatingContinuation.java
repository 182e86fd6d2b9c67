/*
 * Wraps a ContinuationHandle so that a LockState is updated when a resume succeeds. tryResume
 * hands the delegate an UploadSession built from the lock state, this wrapper and code 1. Every
 * other method is a plain pass-through, and getContext reads the delegate's coroutineContext field
 * directly.
 */
package app.wrappers;

import completion.Completion;
import continuation.Continuation;
import continuation.ContinuationHandle;
import continuation.Resumable;
import continuation.ResumeResult;
import core.CoroutineResult;
import kotlin.coroutines.CoroutineContext;
import app.functions.UnaryCallback;
import store.ItemStore;

// Forwards every call to the wrapped continuation; a successful resume also stores cachedResult in the lock state.
public final class DelegatingContinuation implements Continuation, Resumable {

    public final Object cachedResult;
    public final LockState context;
    public final ContinuationHandle delegate;

    public DelegatingContinuation(LockState context, ContinuationHandle delegate) {
        this.context = context;
        this.delegate = delegate;
        // The only constructor fixes this to null, so each successful tryResume writes null into
        // the owner slot.
        this.cachedResult = null;
    }

    @Override
    public final Completion tryResume(Object result, UnaryCallback callback) {
        // result must be a CoroutineResult, or the cast throws ClassCastException before the
        // delegate is reached.
        Completion completion = delegate.tryResumeWith((CoroutineResult)result, new UploadSession(context, this, 1));
        // A null completion means the delegate did not accept the resume, and the owner slot is
        // left unchanged.
        if (completion != null) {
            LockState context = this.context;
            LockState.OWNER.set(context, cachedResult);
        }
        return completion;
    }

    @Override
    public final void dispatchResult(ResumeResult resumeResult) {
        delegate.dispatchResult(resumeResult);
    }

    @Override
    public final boolean cancel(Throwable exception) {
        return delegate.cancel(exception);
    }

    @Override
    public final void invokeOnCancellation(ItemStore coroutine, int thread) {
        delegate.invokeOnCancellation(coroutine, thread);
    }

    @Override
    public final Completion tryResumeWithException(Throwable exception) {
        return delegate.tryResumeWithException(exception);
    }

    @Override
    public final void completeResume(Object value) {
        delegate.completeResume(value);
    }

    @Override
    public final CoroutineContext getContext() {
        return delegate.coroutineContext;
    }

    @Override
    public final void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}

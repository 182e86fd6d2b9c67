/*
 * A Function1 that, when invoked with a cause, releases a LockState on behalf of a waiting
 * continuation.
 */
package app.wrappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// A lambda on a mutex, chosen by kind; kind 1 is the unlock-on-cancel action of a lock waiter: if the resumed waiter is
// cancelled, the lock it was given is released again.
public final class UploadSession implements Function1<Throwable, Unit> {
    private final LockState lock;
    private final DelegatingContinuation waiter;
    private final int kind;

    public UploadSession(LockState lock, DelegatingContinuation waiter, int kind) {
        this.lock = lock;
        this.waiter = waiter;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // The waiter's cachedResult is used as the lock owner, and the shown code does this for
        // every kind and every cause.
        lock.unlock(waiter.cachedResult);
        return Unit.INSTANCE;
    }
}

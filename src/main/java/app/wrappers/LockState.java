/*
 * Pairs a kotlinx Mutex, created unlocked, with an owner field that OWNER changes atomically.
 */
package app.wrappers;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

// kotlinx's MutexImpl as the owner-tracking continuation sees it: the mutex and the owner of its lock (OWNER
// updates it).
public final class LockState {
    public static final AtomicReferenceFieldUpdater<LockState, Object> OWNER =
            AtomicReferenceFieldUpdater.newUpdater(LockState.class, Object.class, "owner");

    public final Mutex mutex = MutexKt.Mutex(false);
    public volatile Object owner;

    // Releases the lock held for the given owner.
    public void unlock(Object lockOwner) {
        // The owner is cleared only if it still equals lockOwner; the mutex is unlocked either
        // way.
        OWNER.compareAndSet(this, lockOwner, null);
        // kotlinx Mutex.unlock throws IllegalStateException when the mutex is not locked.
        mutex.unlock(null);
    }
}

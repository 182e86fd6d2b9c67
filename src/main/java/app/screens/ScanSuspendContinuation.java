/*
 * Continuation for ScanningActivity.saveItem: on resumption it records the incoming result, marks
 * its state, and calls saveItem again with null as the first argument and this object as the
 * continuation.
 */
package app.screens;

import com.renvavik.bliss.activity.ScanningActivity;
import continuations.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.transfer.ExtendedTransferRecord;

public final class ScanSuspendContinuation extends ContinuationImpl {

    public final ScanningActivity activity;
    public ExtendedTransferRecord continuation;
    public Object result;
    public int resultState;

    public ScanSuspendContinuation(ScanningActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the state with the sign bit before re-entering the suspending method.
        this.resultState |= Integer.MIN_VALUE;
        return this.activity.saveItem(null, this);
    }
}

/*
 * Holds the state of ScanningActivity.syncItems across suspension points: the iterator, the offset
 * and total counters, the label and the last resumed result are kept in its fields. On resumption
 * invokeSuspend stores the incoming result and re-enters syncItems with this same object, so the
 * method can continue where it stopped.
 */
package app.screens;

import com.renvavik.bliss.activity.ScanningActivity;
import continuations.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.transfer.ExtendedTransferRecord;

import java.util.Iterator;

public final class ScanLoopContinuation extends ContinuationImpl {

    public final ScanningActivity scanActivity;
    public ExtendedTransferRecord continuation;
    public Object result;
    public int resultState;
    public long total;
    public long offset;
    public Iterator iterator;
    public int labelState;
    public ScanningActivity owner;

    public ScanLoopContinuation(ScanningActivity scanActivity, Continuation continuation) {
        super(continuation);
        this.scanActivity = scanActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entry so syncItems can read the resumed value from this field.
        this.result = result;
        // Flag the state with the sign bit before re-entering the suspending method.
        this.resultState |= Integer.MIN_VALUE;
        return ScanningActivity.syncItems(this.scanActivity, this);
    }
}

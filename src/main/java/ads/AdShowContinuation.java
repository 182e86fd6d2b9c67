/*
 * Continuation for the show path: it keeps the value it was resumed with, sets the top bit of
 * label and re-enters manager.loadAd with a null request and itself as the continuation.
 */
package ads;

import callbacks.AdLoadListener;

public final class AdShowContinuation extends continuations.ContinuationImpl {
    public int label;
    public final AdManager manager;
    public Object result;
    public AdLoadListener listener;

    public AdShowContinuation(AdManager adManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = adManager;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        this.label |= Integer.MIN_VALUE;
        return this.manager.loadAd(null, this);
    }
}

/*
 * Continuation for the path fetch: resuming stores the result, sets the high bit of label, and
 * calls manager.loadAd again with a null request and this object, so the load picks up where it
 * stopped.
 */
package ads;

import callbacks.AdLoadListener;

public final class PathFetchContinuation extends continuations.ContinuationImpl {
    public int label;
    public final AdManager manager;
    public Object result;
    public AdLoadListener listener;

    public PathFetchContinuation(AdManager adManager, kotlin.coroutines.Continuation continuation) {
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

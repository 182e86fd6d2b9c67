/*
 * Adapts an ad request's result to a Kotlin one-argument function that always returns Unit. kind
 * and observer are kept as public fields, but invoke reads neither of them.
 */
package callbacks;

import app.ads.tracking.AdShowTracker;
import app.ads.tracking.NativeAdLifecycleObserver;
import app.functions.UnaryCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Result callback of an ad request. Kind 7: the observer's second request for its current ad (from the other pool)
 *  hands an ad that came on to the screen's callback; the screen takes the first that arrives. */
public final class DeferredCallback implements Function1<AdShowTracker, Unit> {
    public final int kind;
    public final NativeAdLifecycleObserver observer;
    public final UnaryCallback onLoaded;

    public DeferredCallback(int kind, NativeAdLifecycleObserver observer, UnaryCallback onLoaded) {
        this.kind = kind;
        this.observer = observer;
        this.onLoaded = onLoaded;
    }

    @Override
    public Unit invoke(AdShowTracker tracker) {
        // A null tracker means that no ad came and nothing is forwarded, so the screen's callback
        // only ever sees real ads.
        if (tracker != null) {
            onLoaded.invoke(tracker);
        }
        return Unit.INSTANCE;
    }
}

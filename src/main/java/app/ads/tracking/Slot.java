/*
 * key, adUnitId and getDisplayName all give the one string passed to the constructor, so a
 * placement's key doubles as its ad unit id. Subclasses decide isDisabled. defaultSlot reads
 * EncodedJsonCache's timeoutLazy only on first access and then keeps that value.
 */
package app.ads.tracking;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Base of the ad placement EncodedJsonCache, under the name AdShowTracker casts to: its key (also adUnitId,
 *  displayName) and whether it is switched off. ConfiguredAd and InterstitialConfig are the same placement. */
public abstract class Slot implements adcore.AdItem, app.ads.model.AdConfig {
    /** The native placement whose ads show in the large layout; the others use the small one. */
    public static final Lazy defaultSlot = LazyKt.lazy(() -> EncodedJsonCache.timeoutLazy.getValue());

    public final String key;
    public final String adUnitId;

    protected Slot(String key) {
        this.key = key;
        this.adUnitId = key;
    }

    /** True when the config says this placement shows no ad. */
    public abstract boolean isDisabled();

    public final String getDisplayName() {
        return key;
    }
}

/*
 * Cannot be instantiated. getReadyAd passes the placement and the preferInbox flag unchanged to
 * ConversationCache.findLoaded and returns its answer directly.
 */
package app.ads.tracking;

import app.ads.model.AdConfig;

/** ConversationCache under the name the back-press interstitial is taken with: a ready ad for the placement, or null. */
public final class InterstitialAdCache {
    private InterstitialAdCache() {
    }

    public static AdShowTracker getReadyAd(AdConfig placement, boolean preferInbox) {
        return ConversationCache.findLoaded(placement, preferInbox);
    }
}

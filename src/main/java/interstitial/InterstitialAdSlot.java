/*
 * Passes the container straight to BannerAdSlot and adds nothing, so it behaves exactly like its
 * parent.
 */
package interstitial;

import android.view.ViewGroup;

/** Where a medium-rectangle banner ad shows (a banner.BannerAdSlot). */
public final class InterstitialAdSlot extends banner.BannerAdSlot {
    public InterstitialAdSlot(ViewGroup container) {
        super(container);
    }
}

/*
 * Names a banner slot bound to the container view that its ad is placed in.
 */
package nativebanner;

import android.view.ViewGroup;

/** Where a large banner ad shows (a banner.BannerAdSlot). */
public final class BannerHolder extends banner.BannerAdSlot {
    public BannerHolder(ViewGroup container) {
        super(container);
    }
}

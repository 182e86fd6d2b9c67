/*
 * Creates a banner slot in the given container. On load, it requests a standard banner-size ad for
 * an ad unit, with an AdListenerAdapter tied to this holder.
 */
package banner;

import android.view.ViewGroup;

import app.ads.tracking.AdListenerAdapter;
import com.google.android.gms.ads.AdSize;

/** A standard banner ad in a screen's container. */
public final class BannerAdHolder {
    public final BannerAdSlot slot;
    public final BannerAdListener listener;

    public BannerAdHolder(ViewGroup container, BannerAdListener listener) {
        this.slot = new BannerAdSlot(container);
        this.listener = listener;
    }

    public void load(String adUnitId) {
        slot.load(adUnitId, AdSize.BANNER, new AdListenerAdapter(this, 0));
    }
}

/*
 * Pairs a banner slot, made on the given container, with the listener for its ad events. load asks
 * the slot for one ad of the given unit.
 */
package nativebanner;

import android.view.ViewGroup;

import app.ads.tracking.AdListenerAdapter;
import banner.BannerAdListener;
import com.google.android.gms.ads.AdSize;

/** A large banner ad in a screen's container, in place of a native ad card. */
public final class NativeBannerHolder {
    public final BannerHolder slot;
    public final BannerAdListener listener;

    public NativeBannerHolder(ViewGroup container, BannerAdListener listener) {
        this.slot = new BannerHolder(container);
        this.listener = listener;
    }

    public void load(String adUnitId) {
        // 320 by 100 dp is the large banner size.
        slot.load(adUnitId, new AdSize(320, 100), new AdListenerAdapter(this, 1));
    }
}

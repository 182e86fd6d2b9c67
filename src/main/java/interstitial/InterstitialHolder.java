/*
 * Creates the slot over the given container at construction and keeps the listener in a public
 * field.
 */
package interstitial;

import android.view.ViewGroup;

import app.ads.tracking.AdListenerAdapter;
import banner.BannerAdListener;
import com.google.android.gms.ads.AdSize;

/** A medium-rectangle banner ad that fills a screen's container between its contents. */
public final class InterstitialHolder {
    public final InterstitialAdSlot slot;
    public final BannerAdListener listener;

    public InterstitialHolder(ViewGroup container, BannerAdListener listener) {
        this.slot = new InterstitialAdSlot(container);
        this.listener = listener;
    }

    public void load(String adUnitId) {
        // 300 by 250 is the medium-rectangle size. The adapter receives this holder, through which
        // it can reach listener, and kind 2.
        slot.load(adUnitId, new AdSize(300, 250), new AdListenerAdapter(this, 2));
    }
}

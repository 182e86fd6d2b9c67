/*
 * Binds banners to one fixed container. Each load builds a new AdView from that container's
 * context, gives it a unit, a size and a listener, adds it to the container and sends a default
 * request.
 */
package banner;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Where a banner ad shows: its container and the AdView put in it. */
public class BannerAdSlot {
    public final ViewGroup container;
    public AdView adView;

    public BannerAdSlot(ViewGroup container) {
        this.container = container;
    }

    /** Puts a new banner of the given unit and size into the container and loads it. */
    public final void load(String adUnitId, AdSize size, AdListener listener) {
        // A second load first takes the previous banner out of the container and destroys it, so
        // the slot never shows or keeps two banners.
        if (adView != null) {
            container.removeView(adView);
            adView.destroy();
        }
        adView = new AdView(container.getContext());
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(size);
        adView.setAdListener(listener);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

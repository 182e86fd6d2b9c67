package app.ads.model;

/** An ad placement under the name the back-press interstitial is typed with (see AdItem). */
public interface AdConfig extends AdItem {
}

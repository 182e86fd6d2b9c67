/*
 * Adds nothing beyond ConfiguredAd; the key passes through to Slot unchanged.
 */
package app.ads.tracking;

/** The ad placement (Slot) under the name the back-press interstitial is cast to. */
public abstract class InterstitialConfig extends ConfiguredAd {
    protected InterstitialConfig(String key) {
        super(key);
    }
}

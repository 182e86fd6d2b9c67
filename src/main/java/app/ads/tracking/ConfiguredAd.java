/*
 * Adds nothing to Slot; the constructor passes the key straight through.
 */
package app.ads.tracking;

/** The ad placement (Slot) under the name NativeAdLifecycleObserver casts to. */
public abstract class ConfiguredAd extends Slot {
    protected ConfiguredAd(String key) {
        super(key);
    }
}

/*
 * Both fields are set once in the constructor and never checked, so an empty or null list reaches
 * the pool unchanged.
 */
package config;

import java.util.List;

/** One ad format's config entry: how many loaded ads its pool holds, and the ad units it loads from, in order. */
public final class AdConfig {
    public final int maxAds;
    public final List<String> adUnitIds;

    public AdConfig(int maxAds, List<String> adUnitIds) {
        this.maxAds = maxAds;
        this.adUnitIds = adUnitIds;
    }
}

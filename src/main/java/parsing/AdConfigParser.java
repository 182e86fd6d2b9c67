/*
 * Turns one JSON object into an AdConfig. Missing or mistyped keys give defaults rather than
 * errors.
 */
package parsing;

import config.AdConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads one ad format's config entry: the pool size (one ad when not given) and the list of ad unit ids. */
public final class AdConfigParser {
    private AdConfigParser() {
    }

    public static AdConfig parse(JSONObject entry) {
        // A max_ads value that is absent or not a number gives 1.
        int maxAds = entry.optInt("max_ads", 1);
        ArrayList<String> adUnitIds = new ArrayList<>();
        JSONArray ids = entry.optJSONArray("ad_units");
        // No ad_units key, or a value that is not an array, leaves the id list empty.
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                // Every slot becomes an entry and non-strings are turned to text: ["a", 5] gives
                // ["a", "5"].
                adUnitIds.add(ids.optString(i));
            }
        }
        return new AdConfig(maxAds, adUnitIds);
    }
}

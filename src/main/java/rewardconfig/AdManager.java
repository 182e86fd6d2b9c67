/*
 * Forwards logEvent statically to AnalyticsHelper, params first; the private constructor prevents
 * instances.
 */
package rewardconfig;

import android.os.Bundle;

import app.rewardconfig.AnalyticsHelper;

/** Another name of the analytics logger {@link AnalyticsHelper}. */
public final class AdManager {
    public static final int mode = 0;

    private AdManager() {
    }

    public static void logEvent(Bundle params, String name) {
        AnalyticsHelper.logEvent(params, name);
    }
}

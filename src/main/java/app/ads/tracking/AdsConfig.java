/*
 * getInstance returns BlissApp's static instance field as it is, with no lookup or caching.
 */
package app.ads.tracking;

import com.renvavik.bliss.BlissApp;

/** Another name of the Application instance ({@link BlissApp}). */
public final class AdsConfig {
    private AdsConfig() {
    }

    public static BlissApp getInstance() {
        return BlissApp.instance;
    }
}

/*
 * getApp returns BlissApp's static instance directly, with no lookup or caching.
 */
package app.config;

import com.renvavik.bliss.BlissApp;

/** Another name of the Application instance ({@link BlissApp}). */
public final class AdsConfig {
    private AdsConfig() {
    }

    public static BlissApp getApp() {
        return BlissApp.instance;
    }
}

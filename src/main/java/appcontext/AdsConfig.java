/*
 * Returns the application context from BlissApp through a static call; the class cannot be
 * instantiated.
 */
package appcontext;

import android.content.Context;

import com.renvavik.bliss.BlissApp;

/** The application context, under the name the database uses. */
public final class AdsConfig {
    private AdsConfig() {
    }

    public static Context getContext() {
        return BlissApp.appContext();
    }
}

/*
 * A second static accessor for BlissApp's application context, so both names return the same
 * context.
 */
package appcontext;

import android.content.Context;

import com.renvavik.bliss.BlissApp;

/** The application context, under the name the queue-removal step uses (same as AdsConfig.getContext). */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return BlissApp.appContext();
    }
}

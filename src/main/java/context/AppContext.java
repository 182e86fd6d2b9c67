/*
 * A static forwarder to BlissApp.appContext, usable only after BlissApp.onCreate has set the
 * instance.
 */
package context;

import android.content.Context;

import com.renvavik.bliss.BlissApp;

/** The application context. */
public final class AppContext {
    private AppContext() {
    }

    public static Context get() {
        return BlissApp.appContext();
    }
}

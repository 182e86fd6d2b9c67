/*
 * Gives static access to the application context and the app's database to code that has no
 * context of its own.
 */
package app.runtime;

import android.content.Context;

import com.renvavik.bliss.BlissApp;
import com.renvavik.bliss.audio.db.BlissDb;

/** The application context and the app's database. */
public final class AppContext {
    private AppContext() {
    }

    public static Context context() {
        return BlissApp.appContext();
    }

    public static BlissDb provider() {
        // Creates the database on the first call; later calls get the same instance.
        return BlissDb.lazyInstance.getValue();
    }
}

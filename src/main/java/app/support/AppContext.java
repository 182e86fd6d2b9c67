/*
 * Static pass-throughs to AppSupport for the shared coroutine scope and for a context's layout
 * inflater, callable from Java without an instance.
 */
package app.support;

import android.content.Context;
import android.view.LayoutInflater;

import app.rewardconfig.AppSupport;
import kotlinx.coroutines.CoroutineScope;

/** Another name of {@link AppSupport}: its background scope and layout inflater. */
public final class AppContext {
    /**
     * Private, so the class is never instantiated.
     */
    private AppContext() {
    }

    public static CoroutineScope backgroundScope() {
        return AppSupport.getScope();
    }

    public static LayoutInflater layoutInflater(Context context) {
        return AppSupport.getLayoutInflater(context);
    }
}

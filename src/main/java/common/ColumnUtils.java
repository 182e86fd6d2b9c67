/*
 * Keeps one shared context holder under two names; activate fills it.
 */
package common;

import android.app.UiModeManager;
import android.content.Context;

import display.UiModeHolder;

// OMID's application-context holder (both copies: contextHolder and appContextHolder are one holder).
public final class ColumnUtils {
    public static final ContextHolder contextHolder = new ContextHolder();
    /**
     * Both names point to the same object, so activating either one sets both.
     */
    public static final ContextHolder appContextHolder = contextHolder;

    public static final class ContextHolder {
        public Context context;

        // OMID's activation: keeps the application context and its UiModeManager.
        public void activate(Context context) {
            // The application context is kept instead of the one passed in, so no activity is held
            // for the life of the process.
            this.context = context.getApplicationContext();
            // The UiModeManager comes from the given context and is stored in a static of
            // UiModeHolder.
            UiModeHolder.uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        }
    }
}

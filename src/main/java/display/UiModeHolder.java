/*
 * A single mutable static field shared across the process, so readers must allow for null.
 */
package display;

import android.app.UiModeManager;

// OMID's holder of the UiModeManager that tells a television from a phone; null until OMID is activated.
public class UiModeHolder {
    public static UiModeManager uiModeManager;
}

/*
 * Routes system back presses to the screen's own back handling.
 */
package app.screens;

import androidx.activity.OnBackPressedCallback;

// The screens' back-button callback: on a screen that may be left (isFinishAllowed: not the scanning screen), the
// screen's back (handleBack: behind its interstitial where the screen asks for one, else it leaves the screen).
public final class ScreenBackCallback extends OnBackPressedCallback {

    public final BaseScreenActivity activity;

    public ScreenBackCallback(BaseScreenActivity activity) {
        // Enabled from the start, so it takes every back press; when finishing is not allowed, the
        // press is swallowed.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.isFinishAllowed()) activity.handleBack();
    }
}

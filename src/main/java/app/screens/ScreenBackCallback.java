package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.screens.BaseScreenActivity;

// The screens' back-button callback: on a screen that may be left (isFinishAllowed: not the scanning screen), the
// screen's back (handleBack: behind its interstitial where the screen asks for one, else it leaves the screen).
public final class cG9gC8CbdBcCbBC_2 extends OnBackPressedCallback {

    public final BaseScreenActivity activity;

    public cG9gC8CbdBcCbBC_2(BaseScreenActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.isFinishAllowed()) activity.handleBack();
    }
}

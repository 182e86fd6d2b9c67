package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.screens.BaseScreenActivity;

// The screens' back-button callback: leaves the screen where it may be left.
public final class cG9gC8CbdBcCbBC_2 extends OnBackPressedCallback {

    public final BaseScreenActivity activity;

    public cG9gC8CbdBcCbBC_2(BaseScreenActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finishIfAllowed();
    }
}

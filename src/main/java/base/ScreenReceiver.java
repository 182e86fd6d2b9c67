/*
 * Each receiver is tied to one screen and records the stored language when it is built. onReceive
 * then either forwards to the screen or compares the language again. A receiver built after a
 * language switch takes that language as current.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import app.screens.BaseScreenActivity;
import app.screens.ScreenReceiverActivity;
import setup.ScreenSetup;

// Broadcast receiver of the screens: kind 12 re-creates the screen when the language changed, kind 13 reloads its lists.
// Every hidden action is the same empty name, so kind 12 hears every broadcast of the app (each saved song, each player
// command): it compares the stored language with the one the screen was made in.
public final class ScreenReceiver extends BroadcastReceiver {

    public final BaseScreenActivity activity;
    public final int kind;
    private final Locale locale;

    public ScreenReceiver(BaseScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.locale = ScreenSetup.load(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kind 13 needs the screen to be a ScreenReceiverActivity, otherwise the cast throws.
        if (kind == 13) {
            ((ScreenReceiverActivity) activity).onScreenChanged();
        } else if (!ScreenSetup.load(activity).equals(locale)) {
            activity.recreate();
        }
    }
}

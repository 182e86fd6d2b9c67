package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.screens.BaseScreenActivity;
import app.screens.ScreenReceiverActivity;

// Broadcast receiver of the screens: kind 12 re-creates the screen (language changed), kind 13 reloads its lists.
public final class ScreenReceiver extends BroadcastReceiver {

    public final BaseScreenActivity activity;
    public final int kind;

    public ScreenReceiver(BaseScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 13) {
            ((ScreenReceiverActivity) activity).onScreenChanged();
        } else {
            activity.recreate();
        }
    }
}

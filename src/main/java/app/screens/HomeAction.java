/*
 * Runs one follow-up action of the home screen chosen by kind, and returns Unit as Kotlin function
 * types expect.
 */
package app.screens;

import android.content.Intent;

import app.functions.NullaryCallback;
import com.renvavik.bliss.activity.HomeActivity;
import com.renvavik.bliss.activity.PlayerActivity;

// Action of the home mini player run after the ad gate: kind 2 opens the player screen.
public final class HomeAction implements NullaryCallback {

    public final HomeActivity activity;
    public final int kind;

    public HomeAction(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 2 does anything; every other kind returns without effect. The intent targets
        // PlayerActivity inside the app.
        if (kind == 2) {
            activity.startActivity(new Intent(activity, PlayerActivity.class));
        }
        return kotlin.Unit.INSTANCE;
    }
}

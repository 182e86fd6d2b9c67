/*
 * Refreshes the player screen's play-mode view whenever the sheet calls back.
 */
package app.screens;

import com.renvavik.bliss.activity.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Callback the player screen hands to its play-mode/queue sheet (kind 2): a mode changed there shows on the player.
public final class PlayerDialogCallback implements Function0<Unit> {

    public final PlayerActivity activity;
    public final int kind;

    public PlayerDialogCallback(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // kind is stored but not checked, so every instance updates the view on each call.
        activity.updatePlayModeView();
        return Unit.INSTANCE;
    }
}

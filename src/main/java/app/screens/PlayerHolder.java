/*
 * Holds one PlayerActivity reference, set once when it is constructed.
 */
package app.screens;

import com.renvavik.bliss.activity.PlayerActivity;

public final class PlayerHolder {
    public final PlayerActivity activity;

    public PlayerHolder(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}

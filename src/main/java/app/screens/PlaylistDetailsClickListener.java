/*
 * Each click hands a PlaylistPlayLambda for this playlist to the screen's lifecycle observer
 * through runAfterInterstitial, so playback starts only after that call lets it. The two branches
 * differ only in the lambda's first argument.
 */
package app.screens;

import android.view.View;

import app.transfer.TransferRecord;
import com.renvavik.bliss.activity.PlaylistDetailsActivity;

public final class PlaylistDetailsClickListener implements View.OnClickListener {
    public final int actionId;
    public final PlaylistDetailsActivity activity;
    public final TransferRecord playlist;

    public PlaylistDetailsClickListener(int i, PlaylistDetailsActivity playlistDetailsActivity, TransferRecord transferRecord) {
        this.actionId = i;
        this.activity = playlistDetailsActivity;
        this.playlist = transferRecord;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 passes 0; any other id, for example 5, passes 1.
        if (this.actionId != 0) {
            this.activity.lifecycleObserver().runAfterInterstitial(new PlaylistPlayLambda(1, this.activity, this.playlist));
        } else {
            this.activity.lifecycleObserver().runAfterInterstitial(new PlaylistPlayLambda(0, this.activity, this.playlist));
        }
    }
}

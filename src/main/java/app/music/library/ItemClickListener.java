/*
 * Click handler tied to one row position: on click it passes that position and the holder's item
 * list to the holder's listener, then records an event through AdManager.
 */
package app.music.library;

import app.functions.BinaryCallback;

import rewardconfig.AdManager;

import coroutines2.StringDecoder;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final AudioAdapter holder;

    public final int position;

    public ItemClickListener(AudioAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BinaryCallback binaryCallback = holder.listener;
        // With no listener set, the callback is skipped but the event is still logged.
        if (binaryCallback != null) {
            binaryCallback.invoke(position, holder.items);
        }
        int mode = AdManager.mode;
        AdManager.logEvent(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

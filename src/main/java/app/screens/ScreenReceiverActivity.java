/*
 * Base activity that, in onCreate, logs an analytics event with no bundle and registers
 * reloadReceiver for one decoded broadcast action. onDestroy is final, so subclasses cannot skip
 * unregistering the receiver. Subclasses only implement onScreenChanged.
 */
package app.screens;

import android.content.IntentFilter;
import android.os.Bundle;

import base.ScreenReceiver;
import app.rewardconfig.AnalyticsHelper;
import coroutines2.StringDecoder;

public abstract class ScreenReceiverActivity extends LifecycleBaseActivity {

    public final ScreenReceiver reloadReceiver = new ScreenReceiver(this, 13);

    public abstract void onScreenChanged();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsHelper.logEvent(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        IntentFilter filter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReceiverCompat.register(this, reloadReceiver, filter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ScreenReceiver receiver = this.reloadReceiver;
        unregisterReceiver(receiver);
    }
}

package app.screens;

import android.content.IntentFilter;
import android.os.Bundle;

import base.ScreenReceiver;
import app.rewardconfig.AnalyticsHelper;
import coroutines2.StringDecoder;

public abstract class ScreenReceiverActivity extends LifecycleBaseActivity {

    public final ScreenReceiver screenReceiver2 = new ScreenReceiver(this, 13);

    public abstract void onScreenChanged();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsHelper.logEvent(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        IntentFilter config = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReceiverCompat.register(this, screenReceiver2, config);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ScreenReceiver receiver = this.screenReceiver2;
        unregisterReceiver(receiver);
    }
}

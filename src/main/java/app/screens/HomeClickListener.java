/*
 * A single listener class serves several HomeActivity views and picks its behavior from the action
 * code fixed at construction. Codes 0 and 1 each send a broadcast intent built from a decoded
 * action string. Every other code runs a HomeAction through the activity's lifecycle observer and
 * then logs an analytics event carrying one decoded string extra.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import checks.NullChecks;
import com.renvavik.bliss.activity.HomeActivity;
import app.rewardconfig.AnalyticsHelper;
import coroutines2.StringDecoder;

public final class HomeClickListener implements View.OnClickListener {

    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any value other than 0 or 1, including negative ones, falls through to the default
        // branch.
        int action = this.action;

        HomeActivity activity = this.activity;
        switch (action) {
            case 0: {
                NullChecks.checkParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.sendBroadcast(intent);
                return;
            }
            case 1: {
                NullChecks.checkParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent2 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.sendBroadcast(intent2);
                return;
            }
            default: {
                NullChecks.checkParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The HomeAction is always built with code 2, whatever this listener's own code
                // is.
                activity.getLifecycleObserver().execute(new HomeAction(activity, 2));
                String event = StringDecoder.decode(new byte[]{}, new byte[]{});
                Bundle data = new Bundle();
                String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                String value = StringDecoder.decode(new byte[]{}, new byte[]{});
                data.putString(key, value);
                // The bundle is passed first and the event name second, matching logEvent's
                // parameter order.
                AnalyticsHelper.logEvent(data, event);
                return;
            }
        }
    }
}

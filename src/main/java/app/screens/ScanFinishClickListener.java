/*
 * Click listener for ScanFinishActivity whose branch code picks one of three actions. Branch 0
 * asks the activity to finish, which it does only if its own finishIfAllowed permits. Branch 1 and
 * every other value each hand a ScanFinishLambda to the activity's lifecycle observer, with code 2
 * or 3, then log an analytics event.
 */
package app.screens;

import android.view.View;
import coroutines2.Strings;
import events.EventLogger;

import app.rewardconfig.AnalyticsHelper;
import com.renvavik.bliss.activity.ScanFinishActivity;

public final class ScanFinishClickListener implements View.OnClickListener {
    public final int branch;
    public final ScanFinishActivity activity;

    /**
     * The activity comes first and the branch code second, the reverse of the field order.
     */
    public ScanFinishClickListener(ScanFinishActivity scanFinishActivity, int i) {
        this.branch = i;
        this.activity = scanFinishActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.branch;
        ScanFinishActivity scanFinishActivity = this.activity;
        switch (i) {
            case 0: {
                EventLogger.AdLogger.checkNotNull(scanFinishActivity, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Whether the activity really closes is decided inside finishIfAllowed, not here.
                scanFinishActivity.finishIfAllowed();
                return;
            }
            case 1: {
                EventLogger.AdLogger.checkNotNull(scanFinishActivity, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The lambda goes through the lifecycle observer rather than being run directly,
                // and logging happens only after the handoff.
                scanFinishActivity.getLifecycleObserver().execute(new ScanFinishLambda(scanFinishActivity, 2));
                AnalyticsHelper.logEvent(null, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // Every branch value other than 0 and 1 lands here and uses lambda code 3.
            default: {
                EventLogger.AdLogger.checkNotNull(scanFinishActivity, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                scanFinishActivity.getLifecycleObserver().execute(new ScanFinishLambda(scanFinishActivity, 3));
                AnalyticsHelper.logEvent(null, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
    }
}

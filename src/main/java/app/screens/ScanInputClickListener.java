/*
 * Click listener for ScanInputActivity with two paths. Branch 0 asks the activity to finish
 * through finishIfAllowed. Every other value logs an analytics event first and then asks the
 * activity to get a permission before running a ScanInputAction with code 3.
 */
package app.screens;

import android.view.View;
import coroutines2.Strings;
import events.EventLogger;

import app.rewardconfig.AnalyticsHelper;
import com.renvavik.bliss.activity.ScanInputActivity;

public final class ScanInputClickListener implements View.OnClickListener {
    public final int branch;
    public final ScanInputActivity activity;

    public ScanInputClickListener(ScanInputActivity scanInputActivity, int i) {
        this.branch = i;
        this.activity = scanInputActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.branch;
        ScanInputActivity scanInputActivity = this.activity;
        switch (i) {
            case 0: {
                EventLogger.AdLogger.checkNotNull(scanInputActivity, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Whether the activity actually closes is decided by finishIfAllowed.
                scanInputActivity.finishIfAllowed();
                return;
            }
            default: {
                EventLogger.AdLogger.checkNotNull(scanInputActivity, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The event is logged before the permission request, so it is recorded even if the
                // permission is denied.
                AnalyticsHelper.logEvent(null, Strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
                scanInputActivity.requestPermissionThen(new ScanInputAction(scanInputActivity, 3));
                return;
            }
        }
    }
}

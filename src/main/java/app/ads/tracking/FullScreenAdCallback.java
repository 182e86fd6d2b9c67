/*
 * Routes the SDK's full-screen show callbacks to an AdShowTracker. A click calls logPaidEvent and
 * showing calls logLoadEvent. Both dismissal and a failure to show call invokeFinishCallback, so
 * the tracker hears that a show has ended on either path. Every callback runs the base
 * FullScreenContentCallback method first, and kind 0 takes the same steps as every other kind.
 */
package app.ads.tracking;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import runtime.RuntimeHelpers;

import coroutines2.StringDecoder;

public final class FullScreenAdCallback extends FullScreenContentCallback
{
    /**
     * Stored with each instance, but no callback here acts differently on its value.
     */
    public final int kind;
    public final AdShowTracker handler;

    public FullScreenAdCallback(AdShowTracker handler, int kind)
    {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onAdClicked()
    {
        AdShowTracker handler = this.handler;
        switch (kind)
        {
        case 0:
            super.onAdClicked();
            handler.logPaidEvent();
            return;

        default:
            super.onAdClicked();
            handler.logPaidEvent();
            return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        AdShowTracker handler = this.handler;
        switch (kind)
        {
        case 0:
            super.onAdDismissedFullScreenContent();
            handler.invokeFinishCallback();
            return;

        default:
            super.onAdDismissedFullScreenContent();
            handler.invokeFinishCallback();
            return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error)
    {
        AdShowTracker handler = this.handler;
        switch (kind)
        {
        case 0:
            // A null error fails this check before the base method or the tracker is reached.
            RuntimeHelpers.checkNotNullParameter(error, StringDecoder.decode(new byte[]{}, new byte[]{}));
            super.onAdFailedToShowFullScreenContent(error);
            // A failed show ends in the same invokeFinishCallback call as a dismissal.
            handler.invokeFinishCallback();
            return;

        default:
            RuntimeHelpers.checkNotNullParameter(error, StringDecoder.decode(new byte[]{}, new byte[]{}));
            super.onAdFailedToShowFullScreenContent(error);
            handler.invokeFinishCallback();
            return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        AdShowTracker handler = this.handler;
        switch (kind)
        {
        case 0:
            super.onAdShowedFullScreenContent();
            handler.logLoadEvent();
            return;

        default:
            super.onAdShowedFullScreenContent();
            handler.logLoadEvent();
            return;
        }
    }
}

/*
 * Reports a paid-impression value from the ads SDK for one of three ad formats, chosen by kind: 1
 * reads the tracker's ad as a NativeAd, 2 as an InterstitialAd, and any other value as an
 * AppOpenAd. Each path looks up the name of the ad source that served the ad, records the value on
 * the tracker, and then passes the value, the source name, a format tag and the ad unit id to
 * AdShowTracker.reportPaidEvent.
 */
package app.ads.tracking;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import runtime.RuntimeHelpers;

import coroutines2.StringDecoder;

public final class PaidEventListener
    implements OnPaidEventListener
{
    /**
     * Must match the real type of handler.ad, or the cast in onPaidEvent throws
     * ClassCastException.
     */
    public final int kind;
    public final AdShowTracker handler;

    public PaidEventListener(AdShowTracker handler, int kind)
    {
        this.kind = kind;
        this.handler = handler;
    }

    // The numeric argument of reportPaidEvent tags the format: 6 native, 3 interstitial, 2 app open.
    @Override
    public final void onPaidEvent(AdValue value)
    {
        // Starts null and stays null when the serving adapter is unknown, so reportPaidEvent can
        // receive a null source name.
        String sourceName = null;
        AdShowTracker tracker = handler;
        switch (kind)
        {
        case 1:
            {
                RuntimeHelpers.checkNotNullParameter(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RuntimeHelpers.checkNotNullParameter(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ResponseInfo responseInfo = ((NativeAd) tracker.ad).getResponseInfo();
                // Only the native path checks the response info for null; a native ad without it
                // reports no source name.
                if (responseInfo != null)
                {
                    AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                    if (loadedAdapterResponseInfo != null)
                    {
                        sourceName = loadedAdapterResponseInfo.getAdSourceName();
                    }
                }
                // On all three paths, the value is recorded on the tracker before it is reported.
                tracker.recordAdValue(value);
                // The native ad unit id comes from the tracker's config, not from the ad itself.
                AdShowTracker.reportPaidEvent(value, sourceName, 6, tracker.adUnitConfig.adUnitId);
                return;
            }

        case 2:
            {
                RuntimeHelpers.checkNotNullParameter(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RuntimeHelpers.checkNotNullParameter(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
                InterstitialAd ad = (InterstitialAd) tracker.ad;
                AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
                String adSourceName = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : sourceName;
                tracker.recordAdValue(value);
                // Interstitial and app-open ads supply their own ad unit id, which is checked for
                // null before use.
                String adUnitId = ad.getAdUnitId();
                RuntimeHelpers.checkNotNullExpressionValue(adUnitId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdShowTracker.reportPaidEvent(value, adSourceName, 3, adUnitId);
                return;
            }

        default:
            {
                RuntimeHelpers.checkNotNullParameter(tracker, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RuntimeHelpers.checkNotNullParameter(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any kind other than 1 and 2 lands here.
                AppOpenAd ad = (AppOpenAd) tracker.ad;
                AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
                String adSourceName = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : sourceName;
                tracker.recordAdValue(value);
                String adUnitId = ad.getAdUnitId();
                RuntimeHelpers.checkNotNullExpressionValue(adUnitId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdShowTracker.reportPaidEvent(value, adSourceName, 2, adUnitId);
                return;
            }
        }
    }
}

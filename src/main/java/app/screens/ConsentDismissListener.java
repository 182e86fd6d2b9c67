/*
 * Handles dismissal of a consent form by first running the supplied callback, then initializing
 * Mobile Ads with the application context only when the consent information now allows ad
 * requests. The FormError argument is not examined, so the same path runs whether the form closed
 * normally or with an error.
 */
package app.screens;

import checks.NullChecks;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import context.AppContext;
import app.functions.NullaryCallback;
import coroutines2.StringDecoder;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentInformation consentInfo;
    public final NullaryCallback onDismissed;

    public ConsentDismissListener(NullaryCallback onDismissed, ConsentInformation consentInfo) {
        this.onDismissed = onDismissed;
        this.consentInfo = consentInfo;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // onDismissed must be non-null; the check fails before the callback or any ad setup runs.
        NullChecks.checkParameter(onDismissed, key);
        NullaryCallback onDismissed = this.onDismissed;
        onDismissed.invoke();

        boolean canRequestAds = consentInfo.canRequestAds();
        if (canRequestAds) {
            // Any exception from ad initialization is only printed, so dismissal handling itself
            // never throws from this step.
            try {
                MobileAds.initialize(AppContext.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

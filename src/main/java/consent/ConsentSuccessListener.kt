/*
 * Called by UMP once the consent info has been updated; it moves on to the form step with the same
 * activity.
 */
package consent

import android.app.Activity
import app.functions.NullaryCallback
import app.screens.ConsentDismissListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

// UMP info-update success on the splash: show the consent form if one is required, then go on (onReady); kind is unused.
class ConsentSuccessListener(
    val kind: Int,
    private val activity: Activity,
    private val onReady: NullaryCallback,
    private val consentInformation: ConsentInformation
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // UMP shows the form only when one is required, and either way the dismiss listener is
        // called back, holding onReady and the consent info for the next step.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentDismissListener(onReady, consentInformation))
    }
}

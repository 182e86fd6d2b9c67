// Stand-in for Google's User Messaging Platform ConsentForm (UMP is not served): only its dismiss listener is used,
// since no form is ever required here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}

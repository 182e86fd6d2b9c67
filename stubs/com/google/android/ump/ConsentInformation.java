// Stand-in for Google's User Messaging Platform ConsentInformation (UMP is not served): the info update succeeds
// at once, consent is not required and ads may be requested.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    ConsentInformation() {}

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // This never calls onFailure, whereas the SDK's update can fail and call it.
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() { return true; }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}

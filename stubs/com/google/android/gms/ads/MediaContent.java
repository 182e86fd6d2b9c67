// Stand-in for Google Mobile Ads' MediaContent (the SDK is not served): a native ad's media.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}

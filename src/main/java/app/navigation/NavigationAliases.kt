package app.navigation

// androidx.navigation NavInflater.
typealias GraphInflater = androidx.navigation.NavInflater

// androidx.navigation NavDeepLink, made from a URI pattern.
fun DeepLinkPattern(uriPattern: String, action: String?, mimeType: String?): androidx.navigation.NavDeepLink =
    androidx.navigation.NavDeepLink.Builder.fromUriPattern(uriPattern)
        .also { if (action != null) it.setAction(action) }
        .also { if (mimeType != null) it.setMimeType(mimeType) }.build()

// A saved back-stack entry (androidx.navigation NavBackStackEntryState) as the saved arrays hold it.
typealias BackStackEntryState = android.os.Parcelable

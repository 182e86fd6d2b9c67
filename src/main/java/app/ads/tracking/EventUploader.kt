package app.ads.tracking

/** The per-screen ad observer, under the name AdViewCallback and AdLoadSuspendLambda use. */
typealias EventUploader = NativeAdLifecycleObserver

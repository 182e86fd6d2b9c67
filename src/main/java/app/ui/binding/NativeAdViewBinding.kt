package app.ui.binding

// The native ad view's binding (view_native_ad_layout), as DispatchLambda kind 14 builds it.
typealias NativeAdViewBinding = FrameOverlayBinding

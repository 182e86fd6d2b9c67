package app.ads.tracking

import com.renvavik.bliss.view.NativeAdView
import placement.AdItem

/**
 * Callback for an [AdShowTracker] result.
 *
 * [kind] = 0: binds the result to the [NativeAdView] held in [target] and shows [source].
 * Otherwise: records in owner.loadResult whether a result arrived, then passes the result,
 * or one polled from [UploadSession] when there was none, on to the callback held in [target].
 */
class AdViewCallback : (AdShowTracker?) -> Unit {
    @JvmField
    val kind: Int

    @JvmField
    val owner: EventUploader

    @JvmField
    val target: Any

    @JvmField
    val source: AdItem

    // Forwards results to another callback
    constructor(owner: EventUploader, originalCallback: (AdShowTracker) -> Unit, adItem: AdItem) {
        this.kind = 1
        this.owner = owner
        this.target = originalCallback
        this.source = adItem
    }

    // Shows the result in the given ad view
    constructor(nativeAdView: NativeAdView, adItem: AdItem, owner: EventUploader) {
        this.kind = 0
        this.target = nativeAdView
        this.source = adItem
        this.owner = owner
    }

    @Suppress("UNCHECKED_CAST")
    fun handleResult(result: AdShowTracker?) {
        when (kind) {
            0 -> {
                if (result != null) {
                    result.nativeAdView = target as NativeAdView
                    result.showAd(source, owner.hostActivity)
                }
            }
            else -> {
                owner.loadResult = if (result == null) 0 else 1
                if (result != null) {
                    (target as (AdShowTracker) -> Unit).invoke(result)
                } else {
                    val peeked = UploadSession.poll(source, false)
                    if (peeked != null) {
                        (target as (AdShowTracker) -> Unit).invoke(peeked)
                    }
                }
            }
        }
    }

    override fun invoke(result: AdShowTracker?) {
        handleResult(result)
    }
}

/*
 * Uploads the pending ad reports, then sends the advertising info while its status is still 0.
 */
package app.rewardconfig

import ads.report.uploadAdvertisingInfo
import com.renvavik.bliss.BlissApp

/** What [PeriodicRefreshTask] refreshes: the ad reports, and the advertising info until it was sent. */
object RefreshBlock {
    suspend fun run() {
        val uploader = BlissApp.instance.adUploaderLazy.value
        uploader.uploadAll(isNewAdReport = false)
        if (uploader.adInfoStatus == 0) {
            // A failure here is printed and swallowed, while one from uploadAll propagates to the
            // caller.
            runCatching { uploadAdvertisingInfo(uploader) }.onFailure { it.printStackTrace() }
        }
    }
}

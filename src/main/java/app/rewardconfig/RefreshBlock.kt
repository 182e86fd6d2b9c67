package app.rewardconfig

import ads.report.AdUploader
import ads.report.uploadAdvertisingInfo
import com.renvavik.bliss.BlissApp

/** What [PeriodicRefreshTask] refreshes: the Facebook set-up from the config, the advertising info and the ad reports. */
object RefreshBlock {
    suspend fun run() {
        AppSupport.initFromConfig()
        val uploader = BlissApp.instance.settingsLazy.value
        uploader.uploadAll(isNewAdReport = false)
        if (uploader.adInfoStatus == 0) {
            runCatching { uploadAdvertisingInfo(uploader) }.onFailure { it.printStackTrace() }
        }
    }
}

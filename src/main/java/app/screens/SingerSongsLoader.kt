package app.screens

import app.ads.AdsConfig
import app.ads.dispatch.AdDispatcherHolder
import app.logging.AdLogger
import coroutines2.StringDecoder
import com.renvavik.bliss.activity.SingerActivity

internal class SingerSongsLoader(
    private val activity: SingerActivity
) {
    suspend fun run() {
        val songs = AdsConfig.getInstance().getEntryDao().fetchByKey(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
        AdLogger.runInContext(
            AdDispatcherHolder.dispatcher,
            SingerSongCountUpdater(activity, songs)
        )
    }
}

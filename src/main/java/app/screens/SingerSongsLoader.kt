/*
 * Looks up entries by a decoded key through the entry DAO, on the calling coroutine's context. It
 * then runs SingerSongCountUpdater with the activity and those entries on the ad dispatcher,
 * suspending until it finishes.
 */
package app.screens

import app.ads.AdsConfig
import dispatch.AdDispatcherHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import coroutines2.StringDecoder
import com.renvavik.bliss.activity.SingerActivity

internal class SingerSongsLoader(
    private val activity: SingerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val songs = AdsConfig.getInstance().getEntryDao().fetchByKey(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
        withContext(
            AdDispatcherHolder.dispatcher,
            SingerSongCountUpdater(activity, songs)
        )
    }
}

package notification

import android.graphics.Bitmap
import android.widget.RemoteViews
import app.functions.BinaryCallback
import app.transfer.ExtendedTransferRecord
import com.bumptech.glide.B9b_2
import com.bumptech.glide.GcBcgbc_2
import com.bumptech.glide.gB9cgB_2
import com.facebook.appevents.B99gCc9BgG8CbGb_2
import com.melody.player.offline.R
import config.AdsConfig
import coroutines.withContext
import dispatch.AdDispatcherHolder
import request.FutureRequestTarget

private class AlbumArtLoader(
    private val song: ExtendedTransferRecord,
    private val collapsedViews: RemoteViews,
    private val songId: Long,
    private val isOffline: Boolean,
    private val expandedViews: RemoteViews,
    private val callback: BinaryCallback
){
    suspend fun load(){
        val path = song.path
        val artwork = if (path.isNullOrEmpty()) {
            NotificationViews.defaultArtwork()
        } else {
            try {
                val context = AdsConfig.app()
                val requestManager = GcBcgbc_2.GcBcgbc(context).GcBcgbc(context)
                B9b_2<Bitmap>(requestManager.D, requestManager, Bitmap::class.java, requestManager.d)
                    .c9BgCcBG(gB9cgB_2.GDb9)
                    .bgD8BgCBDCDd9d(path).let { request ->
                        // load synchronously into a blocking target
                        val futureTarget = FutureRequestTarget<Bitmap>()
                        request.DC9ggBDbgD8(futureTarget, futureTarget, request, B99gCc9BgG8CbGb_2.GcBcgbc)
                        futureTarget.get()
                    }?.let { resource ->
                        NotificationViews.prepareArtwork(resource)
                    } ?: NotificationViews.defaultArtwork()
            } catch (e: Exception) {
                e.printStackTrace()
                NotificationViews.defaultArtwork()
            }
        }
        val title = song.author
        val text = song.thumbnailUrl.ifEmpty { AdsConfig.app().getString(R.string.unknown) }
        val isPlaying = AdsConfig.songDao().contains(song)
        withContext(AdDispatcherHolder.dispatcher) {
            NotificationViews.updateNotification(
                views = collapsedViews,
                bitmap = artwork,
                title = title,
                overlayText = text.toString(),
                position = songId,
                date = song.modifiedAt,
                isPlaying = isPlaying,
                expanded = false,
                darkTheme = isOffline
            )
            NotificationViews.updateNotification(
                views = expandedViews,
                bitmap = artwork,
                title = title,
                overlayText = text.toString(),
                position = songId,
                date = song.modifiedAt,
                isPlaying = isPlaying,
                expanded = true,
                darkTheme = isOffline
            )
            callback(collapsedViews,expandedViews)
        }
    }


}

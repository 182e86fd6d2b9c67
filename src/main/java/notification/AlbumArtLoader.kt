/*
 * Builds the notification's collapsed and expanded views for one song. Album art is loaded
 * synchronously through Glide, and the default artwork is used when the path is null or empty,
 * when Glide yields nothing, or when any exception is thrown. Text and the favorite flag are read
 * from the record and from AdsConfig. Both RemoteViews are then filled on
 * AdDispatcherHolder.dispatcher and passed to the callback.
 */
package notification

import android.graphics.Bitmap
import android.widget.RemoteViews
import app.functions.BinaryCallback
import app.transfer.ExtendedTransferRecord
import com.bumptech.glide.Glide
import com.melody.player.offline.R
import config.AdsConfig
import kotlinx.coroutines.withContext
import dispatch.AdDispatcherHolder

class AlbumArtLoader(
    private val song: ExtendedTransferRecord,
    private val collapsedViews: RemoteViews,
    private val position: Long,
    private val playing: Boolean,
    private val expandedViews: RemoteViews,
    private val callback: BinaryCallback
){
    /**
     * The suspend function does its blocking image load on whatever thread called it, and switches
     * dispatchers only for the view updates and the callback.
     */
    suspend fun load(){
        val path = song.path
        val artwork = if (path.isNullOrEmpty()) {
            NotificationViews.defaultArtwork()
        } else {
            try {
                val context = AdsConfig.app()
                Glide.with(context).asBitmap()
                    .load(path).let { request ->
                        // load synchronously into a blocking target
                        val futureTarget = request.submit()
                        // get() blocks the current thread until Glide finishes decoding or fails;
                        // a failure surfaces as an exception that the catch below handles.
                        futureTarget.get()
                    }?.let { resource ->
                        NotificationViews.prepareArtwork(resource)
                    } ?: NotificationViews.defaultArtwork()
            } catch (e: Exception) {
                // Any load or decode error is logged and swallowed, so the notification still gets
                // the default artwork.
                e.printStackTrace()
                NotificationViews.defaultArtwork()
            }
        }
        val title = song.author
        // An empty value is replaced with the localized unknown string; only the empty case is
        // handled here.
        val singer = song.thumbnailUrl.ifEmpty { AdsConfig.app().getString(R.string.unknown) }
        val isFavorite = AdsConfig.instance().hasEntry(song)
        // Both view updates and the callback run inside this one context, so the callback sees
        // both views already filled.
        withContext(AdDispatcherHolder.dispatcher) {
            NotificationViews.updateNotification(
                views = collapsedViews,
                bitmap = artwork,
                title = title,
                singer = singer,
                position = position,
                date = song.modifiedAt,
                isFavorite = isFavorite,
                expanded = false,
                playing = playing
            )
            NotificationViews.updateNotification(
                views = expandedViews,
                bitmap = artwork,
                title = title,
                singer = singer,
                position = position,
                date = song.modifiedAt,
                isFavorite = isFavorite,
                expanded = true,
                playing = playing
            )
            // The callback receives the collapsed views first and the expanded views second.
            callback(collapsedViews,expandedViews)
        }
    }


}

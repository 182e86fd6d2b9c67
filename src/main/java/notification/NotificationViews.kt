/*
 * Holds the view-filling steps of the playback notification. defaultArtwork gives a fallback
 * cover, prepareArtwork brings any cover to a 256-pixel square, and updateNotification writes song
 * data and click targets into one RemoteViews. updateNotification runs once per layout, and its
 * expanded flag gives the two layouts different broadcast request codes.
 */
package notification

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import com.melody.player.offline.R
import com.renvavik.bliss.BlissApp
import com.renvavik.bliss.activity.PlayerActivity
import coroutines2.StringDecoder

// Fills the playback notification's RemoteViews: cover, title, artist, play/pause and favourite state, and the
// buttons, which send the app's playback broadcast; a tap elsewhere opens the player screen.
object NotificationViews {
    private const val ARTWORK_SIZE = 256

    /**
     * When the resource cannot be decoded, a blank 256 by 256 bitmap is returned instead, so
     * callers always get a cover.
     */
    fun defaultArtwork(): Bitmap =
        BitmapFactory.decodeResource(BlissApp.appContext().resources, R.mipmap.details_single_icon)
            ?: Bitmap.createBitmap(ARTWORK_SIZE, ARTWORK_SIZE, Bitmap.Config.ARGB_8888)

    /**
     * Always the same fixed size with filtering, whatever the source: a 500 by 300 cover is
     * stretched to 256 by 256.
     */
    fun prepareArtwork(bitmap: Bitmap): Bitmap = Bitmap.createScaledBitmap(bitmap, ARTWORK_SIZE, ARTWORK_SIZE, true)

    fun updateNotification(
        views: RemoteViews, bitmap: Bitmap, title: String, singer: String, position: Long, date: Long,
        isFavorite: Boolean, expanded: Boolean, playing: Boolean
    ) {
        val context = BlissApp.appContext()
        views.setImageViewBitmap(R.id.cover_image, bitmap)
        views.setTextViewText(R.id.name_text, title)
        views.setTextViewText(R.id.singer_text, singer)
        // The button shows the action a tap will take: pause while playing, play otherwise.
        views.setImageViewResource(R.id.play_image, if (playing) R.mipmap.notify_pause_icon else R.mipmap.notify_play_icon)
        views.setImageViewResource(R.id.collection_image,
            if (isFavorite) R.mipmap.notify_collection_selected_icon else R.mipmap.notify_collection_normal_icon)
        // This order fixes each button's index i: previous 0, play 1, next 2, favourite 3, close
        // 4.
        val buttons = intArrayOf(R.id.previous_image, R.id.play_image, R.id.next_image, R.id.collection_image, R.id.close_image)
        buttons.forEachIndexed { i, id ->
            val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf())).setPackage(context.packageName)
            // The request code is i, plus 10 in the expanded layout, so the ten PendingIntents
            // stay distinct. With FLAG_UPDATE_CURRENT, a repeated code and equal intent would
            // reuse and overwrite the earlier one.
            views.setOnClickPendingIntent(id, PendingIntent.getBroadcast(context, (if (expanded) 10 else 0) + i, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        // NEW_TASK is needed because the activity is started from outside an activity context.
        val open = Intent(context, PlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Code 20 stays clear of the button codes 0 to 4 and 10 to 14. Both layouts share this one
        // activity PendingIntent.
        views.setOnClickPendingIntent(R.id.notification_root,
            PendingIntent.getActivity(context, 20, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }
}

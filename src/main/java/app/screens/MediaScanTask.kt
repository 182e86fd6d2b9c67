/*
 * Scans the device audio through the content resolver and turns each row that passes the duration
 * filter into an ExtendedTransferRecord. Each record is added to the activity's list, and a
 * progress update then runs on the main thread. After the scan ends, normally or by exception, the
 * cursor is closed and the list is synced. The task then waits until the scanning screen has been
 * up at least 3100 ms, counted from the timestamp in timer, and finally runs the completion step
 * on the main thread.
 */
package app.screens

import android.database.Cursor
import android.os.SystemClock
import android.provider.MediaStore
import app.transfer.ExtendedTransferRecord
import com.renvavik.bliss.activity.ScanningActivity
import coroutines2.StringDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The MediaStore scan: collects the audio no shorter than the set duration,
 * then keeps the scanning screen up for its minimum time.
 */
internal class MediaScanTask(
    private val activity: ScanningActivity,
    private val timer: Ref.LongRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        var cursor: Cursor? = null
        try {
            // The query may return null, in which case the loop below never runs. The sort order
            // is passed as a decoded string.
            cursor = activity.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )

            // The minimum duration by the setting: 0 no limit, 1 30 s, otherwise 60 s.
            val minDurationMs = when (activity.minDurationSetting) {
                // -1 lets through every row with a duration of -1 or more, so nothing is filtered
                // in practice.
                0 -> -1L
                // Example: with setting 1, a 25000 ms track is below 30000 and is skipped, while a
                // 45000 ms track is kept.
                1 -> 30 * 1000L
                else -> 60 * 1000L
            }

            // A missing column makes getColumnIndexOrThrow throw, which ends the loop through the
            // catch below; records added before that stay in activity.items.
            while (cursor != null && cursor.moveToNext()) {
                val durationMs = cursor.getLong(
                    cursor.getColumnIndexOrThrow(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )

                // Short audio is skipped.
                if (durationMs < minDurationMs) continue

                val rowId = cursor.getLong(
                    cursor.getColumnIndexOrThrow(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )
                val dateModified = cursor.getLong(
                    cursor.getColumnIndexOrThrow(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )                        )
                )
                // Null text columns become empty strings, so the record never holds null for
                // title, artist, album or albumArt.
                val title = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )                        )
                ) ?: ""
                val artist = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )                        )
                ) ?: ""
                val album = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )                        )
                ) ?: ""
                val albumArt = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )                        )
                ) ?: ""
                val year = cursor.getLong(
                    cursor.getColumnIndexOrThrow(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )                        )
                )
                val duration = cursor.getLong(
                    cursor.getColumnIndexOrThrow(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )                        )
                )

                // The arguments are positional: title goes into both the first and the third slot,
                // and both the filter duration and the separately read duration are passed.
                val item = ExtendedTransferRecord(
                    title,
                    artist,
                    title,
                    duration,
                    durationMs,
                    album,
                    dateModified,
                    albumArt,
                    year,
                    rowId
                )
                activity.items.add(item)

                // Runs once for each kept row, so the screen can show each item as it is added.
                withContext(Dispatchers.Main, ScanProgressUpdater(activity))
            }
        } catch (e: Exception) {
            // Every Exception is only logged, so the steps after this block still run on a failed
            // or partial scan.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }

        ScanningActivity.syncItems(activity)

        // timer.element holds the start time on entry and is overwritten with the elapsed time
        // here.
        val elapsed = SystemClock.elapsedRealtime() - timer.element
        timer.element = elapsed
        // Example: if 1000 ms have passed, the task waits 2100 ms more; after 3100 ms or longer it
        // does not wait.
        if (elapsed < 3100) delay(3100 - elapsed)

        withContext(Dispatchers.Main, ScanCompletion(activity))
    }
}

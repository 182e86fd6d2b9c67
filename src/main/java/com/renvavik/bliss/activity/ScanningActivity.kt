/*
 * Runs a media scan screen. onCreate reads an int extra into minDurationSetting, logs an event,
 * hides the title bar and launches a scan task and a delayed task on the app scope. Scanned
 * records collect in items, and animateProgress animates progress up to items.size. The suspending
 * syncItems walks items, merges each with any stored row for its media id, inserts it, stores its
 * path entries through saveItem and links it to two ids read from PrefsStore. onDestroy cancels
 * both animations so neither runs after the screen is gone.
 */
package com.renvavik.bliss.activity

import android.view.View
import app.ads.tracking.NativeAdLifecycleObserver
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.SystemClock
import androidx.room.RoomSQLiteQuery
import app.rewardconfig.AnalyticsHelper
import app.rewardconfig.AppSupport
import app.rewardconfig.PrefsStore
import com.melody.player.offline.R
import app.ui.binding.LottieItemBinding
import coroutines2.StringDecoder
import dbaccess.AdsConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.screens.scanningDelayTask
import listeners.ProgressListenerAdapter
import app.transfer.TransferRecord
import app.transfer.ExtendedTransferRecord
import playback.PlaybackSyncJob
import app.screens.AnimationCancelListener
import app.screens.AnimatorEndListener
import app.screens.LifecycleBaseActivity
import app.screens.MediaScanTask
import app.screens.ScanningBinder
import app.functions.NullaryCallback

class ScanningActivity : LifecycleBaseActivity() {
    companion object {
        @JvmStatic
        suspend fun syncItems(activity: ScanningActivity) {
            val items = activity.items
            if (items.isEmpty()) return
            val sessionStart = PrefsStore.getSessionStart()
            // A negative install time marks the first launch.
            val isFirstLaunch = PrefsStore.getInstallTime() < 0
            val firstLaunchTime = PrefsStore.getFirstLaunchTime()
            for (item in items) {
                val dao = AdsConfig.getDatabase().getAudioDao()
                // The query takes one bind argument, the media id. A statement acquired from
                // Room's pool must be released, which the finally block below does.
                val statement = RoomSQLiteQuery.acquire(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                statement.bindLong(1, item.mediaId)
                dao.database.assertNotSuspendingTransaction()
                val cursor = dao.database.query(statement)
                // Stored row for this media id, if there is one
                var song = try {
                    val firstColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val secondColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val thirdColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val fourthColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val fifthColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val sixthColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val seventhColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val eighthColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val ninthColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val tenthColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val eleventhColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val twelfthColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val thirteenthColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val fourteenthColumn = cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Only the first row is used, and no row yields null. getColumnIndexOrThrow
                    // throws if a column is missing, and the finally block still closes the cursor
                    // and releases the statement.
                    if (cursor.moveToFirst()) {
                        ExtendedTransferRecord(
                            cursor.getString(firstColumn),
                            cursor.getString(secondColumn),
                            cursor.getString(thirdColumn),
                            cursor.getLong(fourthColumn),
                            cursor.getLong(fifthColumn),
                            cursor.getString(sixthColumn),
                            cursor.getLong(seventhColumn),
                            cursor.getString(eighthColumn),
                            cursor.getLong(ninthColumn),
                            cursor.getLong(tenthColumn),
                            cursor.getString(eleventhColumn),
                            cursor.getString(twelfthColumn),
                            cursor.getLong(thirteenthColumn),
                            cursor.getLong(fourteenthColumn)
                        )
                    } else null
                } finally {
                    cursor.close()
                    statement.release()
                }
                // When a stored row exists, it is kept and only the animator field is copied from
                // the scanned item. Otherwise the scanned item is inserted as it is.
                if (song == null) song = item
                else song.animator = item.animator
                val audioDao = AdsConfig.getDatabase().getAudioDao()
                val connection = audioDao.database
                connection.assertNotSuspendingTransaction()
                // setTransactionSuccessful runs only after the insert returns. If the insert
                // throws, endTransaction rolls back and the exception leaves syncItems, so the
                // remaining items are skipped.
                connection.beginTransaction()
                val id = try {
                    val id = audioDao.insertionAdapter.insertAndReturnId(song)
                    connection.setTransactionSuccessful()
                    id
                } finally {
                    connection.endTransaction()
                }
                // rowId is set before the two saveAndNotifySuspend calls below, which receive the
                // same song object.
                song.rowId = id
                // saveItem gets the scanned item, not the merged song.
                activity.saveItem(item)
                AdsConfig.getDatabase().saveAndNotifySuspend(sessionStart, song)
                AdsConfig.getDatabase().saveAndNotifySuspend(firstLaunchTime, song)
            }
            // Uses the flag computed before the loop. PlaybackSyncJob is launched on the app scope
            // and not awaited.
            if (isFirstLaunch) {
                PrefsStore.setPlaylistId(sessionStart)
                AppSupport.getScope().launch(block = PlaybackSyncJob(null))
            }
        }
    }

    /**
     * Built lazily on first access. The two binders differ only by their int argument.
     */
    private val scanBinding by lazy { ScanningBinder(this, 3).invoke() }

    private val viewModel by lazy { ScanningBinder(this, 0).invoke() }

    var minDurationSetting: Int = 0
    /**
     * The setter is exposed to the JVM as setScanProgress. animateProgress starts from this value.
     */
    @set:JvmName("setScanProgress") var progress: Int = 0
    val items: ArrayList<ExtendedTransferRecord> = ArrayList<ExtendedTransferRecord>()
    /**
     * Holds the running progress animation so it can be cancelled by the next animateProgress call
     * or by onDestroy.
     */
    var animator: ValueAnimator? = null
    /**
     * The cast throws ClassCastException if the binder returns another type.
     */
    override fun getLifecycleObserver(): NativeAdLifecycleObserver = viewModel as NativeAdLifecycleObserver
    override fun createBinding(): LottieItemBinding = scanBinding as LottieItemBinding

    override val showBackAd: Boolean get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when the extra is absent.
        minDurationSetting = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
        AnalyticsHelper.logEvent(null, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val binding = scanBinding as LottieItemBinding
        binding.appTitleBar.root.visibility = View.GONE
        binding.appTitleBar.titleText.text = getString(R.string.scan)
        // elapsedRealtime is monotonic, so the measured scan time is unaffected by wall-clock
        // changes.
        val startTime = SystemClock.elapsedRealtime()
        AppSupport.getScope().launch(block = MediaScanTask(this, Ref.LongRef().apply { element = startTime }))
        // the delayed exit, for a scan that does not end
        AppSupport.getScope().launch(Dispatchers.Main) { scanningDelayTask() }
    }

    override fun onDestroy() {
        super.onDestroy()
        (scanBinding as LottieItemBinding).animationView.let { it.cancelAnimation() }
        animator?.cancel()
    }

    /**
     * For each of the two paths, reuses an existing entry's lastAccess as the id, or inserts a new
     * TransferRecord and uses the returned value. Then it links the item to that id. For example,
     * if the primary path is already stored with lastAccess 42, nothing is inserted and
     * saveAndNotifySuspend(42, item) runs.
     */
    suspend fun saveItem(item: ExtendedTransferRecord) {
        val existing = AdsConfig.getDatabase().getEntryDao().getByPath(item.path)
        val id = existing?.lastAccess ?: run {
            val record = TransferRecord(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item.lastAccess, item.path)
            AdsConfig.getDatabase().insertRecord(record)
        }
        AdsConfig.getDatabase().saveAndNotifySuspend(id, item)
        // Repeats the same lookup-or-insert for the secondary path and its own access time.
        val secondaryExisting = AdsConfig.getDatabase().getEntryDao().getByPath(item.secondaryPath)
        val secondaryId = secondaryExisting?.lastAccess ?: run {
            val record = TransferRecord(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item.secondaryLastAccess, item.secondaryPath)
            AdsConfig.getDatabase().insertRecord(record)
        }
        AdsConfig.getDatabase().saveAndNotifySuspend(secondaryId, item)
    }

    /**
     * Cancels any earlier animation first so two animators never write progress together. It
     * animates from the current progress to items.size; for example, with progress 3 and 10 items,
     * it runs 3 to 10 over duration.
     */
    fun animateProgress(duration: Long, listener: NullaryCallback?) {
        animator?.cancel()
        val animator = ValueAnimator.ofInt(progress, items.size)
        animator.duration = duration
        animator.addUpdateListener(ProgressListenerAdapter(this, 4))
        // The same flag object goes to both listeners, so a change made by one is seen by the
        // other.
        val animCanceled = Ref.BooleanRef()
        animator.addListener(AnimationCancelListener(animCanceled, 1))
        animator.addListener(AnimatorEndListener(animCanceled, listener, 1))
        animator.start()
        // Stored after start so that onDestroy or the next call can cancel it.
        this.animator = animator
    }
}

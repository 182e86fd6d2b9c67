/*
 * A two-argument callback that dispatches on mode to unrelated actions. These are scheduling a
 * list task, acting on a transfer result, building a silent notification from remote views for a
 * callback, starting queue playback, and a coroutine-context fold that checks a flow emits from
 * its collector's coroutine. What captured holds depends on mode, so each branch casts it to the
 * type it needs, and a mismatched pairing fails with ClassCastException. Modes 1 and 3 route
 * through handleResult, which switches on mode again.
 */
package notifications

import android.app.Notification
import android.media.AudioAttributes
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.bliss.actions.ActionRunner
import app.functions.BinaryCallback
import app.functions.UnaryCallback
import app.playback.PlaybackController
import app.playmode.ui.ContentDialog
import app.playmode.ui.PlayModeDialog
import app.transfer.TransferItem
import app.transfer.TransferRecord
import collectors.CheckedCollector
import com.applovin.impl.sdk.ListTask
import com.facebook.FacebookSdk
import com.melody.player.offline.R
import com.renvavik.bliss.activity.PlaylistActivity
import common.CoroutineJob
import contexts.ContextElement
import coroutines2.StringDecoder
import jobkeys.JobKey
import kotlin.jvm.internal.Lambda
import locator.AppLocator
import notify.AudioAttrs
import notify.NotificationBuilder
import app.rewardconfig.PrefsStore
import scopes.ScopedCoroutine

class PlaylistActionLambda(
    @JvmField val captured: Any?,
    @JvmField val mode: Int,
) : Lambda<Any?>(2), BinaryCallback {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                // first is ignored here; second must be a nullable Int and captured a nullable
                // List.
                val task = ListTask(
                    15,
                    second as Int?,
                    captured as List<*>?
                )
                try {
                    FacebookSdk.getExecutor().execute(task)
                } catch (e: Exception) {
                    // failures to schedule are ignored
                }
                return Unit
            }

            // Modes 1 and 3 share this call, but handleResult separates them again: 1 takes its
            // own branch and 3 falls into the else branch.
            1, 3 -> {
                handleResult(first as TransferRecord, second as Boolean); return Unit
            }

            2 -> {
                val collapsedView = first as RemoteViews
                val expandedView = second as RemoteViews?
                val builder = NotificationBuilder(
                    AppLocator.app(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val notif = builder.notification
                notif.icon = R.mipmap.ic_launcher_round
                builder.contentView = collapsedView
                // Without an expanded view, the collapsed view is reused for both the big and
                // heads-up layouts so neither is left empty.
                if (expandedView != null) {
                    builder.bigContentView = expandedView
                    builder.headsUpContentView = expandedView
                } else {
                    builder.bigContentView = collapsedView
                    builder.headsUpContentView = collapsedView
                }
                builder.priority = NotificationCompat.PRIORITY_HIGH
                // Auto-cancel is cleared and ongoing set through setFlag's boolean, so the
                // notification is not dismissed by a tap.
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, false)
                builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)
                builder.silent = true
                builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
                // Vibration and sound are cleared, the stream type is set to -1 and audio
                // attributes are built as sonification for notification use, alongside silent and
                // only-alert-once.
                notif.vibrate = null
                notif.sound = null
                notif.audioStreamType = -1
                notif.audioAttributes =
                    AudioAttrs.build(
                        AudioAttrs.setUsage(
                            AudioAttrs.setContentType(
                                AudioAttrs.newBuilder(),
                                AudioAttributes.CONTENT_TYPE_SONIFICATION
                            ),
                            AudioAttributes.USAGE_NOTIFICATION
                        )
                    )
                // captured must be a UnaryCallback; it receives the built notification, and its
                // return value is discarded since this branch returns Unit.
                val callback = captured as UnaryCallback
                val built = builder.build()
                callback.invoke(built)
                return Unit
            }

            4 -> {
                // first is the start index into queueSongs; playback starts under the stored
                // playlist id, and only then is the captured PlayModeDialog dismissed.
                val index = (first as Number).toInt()
                val queueSongs = second as List<app.transfer.ExtendedTransferRecord>
                PlaybackController.startPlayback(
                    PrefsStore.playlistId(),
                    index,
                    queueSongs
                )
                (captured as PlayModeDialog).dismiss()
                return Unit
            }

            else -> {
                // Fold step over an emitting coroutine context: count grows by one per element
                // matching the collector's context, and Int.MIN_VALUE marks a mismatch. For
                // example, an emitting context with the collector's job and dispatcher, folded
                // from 0, gives 1 then 2.
                val count = (first as Number).toInt()
                val element = second as ContextElement
                val key = element.key
                val collectElement = (captured as CheckedCollector).collectContext.get(key)
                if (key === JobKey.KEY) {
                    val collectJob = collectElement as CoroutineJob?
                    // nearest parent job that is not a scoped coroutine
                    var emissionParent: CoroutineJob? = null
                    var job: CoroutineJob? = element as CoroutineJob?
                    while (job != null) {
                        if (job === collectJob || job !is ScopedCoroutine) {
                            emissionParent = job
                            break
                        }
                        job = job.parent
                    }
                    // A differing parent means the emission came from another coroutine; two nulls
                    // compare equal and pass.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParent}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The job key is counted only when the collector's context has a job.
                    return if (collectJob != null) count + 1 else count
                }
                // Any other element must be the very instance stored under the same key in the
                // collector's context.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }

    /**
     * Called for modes 1 and 3 with a transfer record and a flag saying whether it was already
     * handled.
     */
    fun handleResult(transferRecord: TransferRecord, alreadyHandled: Boolean) {
        when (mode) {
            1 -> {
                // Mode 1 posts an ActionRunner with code 3 for the record to the
                // PlaylistActivity's lifecycle observer, but only when alreadyHandled is false.
                if (!alreadyHandled) {
                    val playlistActivity = captured as PlaylistActivity
                    playlistActivity.getLifecycleObserver().post(
                        ActionRunner(
                            3,
                            playlistActivity,
                            transferRecord
                        )
                    )
                }
            }

            else -> {
                // Every other mode ignores alreadyHandled, syncs the record id with the
                // ContentDialog's item in the database, and only then dismisses the dialog.
                val db = AppLocator.database()
                val dialog = captured as ContentDialog
                db.syncTrack(transferRecord.id, dialog.item as TransferItem)
                dialog.dismiss()
            }
        }
    }
}

/*
 * A two-argument callback whose kind picks the job. Kind 0 reads the arguments as a song position
 * and a list, and posts a play action for the playlist details screen. Any other kind writes the
 * second argument into a shared array of coroutine context elements.
 */
package app.screens

import app.functions.BinaryCallback
import app.transfer.TransferRecord
import com.renvavik.bliss.activity.PlaylistDetailsActivity
import kotlin.coroutines.CoroutineContext as ContextNode
import kotlin.coroutines.CoroutineContext.Element as CoroutineHandle
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PlaylistLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any>(2), BinaryCallback {
    /**
     * In the non-zero branch the IntRef is read and then incremented. Starting from 0, the first
     * call fills slot 0 and the second fills slot 1, so the array must have room for every call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (this.kind) {
        0 -> {
            // The position can arrive as any Number and is narrowed with toInt, so a Long 5
            // becomes 5.
            val position = (p1 as Number).toInt()
            val songs = p2 as List<*>
            val activity = this.first as PlaylistDetailsActivity
            // The action is posted through the activity's lifecycle observer rather than run here.
            // first must be the activity and second the TransferRecord.
            activity.lifecycleObserver.post(PlaylistPlayAction(this.second as TransferRecord, position, songs, activity))
            Unit
        }
        // Stores each element into the array at the shared running index
        else -> {
            (this.first as Array<ContextNode>)[(this.second as Ref.IntRef).element++] = p2 as CoroutineHandle
            Unit
        }
    }
}

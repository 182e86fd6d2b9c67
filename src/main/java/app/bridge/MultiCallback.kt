/*
 * Packs many unrelated single-argument callbacks into one Function1, where type picks the branch
 * and target is the object that branch works on. invoke casts the argument and target to what the
 * chosen branch expects. It then either returns a value directly or hands off to a helper grouped
 * by argument type: throwable completion, descriptor building, notification posting, list updates
 * or request submission. Each helper switches on type again. A type paired with the wrong target
 * or argument fails with ClassCastException at the first cast. Branches that produce nothing
 * return Unit.
 */
package app.bridge

import app.bliss.actions.ActionRunner
import app.music.library.AudioAdapter
import android.app.Notification
import android.app.Service
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.app.NotificationCompat
import builtins.ClassDescriptorBase
import builtins.SerialSource
import builtins.SerializerRef
import channels.ChannelProvider
import cipher.StringCipher
import collections.CollectionHelpers
import com.google.android.gms.tasks.CancellationTokenSource
import com.renvavik.bliss.activity.AlbumActivity
import com.renvavik.bliss.activity.InputActivity
import com.renvavik.bliss.activity.PlayerActivity
import com.renvavik.bliss.activity.PlaylistActivity
import com.renvavik.bliss.activity.PlaylistDetailsActivity
import com.renvavik.bliss.activity.SingerActivity
import completion.CompletionTarget
import coroutines.BuilderActions
import coroutines.PendingContinuation
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorData
import descriptors.ValueKind
import descriptors.buildSerialDescriptor
import entries.Entry
import lambdas.BoundCallback
import nodes.Node
import notifications.ChannelRegistrar
import notifications.MediaMessage
import notifications.MessageHandler
import notifications.NotificationWrapper
import ranges.IndexRange
import reflection.TypeProjection
import serializers.PolymorphicTypeSerializer
import serializers.Serializer
import serializers.SerializerHolder
import services.ForegroundStarter
import storage.RecordStore
import store.EntryStore
import text.TextRanges
import app.ads.tracking.AdShowTracker
import app.transfer.ExtendedTransferRecord
import app.transfer.TransferRecord
import viewcompat.ViewNames
import viewcompat.ViewRegistry
import visitors.NodeVisitor
import java.util.concurrent.CancellationException

// Several single-argument callbacks merged into one class; [type] selects
// which one runs and [target] is the object it works on.
class MultiCallback(val target: Any?, val type: Int) :
    kotlin.Function1<Any?, Any?>, app.functions.UnaryCallback {
    /**
     * Helpers that take the argument re-check type, so the helper branch always matches the one
     * chosen here. For example, type 12 reaches postNotification's else branch and starts the
     * target Service in the foreground.
     */
    override operator fun invoke(p: Any?): Any? {
        return when (type) {
            0 -> {
                // Types 0, 3, 18, 20 and 21 all pass through the Throwable overload, where a null
                // argument means normal completion.
                invoke(p as Throwable?)
                Unit
            }

            1 -> {
                val e = p as Map.Entry<*, *>
                val names = target as Collection<*>
                val v = e.value as View
                val map = ViewRegistry.views
                // Yields true when the view's name appears in the target collection, so this works
                // as a predicate over map entries; the entry key is not consulted.
                CollectionHelpers.contains(names, ViewNames.nameOf(v))
            }

            2 -> {
                val entry = p as Entry
                val store = target as EntryStore
                // Returns a new BoundCallback over the store and entry rather than running
                // anything now.
                BoundCallback(2, store, entry)
            }

            3 -> {
                invoke(p as Throwable?)
                Unit
            }

            4 -> {
                submitRequest(p as TransferRecord)
                Unit
            }

            5 -> {
                val tracker = p as AdShowTracker
                val activity = target as InputActivity
                activity.proceedTo(tracker, false)
                Unit
            }

            6 -> {
                // Types 6 and 7 differ only inside updateList: 6 feeds the player's adapter, while
                // 7 appends a record and feeds the playlist adapter.
                updateList(p as MutableList<TransferRecord>?)
                Unit
            }

            7 -> {
                updateList(p as MutableList<TransferRecord>?)
                Unit
            }

            8 -> {
                refreshItems(p as ExtendedTransferRecord)
                Unit
            }

            9 -> {
                submitRequest(p as TransferRecord)
                Unit
            }

            10 -> {
                refreshItems(p as ExtendedTransferRecord)
                Unit
            }

            11 -> {
                postNotification(p as Notification)
                Unit
            }

            12 -> {
                postNotification(p as Notification)
                Unit
            }

            13 -> {
                // Guards against a collection that contains itself, since rendering that element
                // with toString would recurse back into the collection's own string form.
                if (p === target) "(this Collection)" else p.toString()
            }

            14 -> {
                val s = p as String
                (target as ArrayList<String>).add(s)
                Unit
            }

            15 -> {
                val projection = p as TypeProjection
                val variance = projection.variance
                // A null variance marks a star projection, rendered as *. Otherwise ordinal 0
                // gives the bare type, 1 prefixes in and 2 prefixes out, so type String with
                // ordinal 2 becomes out String.
                if (variance == null) "*" else {
                    val type = projection.type
                    val text = type?.toString()
                        ?: type.toString()
                    when (variance.ordinal) {
                        0 -> text
                        1 -> "in $text"
                        2 -> "out $text"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            // Ignores the argument and returns whatever the stored no-argument function returns.
            16 -> {
                (target as () -> Any?).invoke()
            }

            17 -> {
                val range = p as IndexRange
                val text = target as CharSequence
                // Returns the part of the target text covered by the range.
                TextRanges.substring(text, range)
            }

            18 -> {
                invoke(p as Throwable?)
                Unit
            }

            19 -> {
                // Tries to rebuild the throwable through the factory; any exception from the
                // factory or the cast yields null.
                val ex = p as Throwable
                val factory = target as (Throwable) -> Any?
                // Keep the copy only when it preserves the original message.
                runCatching {
                    val copy = factory(ex) as Throwable
                    // Example: for IOException with message x, the copy is kept if its message is
                    // x, or if it equals the original's toString, java.io.IOException: x. A copy
                    // with message y is dropped.
                    if (ex.message != copy.message && copy.message != ex.toString()) null else copy
                }.getOrNull()
            }

            20 -> {
                invoke(p as Throwable?)
                Unit
            }

            21 -> {
                invoke(p as Throwable?)
                Unit
            }

            22 -> {
                buildDescriptor(p as DescriptorBuilder)
                Unit
            }

            23 -> {
                buildDescriptor(p as DescriptorBuilder)
                Unit
            }

            24 -> {
                // Returns text such as id: kotlin.Int for an element index; the index must be
                // valid for the target descriptor.
                describeElement((p as Number).toInt())
            }

            25 -> {
                buildDescriptor(p as DescriptorBuilder)
                Unit
            }

            26 -> {
                describeElement((p as Number).toInt())
            }

            27 -> {
                buildDescriptor(p as DescriptorBuilder)
                Unit
            }

            else -> {
                val node = p as Node
                val visitor = target as NodeVisitor
                // Visits the node under the last name in the visitor's names collection.
                visitor.visit(CollectionHelpers.last(visitor.names) as String, node)
                Unit
            }
        }
    }

    /**
     * Fills a descriptor builder from the target. Types 22 and 25 set only annotations, while 23
     * and 27 add elements in order.
     */
    fun buildDescriptor(builder: DescriptorBuilder) {
        when (type) {
            22 -> {
                builder.annotations =
                    (target as SerializerHolder).first?.descriptor?.annotations ?: emptyList()
            }

            23 -> {
                // A polymorphic value is described by two elements, type then value, with the
                // value named after the base class's simple name, so base class Shape gives
                // kotlinx.serialization.Polymorphic<Shape>.
                DescriptorBuilder.element(builder, "type", SerializerRef.descriptor)
                val cls = target as PolymorphicTypeSerializer
                DescriptorBuilder.element(
                    builder,
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${cls.baseClass.simpleName}>",
                        ValueKind.INSTANCE,
                        arrayOf<Descriptor>(),
                        BuilderActions.DEFAULT
                    )
                )
                builder.annotations = cls.annotations
            }

            25 -> {
                builder.annotations = (target as SerialSource).annotations
            }

            else -> {
                val holder = target as SerializerHolder
                // Declares three elements in the order first, second, third, each taken from the
                // matching serializer in the holder; second and third are cast to Serializer and
                // fail if they are not.
                DescriptorBuilder.element(builder, "first", holder.first.descriptor)
                DescriptorBuilder.element(
                    builder,
                    "second",
                    (holder.second as Serializer<*>).descriptor
                )
                DescriptorBuilder.element(
                    builder,
                    "third",
                    (holder.third as Serializer<*>).descriptor
                )
            }
        }
    }

    /**
     * Builds name: descriptor-name text from a name and a descriptor looked up at the same index.
     * Type 24 reads the DescriptorData lists; other types ask a ClassDescriptorBase.
     */
    fun describeElement(index: Int): String {
        return when (type) {
            24 -> {
                val d = target as DescriptorData
                d.elementNames[index] + ": " + d.elementDescriptors[index].name
            }

            else -> {
                val d = target as ClassDescriptorBase
                d.names[index] + ": " + d.elementDescriptor(index).name
            }
        }
    }

    /**
     * Type 11 shows or forwards a notification through the target Context; any other type starts
     * the target Service in the foreground with it.
     */
    fun postNotification(notification: Notification) {
        when (type) {
            11 -> {
                val channel = ChannelProvider.getChannel()
                val context = target as Context
                val notifications = NotificationWrapper(context)
                StringCipher.decode(byteArrayOf(), byteArrayOf())
                // The channel is registered only on API 26 and later, where notification channels
                // exist, and only when the provider returns one.
                if (channel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ChannelRegistrar.register(notifications.manager, channel)
                }
                val extras = NotificationCompat.getExtras(notification)
                val useSideChannel =
                    extras != null && extras.getBoolean("android.support.useSideChannel")
                // When the extras ask for a side channel, the notification goes to a shared
                // handler and any directly shown notification with id 3924 is cancelled. Otherwise
                // it is shown directly under that id.
                if (useSideChannel) {
                    val task = MediaMessage(context.packageName, notification)
                    // The shared handler is created once, lazily, under the wrapper's lock, so
                    // concurrent callers reuse one instance built on the application context.
                    synchronized(NotificationWrapper.lock) {
                        if (NotificationWrapper.messageHandler == null) {
                            NotificationWrapper.messageHandler =
                                MessageHandler(context.applicationContext)
                        }
                        NotificationWrapper.messageHandler!!.handler.obtainMessage(0, task)
                            .sendToTarget()
                    }
                    notifications.manager.cancel(null, 3924)
                } else {
                    notifications.manager.notify(null, 3924, notification)
                }
            }

            else -> {
                // From API 29 the start goes through ForegroundStarter; earlier versions call
                // startForeground with the same id 3924 used for direct posting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ForegroundStarter.start(
                    target as Service,
                    notification
                ) else (target as Service).startForeground(3924, notification)
            }
        }
    }

    fun refreshItems(p: ExtendedTransferRecord) {
        when (type) {
            // Type 8 ignores the record and only refreshes the playlist details adapter if one
            // exists. Type 10 writes the target record, not the argument, to the store.
            8 -> {
                (target as PlaylistDetailsActivity).adapter?.notifyDataSetChanged()
            }

            else -> {
                val instance = RecordStore.instance
                RecordStore.update(target as ExtendedTransferRecord, false)
            }
        }
    }

    fun updateList(p: MutableList<TransferRecord>?) {
        when (type) {
            6 -> {
                val player = (target as PlayerActivity).player
                if (player != null) {
                    // The list is asserted non-null only once a player exists, so a null list
                    // passes while there is no player.
                    p!!
                    StringCipher.decode(byteArrayOf(), byteArrayOf())
                    (player.content as AudioAdapter?)?.setItems(p)
                }
            }

            else -> {
                // Appends one extra record to the incoming list before the playlist adapter
                // receives it, so the caller's list changes in place; a null list throws here.
                p!!.add(TransferRecord(StringCipher.decode(byteArrayOf(), byteArrayOf()), null, 0L, 62))
                (target as PlaylistActivity).adapter?.setItems(p)
            }
        }
    }

    /**
     * Wraps the activity and record in an ActionRunner and enqueues it on the activity's action
     * queue. Type 4 uses an album activity with code 1; type 9 uses a singer activity with code 6.
     */
    fun submitRequest(p: TransferRecord) {
        when (type) {
            4 -> {
                (target as AlbumActivity).actionQueue().enqueue(ActionRunner(1, target, p))
            }

            else -> {
                (target as SingerActivity).actionQueue().enqueue(ActionRunner(6, target, p))
            }
        }
    }

    /**
     * Handles completion with an optional throwable. Types 18, 20 and 21 ignore the value and
     * always resume, complete or cancel their target.
     */
    fun invoke(p: Throwable?) {
        when (type) {
            0 -> {
                val store = target as FileStore
                // Failure is recorded only when a throwable arrives, but the file's path is
                // removed from the active set in either case.
                if (p != null) store.state.update(FailedState(p))
                synchronized(FileStore.activeFilesLock) { FileStore.activeFiles.remove(store.getFile().absolutePath) }
            }

            3 -> {
                val work = target as androidx.work.JobListenableFuture
                if (p == null) {
                    // Normal completion requires the wrapped future to be done already; otherwise
                    // require throws IllegalArgumentException.
                    require(work.underlying.isDone)
                } else if (p is CancellationException) {
                    work.underlying.cancel(true)
                } else {
                    // Other failures are unwrapped one level, so an exception with a cause reports
                    // that cause to the future.
                    work.underlying.setException(p.cause ?: p)
                }
            }

            18 -> {
                (target as PendingContinuation).resumeWith(Result.success(Unit))
            }

            20 -> {
                (target as CompletionTarget).complete()
            }

            else -> {
                (target as CancellationTokenSource).cancel()
            }
        }
    }
}

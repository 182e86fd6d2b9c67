/*
 * Groups several unrelated helpers into one class, and each method reads the four untyped fields
 * as a different type, so a method works only on an instance built by the matching constructor and
 * otherwise fails at its first cast. Messages passed to offer go into a channel, and the first
 * pending message launches a drain coroutine in the stored scope. Record lookups and inserts run
 * against the stored SqlDatabase. Weighted picking first drops items excluded by the two expiry
 * maps, which the companion helpers maintain. Mode 8 runs queued tasks one at a time, and the
 * four-argument constructor supplies either Int colors for toBundle or providers for get.
 */
package app.cache

import android.database.Cursor
import android.os.Bundle
import android.os.SystemClock
import android.util.Pair
import app.cache.SignalInsertAdapter
import app.backend.EventUploader
import app.channel.ChannelClosedException
import app.channel.ClosedResult
import app.channel.FailedResult
import app.channel.SignalChannel
import app.columns.ViewFinder
import app.context.ContextKeys
import app.coroutine.AdScope
import app.db.Connection
import app.db.SqlDatabase
import app.db.SqlStatement
import app.factory.ObjectFactory
import app.inject.InstanceProvider
import app.messaging.DrainContinuation
import app.messaging.MessageConsumer
import app.bridge.MultiCallback
import app.functions.RootAction
import app.messaging.SignalMessage
import app.messaging.UndeliveredHandler
import app.query.SqlQueryHelper
import app.scheduling.EventScheduler
import app.scheduling.WorkScheduler
import app.serial.Serializer
import app.sorting.ModeComparator
import app.store.EventStore
import coroutines2.StringDecoder
import app.tasks.CacheTask
import app.support.CoroutineHelpers
import app.transfer.TransferRecord
import app.weighted.WeightedItem
import com.google.common.collect.ImmutableList
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/*
 * The four fields hold different collaborators depending on which
 * constructor built the instance.
 */
class HomeCommand : ObjectFactory {

    /**
     * In the picker role, a map from each top-priority group to its chosen item. In the signal
     * role, the message channel. In mode 8, the deque of waiting tasks.
     */
    @JvmField
    var pickCache: Any?

    @JvmField
    var state: Any?

    @JvmField
    val exclusions: Any?

    @JvmField
    val database: Any?

    constructor(

        scope: AdScope,

        onComplete: MultiCallback,

        consumer: MessageConsumer

    ) {

        // The same default handler goes to the completion listener registered below.
        val undeliveredHandler = UndeliveredHandler.DEFAULT

        exclusions = scope

        database = consumer

        // The channel that offer sends into and the drain coroutine reads from.
        pickCache = CoroutineHelpers.createChannel(Int.MAX_VALUE, null, 6)

        // Counts messages offered but not yet drained, and the launch in offer depends on this
        // starting at zero.
        state = AtomicInteger(0)

        val store = scope.coroutineContext.get(ContextKeys.store)

        // If the scope's context holds no store under this key, no completion listener is
        // registered.
        store?.addListener(RootAction(0, onComplete, this, undeliveredHandler))

    }

    /**
     * Stores the four values as given. Four Ints (or nulls) suit toBundle, and four
     * InstanceProviders suit get.
     */
    constructor(exclusions: Any?, database: Any?, pickCache: Any?, state: Any?) {

        this.exclusions = exclusions

        this.database = database

        this.pickCache = pickCache

        this.state = state

    }

    constructor(db: SqlDatabase) {

        exclusions = db

        // insert casts this adapter to Connection to write rows.
        database = adapters.TableAdapter(this, db, 8)

        pickCache = StatementAdapter(this, db, 1)

        state = SignalInsertAdapter(this, db, 1)

    }

    constructor(serializer: Serializer) {

        pickCache = ""

        state = ""

        exclusions = serializer

        database = serializer.descriptor.describe()

    }

    // Mode 8 builds a single-thread task queue; any other mode builds the weighted picker.
    constructor(mode: Int) {

        // Every mode other than 8, such as 0, builds the same picker state as the Random
        // constructor, using a fresh unseeded Random.
        if (mode != 8) {

            pickCache = HashMap<Any?, Any?>()

            state = Random()

            exclusions = HashMap<Any?, Any?>()

            database = HashMap<Any?, Any?>()

        } else {

            pickCache = ArrayDeque<Any?>()

            state = null

            val queue = LinkedBlockingQueue<Runnable>()

            exclusions = queue

            // One core thread, one maximum thread and a one-second keep-alive, so tasks handed
            // over by enqueue never run in parallel.
            database = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)

        }

    }

    /**
     * Same picker state as the non-8 mode, but with a caller-supplied Random, so a seeded instance
     * gives repeatable picks.
     */
    constructor(random: Random) {

        pickCache = HashMap<Any?, Any?>()

        state = random

        exclusions = HashMap<Any?, Any?>()

        database = HashMap<Any?, Any?>()

    }

    /*
     * Picks an item among those of the first priority after sorting, weighted
     * by their weights; the choice for a group is cached and reused.
     */
    @Suppress("UNCHECKED_CAST")
    fun pickWeighted(items: ImmutableList<WeightedItem>): WeightedItem? {

        val available = filterAvailable(items)

        // With zero or one available item there is nothing to weigh, so the result is null or that
        // single item.
        if (available.size < 2) {

            return com.google.common.collect.Iterables.getFirst(available, null)
        }

        val comparator = ModeComparator(1)

        Collections.sort(available, comparator)

        val topGroup = ArrayList<Pair<String, Int>>()

        var pickedIndex = 0

        val topPriority = available[0].priority

        var index = 0

        // Collects the leading run of items that share the first item's priority and stops at the
        // first item whose priority differs.
        while (index < available.size) {

            val item = available[index]

            if (topPriority == item.priority) {

                topGroup.add(Pair(item.name, item.weight))

                index++

                continue
            }

            // A lone top item wins outright without touching the cache or the Random.
            if (topGroup.size == 1) {

                return available[0]
            }

            break
        }

        // The key is the list of name and weight pairs. Both the list and android.util.Pair
        // compare by content, so an equal group on a later call reuses the earlier pick.
        var picked = (pickCache as MutableMap<Any?, Any?>)[topGroup] as WeightedItem?

        if (picked == null) {

            // After sorting, the top group is exactly the first topGroup.size items.
            val candidates = available.subList(0, topGroup.size)

            var total = 0

            for (k in candidates.indices) {

                total += candidates[k].weight

            }

            // For weights 3 and 1 the total is 4 and the roll falls in 0..3. Rolls 0 to 2 fall
            // below the first accumulated total of 3 and pick the first item, while roll 3 reaches
            // 4 and picks the second.
            val roll = (state as Random).nextInt(total)

            var accumulator = 0

            while (true) {

                if (pickedIndex >= candidates.size) {

                    // Reached only if the roll never falls below the running total, in which case
                    // the last candidate is taken.
                    picked = com.google.common.collect.Iterables.getLast(candidates)

                    break
                }

                val current = candidates[pickedIndex]

                picked = current

                accumulator += current.weight

                if (roll < accumulator) {

                    break
                }

                pickedIndex++

            }

            (pickCache as MutableMap<Any?, Any?>)[topGroup] = picked

            return picked
        }

        return picked
    }

    fun offer(message: SignalMessage) {

        // Sends without suspending, and the result tells whether the channel was closed or the
        // send failed.
        val result = (pickCache as SignalChannel).trySend(message)

        if (result is ClosedResult) {

            val cause = result.cause

            // A channel closed with a cause rethrows that cause, and one closed without a cause
            // throws a ChannelClosedException.
            throw cause ?: ChannelClosedException("Channel was closed normally")
        }

        // Any other failed send raises IllegalStateException.
        check(result !is FailedResult)

        // Only the first pending message starts the drain coroutine.
        if ((state as AtomicInteger).getAndIncrement() == 0) {

            CoroutineHelpers.launch(exclusions as AdScope, null, 0, DrainContinuation(this, null), 3)

        }

    }

    fun queryById(id: Long): TransferRecord? {

        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val statement = SqlStatement.create(1, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // The statement's single parameter is bound to the id.
        statement.bindLong(1, id)

        val db = exclusions as SqlDatabase

        db.open()

        val cursor: Cursor = SqlQueryHelper.query(db, statement)

        val record = try {

            val nameIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val descriptionIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val timeoutMillisIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val urlIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val createdAtIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val lastAccessIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // Only the first row is read, and an empty result gives null.
            if (cursor.moveToFirst()) {

                val name = cursor.getString(nameIndex)

                val description = cursor.getString(descriptionIndex)

                val timeoutMillis = cursor.getLong(timeoutMillisIndex)

                val url = cursor.getString(urlIndex)

                val createdAt = cursor.getLong(createdAtIndex)

                val lastAccess = cursor.getLong(lastAccessIndex)

                TransferRecord(name, description, url, timeoutMillis, createdAt, lastAccess)

            } else {

                null

            }

        } finally {

            // Runs even if reading a column throws, so the cursor and statement are released on
            // every path.
            cursor.close()

            statement.release()

        }

        return record
    }

    fun insert(record: TransferRecord): Long {

        val db = exclusions as SqlDatabase

        db.open()

        // The commit is reached only if the adapter's insert returns normally. end runs in either
        // case, so a thrown insert ends the transaction without committing.
        db.begin()

        try {

            val id = (database as Connection).insert(record)

            db.commit()

            return id

        } finally {

            db.end()

        }

    }

    // Keeps the items whose name and priority are not currently excluded.
    @Suppress("UNCHECKED_CAST")
    fun filterAvailable(items: ImmutableList<WeightedItem>): ArrayList<WeightedItem> {

        // Uses time since boot, so the stored expiry values must be on the same clock.
        val time = SystemClock.elapsedRealtime()

        val exclusionMap = exclusions as MutableMap<Any?, Any?>

        // Expired entries are purged before the check, so an item whose expiry has passed counts
        // as available again.
        evictExpired(time, exclusionMap)

        val databaseMap = database as MutableMap<Any?, Any?>

        evictExpired(time, databaseMap)

        val result = ArrayList<WeightedItem>()

        for (i in 0 until items.size) {

            val item = items[i]

            // The exclusions map is keyed by item name and the database map by priority, so
            // blocking either one removes the item.
            if (!exclusionMap.containsKey(item.name) && !databaseMap.containsKey(item.priority)) {

                result.add(item)

            }

        }

        return result
    }

    // Queues the task and starts it when no task is running.
    @Suppress("UNCHECKED_CAST")
    fun enqueue(task: CacheTask) {

        // Links the task back to this queue before it is queued.
        task.owner = this

        (pickCache as ArrayDeque<Any?>).add(task)

        // state holds the task that is running. Only when it is null does the head of the deque
        // start, which may be the task just added.
        if (state as CacheTask? == null) {

            val next = (pickCache as ArrayDeque<Any?>).poll() as CacheTask?

            state = next

            // If the deque is empty, next is null and nothing runs.
            next?.executeOnExecutor(database as ThreadPoolExecutor)

        }

    }

    fun toBundle(): Bundle {

        val bundle = Bundle()

        // Each of the four colors is optional, and a null field leaves its extra out of the
        // Bundle.
        val toolbarColor = exclusions as Int?

        if (toolbarColor != null) {

            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)

        }

        val secondaryToolbarColor = database as Int?

        if (secondaryToolbarColor != null) {

            bundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor)

        }

        val navigationBarColor = pickCache as Int?

        if (navigationBarColor != null) {

            // The navigation bar extras use the androidx key prefix, while the two toolbar extras
            // use the support-library prefix.
            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor)

        }

        val navigationBarDividerColor = state as Int?

        if (navigationBarDividerColor != null) {

            bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", navigationBarDividerColor)

        }

        return bundle
    }

    fun queryByKey(key: String): ArrayList<TransferRecord> {

        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val statement = SqlStatement.create(1, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Unlike queryById, every matching row is returned, and no match gives an empty list.
        statement.bindString(1, key)

        val db = exclusions as SqlDatabase

        db.open()

        val cursor: Cursor = SqlQueryHelper.query(db, statement)

        val records = try {

            val nameIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val descriptionIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val timeoutMillisIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val urlIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val createdAtIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val lastAccessIndex = ViewFinder.columnIndex(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // The list is presized to the row count, and the loop below starts before the first
            // row.
            val list = ArrayList<TransferRecord>(cursor.count)

            while (cursor.moveToNext()) {

                val name = cursor.getString(nameIndex)

                val description = cursor.getString(descriptionIndex)

                val timeoutMillis = cursor.getLong(timeoutMillisIndex)

                val url = cursor.getString(urlIndex)

                val createdAt = cursor.getLong(createdAtIndex)

                val lastAccess = cursor.getLong(lastAccessIndex)

                list.add(TransferRecord(name, description, url, timeoutMillis, createdAt, lastAccess))

            }

            list

        } finally {

            cursor.close()

            statement.release()

        }

        return records
    }

    override fun get(): Any {

        // The four providers are called in field order, and every call builds a new
        // EventScheduler.
        val executor = (exclusions as InstanceProvider).get() as Executor

        val uploader = (database as InstanceProvider).get() as EventUploader

        val workScheduler = (pickCache as InstanceProvider).get() as WorkScheduler

        val eventStore = (state as InstanceProvider).get() as EventStore

        return EventScheduler(executor, uploader, workScheduler, eventStore)
    }

    companion object {

        // Removes every entry whose expiry time is not after the given time.
        @JvmStatic
        fun evictExpired(elapsedRealtime: Long, map: MutableMap<Any?, Any?>) {

            // Keys are collected first and removed afterwards, because removing while iterating
            // over entries would break the iteration.
            val toRemove = ArrayList<Any?>()

            for (entry in map.entries) {

                // An expiry equal to the current time already counts as expired. For example, an
                // entry of 1000 is removed at time 1000.
                if ((entry.value as Long) <= elapsedRealtime) {

                    toRemove.add(entry.key)
                }

            }

            for (i in 0 until toRemove.size) {

                map.remove(toRemove[i])

            }

        }

        // Stores the later of the given time and the one already stored for the key.
        @JvmStatic
        fun putLatestTime(key: Any?, time: Long, map: MutableMap<Any?, Any?>) {

            var latest = time

            // Expiry can only move later. With 5000 stored, a new time of 3000 keeps 5000, while
            // 7000 replaces it.
            if (map.containsKey(key)) {

                val previous = map[key] as Long

                latest = Math.max(latest, previous)

            }

            map[key] = latest

        }

    }
}

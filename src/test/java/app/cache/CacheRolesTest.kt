/*
 * Robolectric tests of the separate objects that HomeCommand's constructors produce: a message
 * actor, a playlist DAO, a weighted picker with exclusions, a task queue and a colour bundle, plus
 * SignalDao's report builder. waitFor polls a condition for up to five seconds, idling the main
 * looper between polls so posted work runs. It fails if the condition still does not hold.
 */
package app.cache

import android.os.Looper
import android.os.SystemClock
import app.bridge.MultiCallback
import app.coroutine.AdScope
import app.messaging.MessageConsumer
import app.messaging.SignalMessage
import app.tasks.CacheTask
import app.transfer.TransferRecord
import app.weighted.WeightedItem
import com.google.common.collect.ImmutableList
import com.renvavik.bliss.audio.db.BlissDb
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import lists.ReadOnlyList
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import report.ExitDetails
import report.Failure
import report.Signal
import java.time.Duration
import java.util.Collections
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/** HomeCommand's roles, each built by its own constructor, and SignalDao's report builder. */
@RunWith(RobolectricTestRunner::class)
class CacheRolesTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            // In Robolectric's paused looper mode, posted main-thread work runs when the looper is
            // idled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun actorDeliversMessagesInOrderUntilItsScopeEnds() {
        val delivered = Collections.synchronizedList(ArrayList<Any?>())
        val completed = AtomicBoolean()
        val scope = AdScope(Dispatchers.IO)
        val busy = CompletableDeferred<Unit>()
        // The consumer blocks on busy while handling second, so queued stays waiting; the
        // MultiCallback sets completed when the actor finishes.
        val actor = HomeCommand(scope, MultiCallback({ completed.set(true) }, 16), MessageConsumer {
            delivered.add(it.payload)
            if (it.payload == "second") busy.await()
        })
        val first = SignalMessage("first")
        val queued = SignalMessage("queued")
        actor.offer(first)
        actor.offer(SignalMessage("second"))
        actor.offer(queued)
        waitFor { delivered.size == 2 }
        // A handled message has its ack completed.
        assertTrue(first.ack.isCompleted)

        // when the scope ends, the message still queued is failed and no new one is taken
        scope.coroutineContext[Job]!!.cancel()
        waitFor { queued.ack.isCompleted }
        // Ending the scope ran the completion callback and cancelled the waiting message's ack
        // instead of delivering it.
        assertTrue(completed.get() && queued.ack.isCancelled)
        try {
            // Offering to a closed actor throws CancellationException.
            actor.offer(SignalMessage("late"))
            fail("a closed actor takes no message")
        } catch (expected: CancellationException) {
        }
        // queued never reached the consumer.
        assertEquals(listOf("first", "second"), delivered)
    }

    @Test
    fun playlistDaoInsertsARow() {
        val db = BlissDb.instance()
        val dao = HomeCommand(db)
        // Room refuses the main thread; the app reaches its DAOs from Dispatchers.IO
        val id = runBlocking(Dispatchers.IO) { dao.insert(TransferRecord("Road mix", "", "/music/road", 0L, 5L, 0L)) }
        // insert returns the new row id.
        assertTrue(id > 0)
        val stored = runBlocking(Dispatchers.IO) { db.getEntryDao().getByPath("/music/road")!! }
        assertEquals("Road mix", stored.name)
        // The row's lastAccess holds the same value that insert returned.
        assertEquals(id, stored.lastAccess)
        // the DAO's own lookup stops at its hidden SQL (HomeCommand.queryById: SqlStatement.create(1, ""))
        try {
            runBlocking(Dispatchers.IO) { dao.queryById(id) }
            fail("the hidden query runs")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("The statement has 0 parameters"))
        }
    }

    @Test
    fun exclusionListPicksByPriorityWeightAndExclusions() {
        // Because nextInt always gives 2, the weighted roll is fixed.
        val rolls = object : Random() {
            override fun nextInt(bound: Int) = 2
        }
        val a = WeightedItem("a", 1, 1)
        val b = WeightedItem("b", 1, 3)
        val c = WeightedItem("c", 2, 10)
        // a and b form group 1 with weights 1 and 3; c alone forms group 2 with weight 10.
        val urls = ImmutableList.of(c, a, b)
        val list = HomeCommand(rolls)
        // roll 2 of the weights 1 + 3 falls on b; the choice for the group is kept
        assertSame(b, list.pickWeighted(urls))
        // The cumulative weights in group 1 are 1 for a and 4 for b, so a roll of 0 falls on a.
        assertSame(a, HomeCommand(object : Random() { override fun nextInt(bound: Int) = 0 }).pickWeighted(urls))

        val now = SystemClock.elapsedRealtime()
        // Excluding b until one second from now leaves a as group 1's only candidate.
        @Suppress("UNCHECKED_CAST")
        HomeCommand.putLatestTime("b", now + 1000, list.exclusions as MutableMap<Any?, Any?>)
        assertSame(a, list.pickWeighted(urls))
        // Key 1 in the other map excludes all of group 1 for five seconds, so c is picked.
        @Suppress("UNCHECKED_CAST")
        HomeCommand.putLatestTime(1, now + 5000, list.database as MutableMap<Any?, Any?>)
        assertSame(c, list.pickWeighted(urls))
        // Advancing the clock six seconds passes both times, so the kept choice b comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertSame(b, list.pickWeighted(urls))
    }

    @Test
    fun taskQueueRunsTasksOneAfterAnother() {
        val ran = Collections.synchronizedList(ArrayList<String>())
        val queue = HomeCommand(8)
        // The first task sleeps 50 ms, so with parallel workers the second task would finish
        // first.
        queue.enqueue(CacheTask { Thread.sleep(50); ran.add("one on " + Thread.currentThread().name) })
        queue.enqueue(CacheTask { ran.add("two on " + Thread.currentThread().name) })
        waitFor { ran.size == 2 }
        assertTrue(ran[0], ran[0].startsWith("one"))
        // Both tasks name the same thread, so one worker ran them in order.
        assertEquals(ran[0].substringAfter(" on "), ran[1].substringAfter(" on "))
    }

    @Test
    fun colourSchemeBundleHoldsTheGivenColours() {
        // A null third colour leaves the navigation bar key out of the bundle, while the fourth
        // colour is still put in.
        val bundle = HomeCommand(1, 2, null, 4).toBundle()
        assertEquals(1, bundle.getInt("android.support.customtabs.extra.TOOLBAR_COLOR"))
        assertEquals(2, bundle.getInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR"))
        assertEquals(false, bundle.containsKey("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR"))
        assertEquals(4, bundle.getInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR"))
    }

    @Test
    fun reportBuilderNeedsSignalAndBinaries() {
        val threads = ReadOnlyList<Any>()
        val signal = Signal("SIGSEGV", "SEGV_MAPERR", 16L)
        val binaries = ReadOnlyList<Any>("libapp.so")
        // With every part given, build keeps signal and binaries as the same objects and takes pid
        // 7 from the exit details.
        val report = SignalDao(threads, Failure("NPE", "null", null), ExitDetails(7, "app", 2, 100), signal, binaries).build()
        assertSame(signal, report.signal)
        assertSame(binaries, report.binaries)
        assertEquals(7, report.appExitInfo.pid)
        try {
            SignalDao(threads, null, null, null, null).build()
            fail("signal and binaries are required")
        } catch (e: IllegalStateException) {
            // The message names only signal and binaries, so the failure and the exit details may
            // be null.
            assertEquals("Missing required properties: signal binaries", e.message)
        }
    }
}

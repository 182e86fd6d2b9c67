/*
 * Sends each event on the executor without blocking the caller; if sending fails, it stores the
 * event and asks for a retry.
 */
package app.scheduling

import app.backend.EventUploader
import app.store.EventStore
import java.util.concurrent.Executor

// datatransport's DefaultScheduler: on its executor, sends an event; if sending fails, stores it and schedules a retry.
class EventScheduler(
    private val executor: Executor,
    private val uploader: EventUploader,
    private val workScheduler: WorkScheduler,
    private val eventStore: EventStore
) {
    fun schedule(event: Any?) {
        executor.execute {
            try {
                uploader.send(event)
            } catch (e: Exception) {
                // Only Exception subclasses are caught. The event is stored before the retry is
                // scheduled, so the retry finds it.
                eventStore.persist(event)
                workScheduler.schedule(1)
            }
        }
    }
}

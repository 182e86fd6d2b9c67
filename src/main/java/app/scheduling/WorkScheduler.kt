/*
 * Called with an attempt number when an upload must be retried.
 */
package app.scheduling

// The event scheduler's retry scheduler: plans a later upload attempt.
fun interface WorkScheduler {
    fun schedule(attempt: Int)
}

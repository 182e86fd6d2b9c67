/*
 * Has a single method, so a Kotlin lambda can be passed wherever one is needed.
 */
package app.backend

// The transport backend of the event scheduler: sends one event.
fun interface EventUploader {
    fun send(event: Any?)
}

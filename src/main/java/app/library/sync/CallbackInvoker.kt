/*
 * Runs an optional no-argument callback and does nothing when it is null.
 */
package app.library.sync

suspend fun (() -> Unit)?.invokeCallback() {
    this?.invoke()
}

package app.library.sync

// Yields null when there is no callback to run
suspend fun (() -> Unit)?.runNullableCallback(): Unit? {
    return this?.invoke()
}

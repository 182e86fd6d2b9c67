package app.continuation

// kotlin.coroutines Continuation.
typealias ResumeHandle = kotlin.coroutines.Continuation<Any?>

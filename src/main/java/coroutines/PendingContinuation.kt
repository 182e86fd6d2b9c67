package coroutines

// A continuation waiting for a Unit result.
typealias PendingContinuation = kotlin.coroutines.Continuation<Unit>

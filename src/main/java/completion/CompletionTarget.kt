package completion

// kotlinx.coroutines CompletableJob: completed when the awaited work ends.
typealias CompletionTarget = kotlinx.coroutines.CompletableJob

package continuation

import kotlin.coroutines.Continuation

// Kotlin's ContinuationImpl (internal in the stdlib): a BaseContinuation running in its completion's context.
abstract class ContinuationImpl(completion: Continuation<Any?>?) : BaseContinuation(completion)

package coroutines2

// kotlin.Unit as the screens' coroutine code names it: the one core.CoroutineResult.
typealias CoroutineResult = core.CoroutineResult

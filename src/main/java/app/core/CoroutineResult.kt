package app.core

// kotlin.Unit under the name the bridge lambdas return: the one core.CoroutineResult.
typealias CoroutineResult = core.CoroutineResult

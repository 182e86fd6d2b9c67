package contexts

// kotlin.coroutines CoroutineContext.Element.
typealias ContextElement = kotlin.coroutines.CoroutineContext.Element

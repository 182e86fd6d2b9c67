package app.scopes

// kotlinx.coroutines CoroutineScope.
typealias TaskScope = kotlinx.coroutines.CoroutineScope

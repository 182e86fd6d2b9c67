package collectors

import kotlin.coroutines.CoroutineContext

// kotlinx.coroutines SafeCollector: the context a flow is collected in, checked against each emission.
open class CheckedCollector(val collectContext: CoroutineContext)

package app.wrappers

import app.bridge.SourceHolder

// The wrapper a lazy (DispatchLambda kind 7) builds around its source, made once on first use.
class SourceWrapper(val source: SourceHolder)

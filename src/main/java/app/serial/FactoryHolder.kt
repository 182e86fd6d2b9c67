package app.serial

import app.args.ActionArgs

// A serializer factory held by a lazy: builds a result from the given arguments.
class FactoryHolder(val factory: (ActionArgs) -> Any?)

// The result the factory lambda hands back, wrapped for its caller.
class ResultWrapper(val result: app.results.ActionResult)

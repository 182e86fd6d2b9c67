package app.results

// What a FactoryHolder's factory builds.
interface ActionResult

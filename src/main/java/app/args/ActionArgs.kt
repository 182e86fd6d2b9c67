package app.args

// The arguments handed to a FactoryHolder's factory.
class ActionArgs(val values: List<Any?>)

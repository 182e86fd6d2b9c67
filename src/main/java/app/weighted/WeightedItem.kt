package app.weighted

// media3-dash's BaseUrl as the exclusion list picks it: a name (the URL or service location), a priority (lower is
// preferred) and a weight among items of the same priority.
class WeightedItem(@JvmField val name: String, @JvmField val priority: Int, @JvmField val weight: Int)

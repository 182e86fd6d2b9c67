package reflection

// kotlin.reflect.KTypeProjection.
typealias TypeProjection = kotlin.reflect.KTypeProjection

package app.collections

// kotlin.collections.ArrayDeque.
typealias ElementDeque<E> = kotlin.collections.ArrayDeque<E>

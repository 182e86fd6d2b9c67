package adapter

// The Observer that hands each value to a callback, under the name PlayerService uses.
typealias ObserverAdapter = observers.ObserverAdapter

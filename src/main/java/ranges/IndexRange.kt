package ranges

// kotlin.ranges.IntRange.
typealias IndexRange = IntRange

/*
 * The range's end is inclusive, so 0..2 takes three characters.
 */
package text

// kotlin.text CharSequence.substring(IntRange).
object TextRanges {
    @JvmStatic
    fun substring(text: CharSequence, range: IntRange): String = text.substring(range)
}

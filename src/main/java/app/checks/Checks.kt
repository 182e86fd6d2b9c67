/*
 * A null first yields the text "null" before second; for example, concat(null, 5) gives "null5".
 */
package app.checks

// kotlin.jvm.internal.Intrinsics.stringPlus under the name the DataStore lambda calls.
object Checks {
    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second
}

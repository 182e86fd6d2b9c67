/*
 * Static forwarders of the standard contains and last, callable from Java.
 */
package collections

// kotlin.collections contains / last, as the merged lambdas call them.
object CollectionHelpers {
    @JvmStatic
    fun contains(collection: Collection<*>, element: Any?): Boolean = collection.contains(element)

    /**
     * last throws NoSuchElementException on an empty list.
     */
    @JvmStatic
    fun last(list: List<*>): Any? = list.last()
}

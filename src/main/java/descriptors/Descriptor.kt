/*
 * Describes a serializable type by name, kind, annotations and indexed elements. The index lookups
 * take values from 0 to elementCount() - 1.
 */
package descriptors

// kotlinx.serialization SerialDescriptor as the copied serializer lambdas read it
// (also app.descriptors.Descriptor and app.bridge.LookupTable).
interface Descriptor {
    val name: String
    val annotations: List<Annotation>
    fun kind(): Any
    fun elementCount(): Int
    fun label(index: Int): String
    fun annotationsAt(index: Int): List<Annotation>
    fun elementDescriptor(index: Int): Descriptor
}

/*
 * Snapshots the builder's lists into read-only copies at construction, so elements added to the
 * builder later never reach the descriptor. Element lookups index into those copies by position
 * and throw for an index outside 0 until elementCount().
 */
package descriptors

// kotlinx.serialization SerialDescriptorImpl: the descriptor buildSerialDescriptor returns
// (also app.descriptors.BuiltDescriptor).
class DescriptorData(
    override val name: String,
    private val kind: Any,
    builder: DescriptorBuilder,
    val typeParameters: List<Descriptor>,
) : Descriptor {
    override val annotations: List<Annotation> = builder.annotations
    val elementNames: List<String> = builder.elementNames.toList()
    val elementDescriptors: List<Descriptor> = builder.elementDescriptors.toList()
    private val elementAnnotations: List<List<Annotation>> = builder.elementAnnotations.toList()
    /**
     * Holds the type parameters, not the elements.
     */
    val childDescriptors: Array<Descriptor> = typeParameters.toTypedArray()

    override fun kind(): Any = kind
    override fun elementCount(): Int = elementNames.size
    override fun label(index: Int): String = elementNames[index]
    override fun annotationsAt(index: Int): List<Annotation> = elementAnnotations[index]
    override fun elementDescriptor(index: Int): Descriptor = elementDescriptors[index]
    /**
     * Prints the name and then each element as label and element descriptor name, for example
     * Song(id: kotlin.Long, title: kotlin.String). With no elements it prints Song().
     */
    override fun toString(): String =
        elementNames.indices.joinToString(", ", "$name(", ")") { elementNames[it] + ": " + elementDescriptors[it].name }
}

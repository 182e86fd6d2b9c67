/*
 * Keeps three parallel lists, with one entry per element at the same index, which DescriptorData
 * copies when the descriptor is built.
 */
package descriptors

// kotlinx.serialization ClassSerialDescriptorBuilder: collects the elements of a descriptor being built.
class DescriptorBuilder(val serialName: String) {
    var annotations: List<Annotation> = emptyList()
    val elementNames = ArrayList<String>()
    val elementDescriptors = ArrayList<Descriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()

    companion object {
        @JvmStatic
        fun element(builder: DescriptorBuilder, name: String, descriptor: Descriptor) {
            // Names must be unique. Adding "id" twice throws IllegalArgumentException before
            // anything is appended, so the three lists stay equal in length. Each element starts
            // with no annotations.
            require(name !in builder.elementNames) { "Element with name '$name' is already registered in ${builder.serialName}" }
            builder.elementNames.add(name)
            builder.elementDescriptors.add(descriptor)
            builder.elementAnnotations.add(emptyList())
        }
    }
}

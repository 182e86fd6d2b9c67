/*
 * Builds a descriptor by running the caller's lambda on a fresh builder and freezing the result.
 * It also hashes a descriptor from its name, its type parameters, its element labels and its
 * element kinds.
 */
package descriptors

// kotlinx.serialization's buildSerialDescriptor and the descriptors' hashCodeImpl, for the app's descriptor types.
fun buildSerialDescriptor(serialName: String, kind: Any, typeParameters: Array<out Descriptor>, builder: Any): Descriptor {
    // A name of only spaces throws IllegalArgumentException before the builder runs.
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    val sdBuilder = DescriptorBuilder(serialName)
    @Suppress("UNCHECKED_CAST")
    (builder as (DescriptorBuilder) -> Any?).invoke(sdBuilder)
    return DescriptorData(serialName, kind, sdBuilder, typeParameters.toList())
}

fun hashCodeImpl(descriptor: Descriptor, typeParams: Array<Descriptor>): Int {
    var result = descriptor.name.hashCode()
    result = 31 * result + typeParams.contentHashCode()
    val names = (0 until descriptor.elementCount()).map { descriptor.label(it) }
    val kinds = (0 until descriptor.elementCount()).map { descriptor.elementDescriptor(it).kind() }
    result = 31 * result + names.hashCode()
    result = 31 * result + kinds.hashCode()
    return result
}

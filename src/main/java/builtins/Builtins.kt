/*
 * Collects serialization names that the app's code refers to: two aliases onto app.serial types
 * and one shared string descriptor.
 */
package builtins

// kotlinx.serialization EnumSerializer: the one app.serial.SerialSource.
typealias SerialSource = app.serial.SerialSource

// kotlinx.serialization PluginGeneratedSerialDescriptor: the one app.serial.FlagBuilder.
typealias ClassDescriptorBase = app.serial.FlagBuilder

// kotlinx.serialization String.serializer(): its primitive descriptor.
object SerializerRef {
    /**
     * Built once when the object loads and shared by every caller, with serial name kotlin.String
     * and kind STRING.
     */
    @JvmField
    val descriptor: descriptors.Descriptor = descriptors.DescriptorData(
        "kotlin.String", descriptors.ValueKind("STRING"), descriptors.DescriptorBuilder("kotlin.String"), emptyList())
}

/*
 * Exposes the ENUM kind twice: as the EnumKind object and as DescriptorKinds.ENUM, which is typed
 * Any but refers to that same single object.
 */
package app.bridge

// kotlinx.serialization SerialDescriptor, as the enum lambdas name it: the one descriptors.Descriptor.
typealias LookupTable = descriptors.Descriptor

// The descriptor-builder lambda (kind 23): the one MultiCallback.
typealias BuilderLambda = MultiCallback

// kotlinx.serialization SerialKind.ENUM.
object EnumKind : descriptors.ValueKind("ENUM")

// kotlinx.serialization SerialKind's constants, as the enum descriptor lambda names them.
object DescriptorKinds {
    @JvmField
    val ENUM: Any = EnumKind
}

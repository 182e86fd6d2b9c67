package app.serial

import descriptors.Descriptor

// kotlinx.serialization EnumSerializer: the enum's values, a descriptor given up front, annotations
// (also builtins.SerialSource).
class SerialSource(
    val values: Array<out Enum<*>>,
    val presetDescriptor: Descriptor? = null,
    val annotations: List<Annotation> = emptyList(),
)

package app.descriptors

// kotlinx.serialization SerialDescriptor: the one descriptors.Descriptor.
typealias Descriptor = descriptors.Descriptor

// kotlinx.serialization's built descriptor: the one descriptors.DescriptorData.
typealias BuiltDescriptor = descriptors.DescriptorData

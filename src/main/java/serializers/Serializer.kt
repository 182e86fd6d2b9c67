/*
 * Minimal serializer type: an implementation only needs to expose its descriptor.
 */
package serializers

import descriptors.Descriptor

// kotlinx.serialization KSerializer, as far as the copied lambdas read it.
interface Serializer<T> {
    val descriptor: Descriptor
}

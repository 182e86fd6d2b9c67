/*
 * A shared lambda that adds nothing, so a descriptor built with it has no elements.
 */
package coroutines

import descriptors.DescriptorBuilder

// kotlinx.serialization buildSerialDescriptor's default builder action: adds nothing.
object BuilderActions {
    @JvmField
    val DEFAULT: (DescriptorBuilder) -> Any? = { }
}

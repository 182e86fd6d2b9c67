/*
 * Delegates every member to original except name and toString. name appends the class's simple
 * name, so original name "Foo" bound to class Bar gives "Foo<Bar>".
 */
package app.descriptors

import kotlin.reflect.KClass

// kotlinx.serialization ContextDescriptor: a descriptor tied to the class it was made for.
class ClassBoundDescriptor(private val original: Descriptor, val kClass: KClass<*>) : Descriptor by original {
    override val name: String = "${original.name}<${kClass.simpleName}>"
    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}

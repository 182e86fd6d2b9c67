/*
 * Builds an enum-like descriptor one element at a time. The three lists are indexed in step, so
 * position i in each describes the same element.
 */
package app.serial

import descriptors.Descriptor

// kotlinx.serialization PluginGeneratedSerialDescriptor: a descriptor filled element by element
// (also builtins.ClassDescriptorBase).
open class FlagBuilder(override val name: String, elementsCount: Int) : Descriptor {
    val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)
    private val elements = ArrayList<Descriptor>(elementsCount)
    override val annotations: List<Annotation> get() = emptyList()

    /**
     * Appends to all three lists together, and the capacity given is only a starting size, not a
     * limit. Adding RED to a descriptor named Color gives its element descriptor the name
     * Color.RED.
     */
    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
        elements.add(descriptors.DescriptorData(this.name + "." + name, app.bridge.EnumKind, descriptors.DescriptorBuilder(name), emptyList()))
    }

    override fun kind(): Any = app.bridge.EnumKind
    override fun elementCount(): Int = names.size
    /**
     * An index outside 0 until elementCount throws IndexOutOfBoundsException.
     */
    override fun label(index: Int): String = names[index]
    override fun annotationsAt(index: Int): List<Annotation> = emptyList()
    override fun elementDescriptor(index: Int): Descriptor = elements[index]
}

package com.facebook.appevents

import descriptors.Descriptor

// R8-merged helper; bgD8BgCBDCDd9d is kotlinx.serialization's descriptor hashCodeImpl.
object gB9cgB_2 {
    @JvmStatic
    fun bgD8BgCBDCDd9d(descriptor: Descriptor, typeParams: Array<Descriptor>): Int {
        var result = descriptor.name.hashCode()
        result = 31 * result + typeParams.contentHashCode()
        val names = (0 until descriptor.elementCount()).map { descriptor.label(it) }
        val kinds = (0 until descriptor.elementCount()).map { descriptor.elementDescriptor(it).kind() }
        result = 31 * result + names.hashCode()
        result = 31 * result + kinds.hashCode()
        return result
    }
}

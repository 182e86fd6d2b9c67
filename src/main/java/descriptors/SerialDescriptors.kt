package com.facebook.appevents

import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorData

// R8-merged helpers; BBCgC is kotlinx.serialization buildSerialDescriptor.
object B99gCc9BgG8CbGb_2 {
    @JvmStatic
    fun BBCgC(serialName: String, kind: Any, typeParameters: Array<out Descriptor>, builder: Any): Descriptor {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        val sdBuilder = DescriptorBuilder(serialName)
        @Suppress("UNCHECKED_CAST")
        (builder as (DescriptorBuilder) -> Any?).invoke(sdBuilder)
        return DescriptorData(serialName, kind, sdBuilder, typeParameters.toList())
    }
}

package serializers

import kotlin.reflect.KClass

// kotlinx.serialization PolymorphicSerializer: the base class and its annotations
// (also app.serializers.BaseClassSerializer).
class PolymorphicTypeSerializer(val baseClass: KClass<*>, val annotations: List<Annotation> = emptyList())

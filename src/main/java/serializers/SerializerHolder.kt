package serializers

// kotlinx.serialization TripleSerializer: the serializers of a triple's three parts.
class SerializerHolder(val first: Serializer<*>, val second: Serializer<*>, val third: Serializer<*>)

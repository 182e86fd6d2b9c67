package app.serializers

// kotlinx.serialization PolymorphicSerializer: the one serializers.PolymorphicTypeSerializer.
typealias BaseClassSerializer = serializers.PolymorphicTypeSerializer

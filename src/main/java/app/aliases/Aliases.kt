package app.aliases

// kotlinx.serialization.json JsonNames: other names an element may be read under.
@Target(AnnotationTarget.PROPERTY)
annotation class Aliases(vararg val names: String)

// kotlinx.serialization.json JsonConfiguration, the one setting the names lambda reads.
class ScanConfig(val caseInsensitiveEnums: Boolean = false)

// kotlinx.serialization.json Json: its configuration.
class ScanOptions(val config: ScanConfig = ScanConfig())

package nodes

// kotlinx.serialization.json JsonElement: a node of an encoded JSON tree.
interface Node

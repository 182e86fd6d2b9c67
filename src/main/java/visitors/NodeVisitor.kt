/*
 * Stores each visited node under its key in visit order, with a repeated key replacing its node;
 * subclasses may override visit.
 */
package visitors

import nodes.Node

// kotlinx.serialization.json JsonTreeEncoder: the element names on the way down and the object built.
open class NodeVisitor {
    val names = ArrayList<String>()
    val content = LinkedHashMap<String, Node>()

    open fun visit(key: String, node: Node) {
        content[key] = node
    }
}

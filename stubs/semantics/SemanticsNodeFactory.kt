// Stand-in for the UI toolkit's SemanticsNode(layoutNode, mergingEnabled): the node owned by the layout node's outermost semantics node.
package semantics

import nodes.LayoutNode

fun SemanticsNode(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
    val config = layoutNode.collapsedSemantics()
    return SemanticsNode(layoutNode.nodes.head(8)!!, mergingEnabled, layoutNode, config ?: SemanticsConfiguration())
}

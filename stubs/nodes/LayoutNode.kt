// Stand-in for the UI toolkit's LayoutNode: id, parent, children, isAttached, isDeactivated, node chain (nodes), collapsed semantics configuration.
package nodes

import semantics.SemanticsConfiguration
import semantics.SemanticsModifierNode

class LayoutNode(val id: Int, val isVirtual: Boolean = false) {
    var parent: LayoutNode? = null
        private set
    val children = Children()

    /** A virtual node is never attached. */
    var isAttached: Boolean = !isVirtual

    @JvmField
    var isDeactivated: Boolean = false

    @JvmField
    val nodes = NodeChain()

    /** What the chain's semantics nodes write, in chain order; null without one. */
    fun collapsedSemantics(): SemanticsConfiguration? {
        // Built anew on each call; Compose's LayoutNode caches this configuration.
        val semantics = nodes.nodes.filterIsInstance<SemanticsModifierNode>()
        if (semantics.isEmpty()) return null
        return SemanticsConfiguration().also { config -> semantics.forEach { it.block(config) } }
    }

    /**
     * Reparents without the check Compose's insertAt makes, that the child has no parent yet.
     */
    fun add(child: LayoutNode) {
        child.parent = this
        children.add(child)
    }

    /** The children as a vector: its content and its size. */
    class Children {
        var content: Array<Any?> = arrayOfNulls(4)
        var size: Int = 0

        fun add(item: Any?) {
            if (size == content.size) content = content.copyOf(size * 2)
            content[size++] = item
        }
    }

    /** The modifier nodes of a layout node, outermost first. */
    class NodeChain {
        val nodes = ArrayList<ModifierNode>()

        /** Whether a node of any kind in [mask] is in the chain. */
        fun has(mask: Int): Boolean = nodes.any { it.kindSet and mask != 0 }

        /** The outermost node of a kind in [mask]. */
        fun head(mask: Int): ModifierNode? = nodes.firstOrNull { it.kindSet and mask != 0 }

        /** The outermost semantics node whose own configuration merges its descendants. */
        fun outerMergingSemantics(): ModifierNode? =
            nodes.firstOrNull { it is SemanticsModifierNode && SemanticsConfiguration().also(it.block).isMergingSemanticsOfDescendants }
    }
}

// Stand-in for the UI toolkit's LayoutNode: id (i), parent (n), children (p), attached (x), deactivated (L), node chain (C), semantics configuration (l).
package m0

import semantics.g_2
import nodes.ModifierNode
import semantics.j_2

class z_2(val i: Int, val isVirtual: Boolean = false) {
    private var parent: z_2? = null
    private val children = Children()

    /** A virtual node is never attached. */
    var attached: Boolean = !isVirtual

    @JvmField
    var L: Boolean = false

    @JvmField
    val C = Chain()

    fun n(): z_2? = parent

    fun p(): Children = children

    fun x(): Boolean = attached

    /** What the chain's semantics nodes write, in chain order; null without one. */
    fun l(): g_2? {
        val semantics = C.nodes.filterIsInstance<j_2>()
        if (semantics.isEmpty()) return null
        return g_2().also { config -> semantics.forEach { it.block(config) } }
    }

    fun add(child: z_2) {
        child.parent = this
        children.add(child)
    }

    /** The children as a vector: content (h) and size (j). */
    class Children {
        var h: Array<Any?> = arrayOfNulls(4)
        var j: Int = 0

        fun add(item: Any?) {
            if (j == h.size) h = h.copyOf(j * 2)
            h[j++] = item
        }
    }

    /** The modifier nodes of a layout node, outermost first. */
    class Chain {
        val nodes = ArrayList<ModifierNode>()

        /** Whether a node of any kind in [mask] is in the chain. */
        fun f(mask: Int): Boolean = nodes.any { it.kindSet and mask != 0 }

        /** The outermost node of a kind in [mask]. */
        fun head(mask: Int): ModifierNode? = nodes.firstOrNull { it.kindSet and mask != 0 }

        /** The outermost semantics node whose own configuration merges its descendants. */
        fun outerMergingSemantics(): ModifierNode? =
            nodes.firstOrNull { it is j_2 && g_2().also(it.block).i }
    }
}

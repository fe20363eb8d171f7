package semantics

import app.autofill.ErrorReporter
import geometry.Rect
import nodes.LayoutNode
import nodes.NodeCoordinator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class SemanticsNodeTest {
    private fun node(id: Int, parent: LayoutNode?, block: ((g_2) -> Unit)? = null) = LayoutNode(id).also { node ->
        block?.let { node.nodes.nodes.add(j_2(it)) }
        parent?.add(node)
    }

    @Test
    fun aMergingNodeHasMergedChildrenConfigParentAndBounds() {
        val root = node(1, null) { it.i = true; it.h[n_2.a] = listOf("Card") }
        node(3, node(2, root)) { it.h[n_2.a] = listOf("Title") }
        val button = node(4, root) { it.i = true; it.h[n_2.a] = listOf("Buy") }
        val rootCoordinator = NodeCoordinator(root.nodes.nodes[0], null, 5f, 7f, 100f, 100f)
        NodeCoordinator(button.nodes.nodes[0].apply { isAttached = true }, rootCoordinator, 10f, 90f, 40f, 20f)

        val semantics = ErrorReporter.semanticsNodeOf(root, true)
        assertEquals(listOf("Card", "Title"), semantics.collapsedConfigurationNode.h[n_2.a])
        val child = semantics.getChildren().single()
        assertEquals(4, child.id)
        assertEquals(1, child.parent!!.id)
        assertEquals(Rect(10f, 90f, 50f, 100f), child.boundsInRoot)
        assertEquals(Rect(15f, 97f, 55f, 107f), child.boundsInWindow)
    }

    @Test
    fun mergingDropsClearedSubtreesAndKeepsMergingChildrenApart() {
        val root = node(1, null) { it.i = true; it.h[n_2.a] = listOf("Root") }
        val cleared = node(2, root) { it.j = true; it.h[n_2.a] = listOf("Cleared") }
        node(3, cleared) { it.h[n_2.a] = listOf("Hidden") }
        node(4, root) { it.i = true; it.h[n_2.a] = listOf("Own") }
        node(5, root) { it.h[n_2.r] = e_2(); it.h[n_2.a] = listOf("Child") }

        val semantics = ErrorReporter.semanticsNodeOf(root, true)
        val merged = semantics.collapsedConfigurationNode
        assertEquals(listOf("Root", "Cleared", "Child"), merged.h[n_2.a])
        // A merge giving null (a role) leaves the entry as it was.
        assertFalse(merged.h.containsKey(n_2.r))
        assertEquals(listOf(4), semantics.getChildren().map { it.id })
    }

    @Test
    fun unmergedChildrenGetFakeChildrenAndParentsDependOnMerging() {
        val role = e_2()
        val root = node(1, null) { it.i = true; it.h[n_2.a] = listOf("Card"); it.h[n_2.r] = role }
        val leaf = node(3, node(2, root) {}) { it.h[n_2.a] = listOf("Leaf") }

        val semantics = ErrorReporter.semanticsNodeOf(root, false)
        val children = semantics.getChildren(withFakeNode = true)
        assertEquals(listOf(2_000_000_001, 2, 1_000_000_001), children.map { it.id })
        assertEquals(listOf("Card"), children[0].config.h[n_2.a])
        assertSame(role, children[2].config.h[n_2.r])
        assertSame(semantics, children[0].parent)

        assertEquals(2, ErrorReporter.semanticsNodeOf(leaf, false).parent!!.id)
        assertEquals(1, ErrorReporter.semanticsNodeOf(leaf, true).parent!!.id)
    }
}

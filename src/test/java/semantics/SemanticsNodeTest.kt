/*
 * Builds small LayoutNode trees, wraps a node in SemanticsNode and checks what it reports. The
 * checks cover the ContentDescription lists merged into a merging root, which descendants stay
 * separate children, parent links, bounds worked out from NodeCoordinator values, and the fake
 * children that carry a node's own properties. A node takes part in semantics only when the node
 * helper is given a block, and the boolean passed to SemanticsNode changes the parent that is
 * found.
 */
package semantics

import geometry.Rect
import nodes.LayoutNode
import nodes.NodeCoordinator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import semantics.SemanticsProperties.ContentDescription

class SemanticsNodeTest {
    /**
     * A null block adds no SemanticsModifierNode, while an empty block {} still adds one that sets
     * nothing; node 2 differs this way between the first and last tests.
     */
    private fun node(id: Int, parent: LayoutNode?, block: ((SemanticsConfiguration) -> Unit)? = null) = LayoutNode(id).also { node ->
        block?.let { node.nodes.nodes.add(SemanticsModifierNode(it)) }
        parent?.add(node)
    }

    @Test
    fun aMergingNodeHasMergedChildrenConfigParentAndBounds() {
        val root = node(1, null) { it.isMergingSemanticsOfDescendants = true; it.props[ContentDescription] = listOf("Card") }
        node(3, node(2, root)) { it.props[ContentDescription] = listOf("Title") }
        val button = node(4, root) { it.isMergingSemanticsOfDescendants = true; it.props[ContentDescription] = listOf("Buy") }
        val rootCoordinator = NodeCoordinator(root.nodes.nodes[0], null, 5f, 7f, 100f, 100f)
        NodeCoordinator(button.nodes.nodes[0].apply { isAttached = true }, rootCoordinator, 10f, 90f, 40f, 20f)

        val semantics = SemanticsNode(root, true)
        // Title reaches the list through node 2, which has no semantics of its own. Buy stays out
        // because node 4 merges its own descendants, which also makes it the single child.
        assertEquals(listOf("Card", "Title"), semantics.collapsedConfigurationNode.props[ContentDescription])
        val child = semantics.getChildren().single()
        assertEquals(4, child.id)
        assertEquals(1, child.parent!!.id)
        assertEquals(Rect(10f, 90f, 50f, 100f), child.boundsInRoot)
        // The window bounds are the root bounds moved by the root coordinator's 5 and 7: 10+5,
        // 90+7, 50+5 and 100+7. In the root bounds the right edge 50 is 10+40, yet the bottom
        // stays 100 although 90+20 is 110.
        assertEquals(Rect(15f, 97f, 55f, 107f), child.boundsInWindow)
    }

    @Test
    fun mergingDropsClearedSubtreesAndKeepsMergingChildrenApart() {
        val root = node(1, null) { it.isMergingSemanticsOfDescendants = true; it.props[ContentDescription] = listOf("Root") }
        val cleared = node(2, root) { it.isClearingSemantics = true; it.props[ContentDescription] = listOf("Cleared") }
        node(3, cleared) { it.props[ContentDescription] = listOf("Hidden") }
        node(4, root) { it.isMergingSemanticsOfDescendants = true; it.props[ContentDescription] = listOf("Own") }
        node(5, root) { it.props[SemanticsProperties.Role] = Role(); it.props[ContentDescription] = listOf("Child") }

        val semantics = SemanticsNode(root, true)
        val merged = semantics.collapsedConfigurationNode
        // Cleared's own text merges but its child's Hidden does not, and node 4's Own stays apart
        // as the only child.
        assertEquals(listOf("Root", "Cleared", "Child"), merged.props[ContentDescription])
        // A merge giving null (a role) leaves the entry as it was.
        assertFalse(merged.props.containsKey(SemanticsProperties.Role))
        assertEquals(listOf(4), semantics.getChildren().map { it.id })
    }

    @Test
    fun unmergedChildrenGetFakeChildrenAndParentsDependOnMerging() {
        val role = Role()
        val root = node(1, null) { it.isMergingSemanticsOfDescendants = true; it.props[ContentDescription] = listOf("Card"); it.props[SemanticsProperties.Role] = role }
        val leaf = node(3, node(2, root) {}) { it.props[ContentDescription] = listOf("Leaf") }

        val semantics = SemanticsNode(root, false)
        val children = semantics.getChildren(withFakeNode = true)
        assertEquals(listOf(2_000_000_001, 2, 1_000_000_001), children.map { it.id })
        assertEquals(listOf("Card"), children[0].config.props[ContentDescription])
        assertSame(role, children[2].config.props[SemanticsProperties.Role])
        assertSame(semantics, children[0].parent)

        assertEquals(2, SemanticsNode(leaf, false).parent!!.id)
        // With merging on, the leaf's parent skips node 2, which has only an empty block, and is
        // the merging root 1.
        assertEquals(1, SemanticsNode(leaf, true).parent!!.id)
    }
}

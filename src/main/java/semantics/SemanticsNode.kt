package semantics

import app.flow.AppUtils
import geometry.Rect
import layout.boundsInWindow
import layout.findRootCoordinates
import nodes.LayoutNode
import nodes.ModifierNode
import nodes.NodeCoordinator

class SemanticsNode(

    val owner: ModifierNode,

    val mergingEnabled: Boolean,
    val layoutNode: LayoutNode,
    val config: SemanticsConfiguration,
) {
    var isFake: Boolean = false

    var fakeParent: SemanticsNode? = null

    /**
     * The id of the [LayoutNode] that this [SemanticsNode] created
     */
    val id: Int = layoutNode.id

    /**
     * The [NodeCoordinator] of this node; a fake node uses the one of its parent.
     */
    val layoutNodeWrapper: NodeCoordinator?
        get() {
            // A fake node has no coordinator of its own, so it borrows its parent's. It is null
            // when no parent is found.
            if (isFake) return findParentNode()?.layoutNodeWrapper
            val outerSemantics = layoutNode.nodes.outerMergingSemantics()
            // Falls back to owner when the layout node has no outer semantics.
            return AppUtils.requireCoordinator(outerSemantics ?: owner, 8)
        }

    /**
     * The bounds of this node in the root; [Rect.Zero] when it is not attached.
     */
    val boundsInRoot: Rect
        get() {
            val wrapper = layoutNodeWrapper?.takeIf { it.tail.isAttached } ?: return Rect.Zero
            return wrapper.findRootCoordinates().localBoundingBoxOf(wrapper, true)
        }

    /**
     * The bounds of this node in the window; [Rect.Zero] when it is not attached.
     */
    val boundsInWindow: Rect
        get() {
            val wrapper = layoutNodeWrapper?.takeIf { it.tail.isAttached } ?: return Rect.Zero
            return wrapper.boundsInWindow()
        }

    /**
     * The parent [SemanticsNode] of this node.
     */
    val parent: SemanticsNode?
        get() = findParentNode()

    /**
     * The [SemanticsConfiguration] for the current node. If [isMergingSemantics] is true, it is a copy
     * of this node's data merged with the data of its children.
     */
    val collapsedConfigurationNode: SemanticsConfiguration
        get() {
            return if (!isMergingSemantics) {
                config
            } else {
                // A fresh config is built on every read, so merging never writes into this node's
                // own config. The flags and this node's entries go in before the children's.
                val unmergedConfig = config
                val collapsedConfig = SemanticsConfiguration()
                collapsedConfig.isMergingSemanticsOfDescendants = unmergedConfig.isMergingSemanticsOfDescendants
                collapsedConfig.isClearingSemantics = unmergedConfig.isClearingSemantics
                collapsedConfig.props.putAll(unmergedConfig.props)
                mergeConfigInto(collapsedConfig)
                collapsedConfig
            }
        }

    /**
     * Whether the current node is the root node of a merge tree.
     */
    val isMergingSemantics: Boolean get() = mergingEnabled && config.isMergingSemanticsOfDescendants

    /**
     * A fake node is never empty. A real one is empty only with no children (fake ones included)
     * and no ancestor whose config merges its descendants.
     */
    val isEmptyTree: Boolean get() = !isFake && getReplacedChildren().isEmpty() &&
            findOneLayoutNodeParentWithSemantics() == null

    private fun findOneLayoutNodeParentWithSemantics(): LayoutNode? {
        var current: LayoutNode? = layoutNode.parent
        while (current != null) {
            // A null collapsedSemantics() counts as not set.
            if (current.collapsedSemantics()?.isMergingSemanticsOfDescendants == true) {
                return current
            }
            current = current.parent
        }
        return null
    }

    /**
     * Creates a fake child node that isn't associated with a real [LayoutNode].
     */
    fun createChild(key: Role?, block: (SemanticsConfiguration) -> Unit): SemanticsNode {
        val config = SemanticsConfiguration()
        config.isMergingSemanticsOfDescendants = false
        config.isClearingSemantics = false
        block.invoke(config)

        return SemanticsNode(
            owner = SemanticsModifierNode(block),
            mergingEnabled = false,
            layoutNode = child_LayoutNode(key),
            config = config,
        ).also {
            it.isFake = true
            it.fakeParent = this
        }
    }

    /**
     * Creates a virtual [LayoutNode] that is not attached in the tree, with an id offset from this node's id.
     */
    private fun SemanticsNode.child_LayoutNode(key: Role?): LayoutNode {
        // The offsets keep fake ids apart from real ones. With id 5, a keyed child gets
        // 1_000_000_005 and an unkeyed one 2_000_000_005. Int addition wraps, so an id above
        // 147_483_647 gives an unkeyed child a negative id.
        return LayoutNode(id + if (key != null) 1_000_000_000 else 2_000_000_000, true)
    }

    fun getChildren(
        forceActualReplacedChildren: Boolean = !mergingEnabled,
        withFakeNode: Boolean = false,
        includeReplacedNodes: Boolean = false,
    ): List<SemanticsNode> {
        // With config clearing semantics and actual children not forced, the node reports no children.
        if (!forceActualReplacedChildren && config.isClearingSemantics) {
            return emptyList()
        }
        return if (isMergingSemantics) {
            val mergingChildren = ArrayList<SemanticsNode>()
            collectMergedChildren(mergingChildren)
            mergingChildren
        } else {
            getChildrenUnmerged(withFakeNode, includeReplacedNodes)
        }
    }

    fun collectMergedChildren(list: MutableList<SemanticsNode>) {
        val children = getChildrenUnmerged(withFakeNode = false, includeReplacedNodes = false)
        val size = children.size
        for (index in 0 until size) {
            val child = children[index]
            // A merging child is kept whole. A child clearing semantics is dropped along with its subtree.
            // Any other child is looked through to its descendants.
            if (child.isMergingSemantics) {
                list.add(child)
            } else if (!child.config.isClearingSemantics) {
                child.collectMergedChildren(list)
            }
        }
    }

    fun getChildrenUnmerged(
        withFakeNode: Boolean,
        includeReplacedNodes: Boolean,
    ): List<SemanticsNode> {
        // A fake node has no layout children to collect.
        if (isFake) return emptyList()
        val children = ArrayList<SemanticsNode>()
        collectNodes(layoutNode, children, includeReplacedNodes)

        if (withFakeNode) {
            val role = config.getOrNull(SemanticsProperties.Role)
            if (role != null &&
                config.isMergingSemanticsOfDescendants &&
                children.isNotEmpty()
            ) {
                // Added only when this node merges its descendants and already has real children.
                children.add(createChild(role) {
                    it.props[SemanticsProperties.Role] = role
                })
            }

            val contentDescription = SemanticsProperties.ContentDescription
            val properties = config.props
            if (properties.containsKey(contentDescription) && children.isNotEmpty() && config.isMergingSemanticsOfDescendants) {
                // Only the first text entry is used. A null or empty list adds nothing.
                val text = (properties[contentDescription] as List<*>?)?.firstOrNull() as String?
                if (text != null) {
                    val frameworkChild: SemanticsNode = createChild(null) {
                        it.props[contentDescription] = listOf(text)
                    }
                    // Index 0 puts the text child ahead of the real children.
                    children.add(0, frameworkChild)
                }
            }
        }
        return children
    }

    /**
     * Collects the [SemanticsNode]s of the descendants of [currentLayoutNode]. A child that has
     * semantics is added to [list]; otherwise its own children are searched.
     *
     * @param currentLayoutNode The current [LayoutNode]
     * @param list Receives the collected nodes
     * @param includeReplacedNodes Also take deactivated children
     */
    fun collectNodes(
        currentLayoutNode: LayoutNode,
        list: ArrayList<SemanticsNode>,
        includeReplacedNodes: Boolean,
    ) {
        val children = currentLayoutNode.children
        val size = children.size
        if (size > 0) {
            val content = children.content
            var index = 0
            // The size check guards the do-while, so an empty child list never reads content[0].
            do {
                val child = content[index] as LayoutNode
                // Nodes not attached are skipped with their whole subtree. Deactivated nodes are
                // skipped too, unless includeReplacedNodes is set.
                if (child.isAttached &&
                    (includeReplacedNodes || !child.isDeactivated)
                ) {
                    // Only the nearest semantics-bearing node on each path is added. Nodes without
                    // semantics are searched through.
                    if (child.nodes.has(8)) {
                        list.add(SemanticsNode(child, mergingEnabled))
                    } else {
                        collectNodes(child, list, includeReplacedNodes)
                    }
                }
            } while (++index < size)
        }
    }

    /**
     * Returns the parent node in the semantics tree: the fake parent if there is one, else,
     * when [mergingEnabled] is set, the nearest ancestor merging its descendants, else the
     * nearest ancestor with semantics.
     */
    private fun findParentNode(): SemanticsNode? {
        fakeParent?.let { return it }

        // When merging, the nearest ancestor merging its descendants wins. Otherwise, or if there is
        // none, the walk goes up to the nearest ancestor whose chain has a semantics node (nodes.has(8)).
        var parentLayoutNode: LayoutNode? = if (mergingEnabled) findOneLayoutNodeParentWithSemantics() else null
        if (parentLayoutNode == null) {
            parentLayoutNode = layoutNode.parent
            while (parentLayoutNode != null && !parentLayoutNode.nodes.has(8)) {
                parentLayoutNode = parentLayoutNode.parent
            }
        }
        if (parentLayoutNode == null) return null

        return SemanticsNode(parentLayoutNode, mergingEnabled)
    }

    fun getReplacedChildren(): List<SemanticsNode> {
        return getChildren(forceActualReplacedChildren = false, withFakeNode = true)
    }

    /**
     * Merges the configs of the non-merging descendants into [collapsedConfig].
     */
    fun mergeConfigInto(collapsedConfig: SemanticsConfiguration) {
        // A node clearing semantics contributes nothing, and its descendants are not visited.
        if (config.isClearingSemantics) return
        val children = getChildrenUnmerged(withFakeNode = false, includeReplacedNodes = false)
        val size = children.size
        for (index in 0 until size) {
            val child = children[index]
            // A merging child keeps its own config, and its subtree is skipped.
            if (child.isMergingSemantics) continue
            // Merge child config into collapsedConfig
            for ((key, value) in child.config.props) {
                val properties = collapsedConfig.props
                val existingValue = properties[key]
                @Suppress("UNCHECKED_CAST")
                key as SemanticsPropertyKey<Any?>
                // The key's merge function combines the existing and new values. A null result
                // leaves the existing entry unchanged.
                val mergedValue = key.mergePolicy(existingValue, value)
                if (mergedValue != null) {
                    properties[key] = mergedValue
                }
            }

            // Descend into the child's own children
            child.mergeConfigInto(collapsedConfig)
        }
    }
}

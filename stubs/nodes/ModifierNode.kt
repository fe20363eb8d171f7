// Stand-in for the UI toolkit's Modifier.Node: its kinds (kindSet; 8 is semantics), whether it is attached and its coordinator.
package nodes

open class ModifierNode(val kindSet: Int = 0) {
    var isAttached: Boolean = false
    var coordinator: NodeCoordinator? = null
}

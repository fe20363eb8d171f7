// Stand-in for the UI toolkit's Modifier.Node: its kinds (8 is semantics), whether it is attached (t) and its coordinator.
package N

open class k_2(val kindSet: Int = 0) {
    var t: Boolean = false
    var coordinator: m0.X_2? = null
}

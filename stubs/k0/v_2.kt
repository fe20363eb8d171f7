// Stand-in for the UI toolkit's Placeable: a measured child with its size.
package k0

interface v_2 {
    val width: Int
    val height: Int
}

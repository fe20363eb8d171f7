// Stand-in for the UI toolkit's Placeable: a measured child with its size.
package layout

interface Placeable {
    val width: Int
    val height: Int
}

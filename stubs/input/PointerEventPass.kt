// Stand-in for Compose's PointerEventPass: the pass a pointer event is read in.
package input

enum class PointerEventPass {
    Main,
    Final,
}

// Stand-in for Compose's PointerEventPass: the pass a pointer event is read in.
package g0

enum class g_2 {
    Main,
    Final,
}

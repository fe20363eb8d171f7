// Stand-in for Compose's PointerEvent: a is its changes, and a change's d says whether that pointer is pressed.
package input

class EventHandle(@JvmField val a: List<Change>) {
    class Change(@JvmField val d: Boolean)
}

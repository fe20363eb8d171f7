// Stand-in for Compose's PointerEvent: its changes, and whether a change's pointer is pressed.
package input

class PointerEvent(@JvmField val changes: List<Change>) {
    class Change(@JvmField val pressed: Boolean)
}

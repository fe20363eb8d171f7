// Stand-in for Compose's AwaitPointerEventScope, handed in by the caller (g0.t_2 and app.flow.Gallery are the same type).
package input

interface ScopeHandle {
    /** The input node; its z is the latest event. */
    val l: Node

    /** Waits for the next pointer event in [pass]. */
    suspend fun a(pass: g0.g_2): EventHandle

    interface Node {
        val z: EventHandle
    }
}

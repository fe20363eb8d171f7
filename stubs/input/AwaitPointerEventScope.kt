// Stand-in for Compose's AwaitPointerEventScope, handed in by the caller.
package input

interface AwaitPointerEventScope {
    /** The input node; its currentEvent is the latest event. */
    val node: Node

    /** Waits for the next pointer event in [pass]. */
    suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent

    interface Node {
        val currentEvent: PointerEvent
    }
}

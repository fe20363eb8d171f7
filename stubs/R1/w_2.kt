// Stand-in for kotlinx.coroutines' SharedFlowImpl under its obfuscated name: a MutableSharedFlow; a = suspending emit, f = tryEmit.
package R1

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class w_2 private constructor(private val flow: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by flow {
    constructor(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow) :
        this(MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow))

    /** emit with the caller's continuation: COROUTINE_SUSPENDED when it suspends. */
    fun a(value: Any?, continuation: w1.d_2): Any? =
        (suspend { flow.emit(value) }).startCoroutineUninterceptedOrReturn(continuation)

    fun f(value: Any?): Boolean = flow.tryEmit(value)
}

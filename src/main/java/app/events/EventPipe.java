package app.events;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

/**
 * Send results pass the coroutine suspension marker back unchanged so the caller suspends; any
 * other result becomes Unit.
 */
public final class EventPipe {
    public final MutableSharedFlow<Object> channel = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public final Object send(Event event, Continuation<Object> continuation) {
        Object result = this.channel.emit(event, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void post(Event event) {
        this.channel.tryEmit(event);
    }
}

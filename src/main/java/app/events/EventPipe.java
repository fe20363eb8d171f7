package app.events;

import R1.w_2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

/**
 * Send results pass the coroutine suspension marker back unchanged so the caller suspends; any
 * other result becomes Unit.
 */
public final class EventPipe {
    public final w_2 channel = new w_2(0, 16, Q1.a_2.DROP_OLDEST);

    public final Object send(Event event, w1.d_2 continuation) {
        Object result = this.channel.a(event, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void post(Event event) {
        this.channel.f(event);
    }
}

/*
 * Two pointer waits written out as explicit state machines. dispatch first runs process to read
 * Main-pass events until a pointer is pressed, then runs AppUtils.dispatchFinal, and returns the
 * event that held the press. Each call either returns its value at once or saves its arguments and
 * step number in its continuation and returns COROUTINE_SUSPENDED. The value or failure of a
 * resumed step arrives in that continuation's result field.
 */
package app.flow;

import kotlin.ResultKt;

import input.AwaitPointerEventScope;
import input.PointerEvent;
import input.PointerEventPass;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Waits for presses in a pointer scope. Each function keeps its state in its own continuation
 * class, and reads it back from there when that continuation re-enters it with the sign bit of
 * label set.
 */
public final class Processing {
    private Processing() {
    }

    /** Waits, starting with the given event, for a pointer to be pressed, then until none is; returns the press event. */
    public static Object dispatch(AwaitPointerEventScope scope, PointerEvent event, Continuation completion) {
        DispatchContinuation cont;
        // A completion is reused only when it is this function's own state object with the sign
        // bit set; any other completion is wrapped in a fresh state object, so the caller is
        // resumed when this call ends.
        if (completion instanceof DispatchContinuation resumed && (resumed.label & Integer.MIN_VALUE) != 0) {
            cont = resumed;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new DispatchContinuation(completion);
        }
        Object result = cont.result;
        // The cases fall through on purpose: when a step returns its value without suspending,
        // control runs straight into the next step, which is the same code a resumed call enters
        // by its label.
        switch (cont.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                cont.scope = scope;
                cont.label = 1;
                result = process(scope, true, event, cont);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                // The press is kept in the continuation because dispatchFinal may suspend, and a
                // local would not survive that return.
                cont.event = (PointerEvent) result;
                cont.label = 2;
                // Only whether dispatchFinal suspends or fails matters here, because its value is
                // dropped.
                result = AppUtils.dispatchFinal(cont.scope, cont);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                return cont.event;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Reads events in the main pass, starting with the given event, until whether any pointer is pressed equals pressed; returns that event. */
    public static Object process(AwaitPointerEventScope scope, boolean pressed, PointerEvent event, Continuation completion) {
        ProcessContinuation cont;
        if (completion instanceof ProcessContinuation resumed && (resumed.label & Integer.MIN_VALUE) != 0) {
            cont = resumed;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new ProcessContinuation(completion);
        }
        // Step 0 uses the arguments as passed, while step 1 restores them from the continuation
        // and takes the resumed read as the event.
        switch (cont.label) {
            case 0:
                break;
            case 1:
                ResultKt.throwOnFailure(cont.result);
                scope = cont.scope;
                pressed = cont.pressed;
                event = (PointerEvent) cont.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A starting event that already matches comes back with no read: with pressed true and one
        // change pressed, the loop never runs.
        while (anyPressed(event) != pressed) {
            // Everything the loop needs is saved before the read, since a suspended call comes
            // back at step 1 with only the continuation.
            cont.scope = scope;
            cont.event = event;
            cont.pressed = pressed;
            cont.label = 1;
            Object next = scope.awaitPointerEvent(PointerEventPass.Main, cont);
            if (next == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return next;
            }
            event = (PointerEvent) next;
        }
        return event;
    }

    /**
     * An event with no changes counts as released.
     */
    private static boolean anyPressed(PointerEvent event) {
        for (PointerEvent.Change change : event.changes) {
            if (change.pressed) {
                return true;
            }
        }
        return false;
    }
}

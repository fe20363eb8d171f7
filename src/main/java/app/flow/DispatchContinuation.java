/*
 * Keeps the scope, event, result and label of a suspended dispatch. Resuming records the result,
 * sets the sign bit of label and calls Processing.dispatch again with null arguments and this
 * object.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import continuations.ContinuationImpl;

import input.AwaitPointerEventScope;
import input.PointerEvent;

// Continuation state for Processing.dispatch
public final class DispatchContinuation extends ContinuationImpl {
    public AwaitPointerEventScope scope;
    public PointerEvent event;
    public Object result;
    public int label;

    public DispatchContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Processing.dispatch(null, null, this);
    }
}

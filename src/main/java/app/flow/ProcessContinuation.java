/*
 * Keeps the scope, event, pressed flag, result and label of a suspended process call. Resuming
 * stores the result, sets the sign bit of label and calls Processing.process with placeholder
 * arguments and itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import continuations.ContinuationImpl;

import input.AwaitPointerEventScope;
import input.PointerEvent;

public final class ProcessContinuation extends ContinuationImpl {
    public AwaitPointerEventScope scope;
    public PointerEvent event;
    public boolean pressed;
    public Object result;
    public int label;

    public ProcessContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Processing.process(null, false, null, this);
    }
}

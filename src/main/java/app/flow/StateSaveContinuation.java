/*
 * Saves the pointer scope, result and label of a suspended AppUtils.dispatchFinal. Resuming
 * records the result, sets the sign bit of label and calls dispatchFinal with the saved scope and
 * itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import continuations.ContinuationImpl;

import input.AwaitPointerEventScope;

public final class StateSaveContinuation extends ContinuationImpl {
    public AwaitPointerEventScope scope; public Object result;
    public int label;


    public StateSaveContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AppUtils.dispatchFinal(this.scope, this);
    }
}

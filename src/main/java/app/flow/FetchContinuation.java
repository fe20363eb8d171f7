/*
 * Holds the suspended state of GatedDensity.awaitReset. On resumption invokeSuspend saves the
 * result, sets the sign bit of label and calls awaitReset again with itself.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import continuations.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public GatedDensity density; public Object result;
    public int label;
    public final GatedDensity owner;


    public FetchContinuation(GatedDensity owner, Continuation completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitReset(this);
    }
}

/*
 * invoke requires the first argument to be a GatedDensity and the second an Offset, whose packed
 * long it reads. It then wraps the given completion in a new arity-3 instance and runs that
 * instance at once, so the call finishes without suspending and returns Unit.
 */
package app.flow;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import geometry.Offset;

// Three-argument suspend block that does nothing and returns Unit
public final class StartContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public StartContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The casts require a GatedDensity and an Offset; other types throw
        // ClassCastException.
        GatedDensity owner = (GatedDensity) p1;
        long offset = ((Offset) p2).packedValue;
        Continuation completion = (Continuation) p3;
        StartContinuation continuation = new StartContinuation(3, completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resumption carrying a failed Result rethrows its exception here; the Unit that invoke
        // passes goes straight through.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}

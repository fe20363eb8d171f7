/*
 * Suspend block for a GatedDensity that marks it dirty and releases its lock, so that a coroutine
 * waiting on that lock can go on. invoke builds a fresh instance through create and runs its body
 * at once. The scope argument is ignored.
 */
package app.flow;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

// Sets the owner's dirty flag and signals its lock
public final class CloseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GatedDensity owner;


    public CloseContinuation(GatedDensity owner, Continuation completion) {
        this.owner = owner;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CloseContinuation continuation = (CloseContinuation) this.create((CoroutineScope)p1, (Continuation)p2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke can discard the return value of invokeSuspend and
        // return Unit itself.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CloseContinuation(this.owner, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GatedDensity owner = this.owner;
        owner.isDirty = true;
        // The isLocked check keeps unlock from running when no one holds the lock; repeated calls
        // only set the flag again.
        if (owner.lock.isLocked()) {
            owner.lock.unlock(null);
        }
        return Unit.INSTANCE;
    }
}

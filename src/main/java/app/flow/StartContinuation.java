package app.flow;

import app.autofill.ErrorReporter;

import kotlin.coroutines.Continuation;

import continuations.SuspendBlock;

import core.UnitValue;

import functions.TriCallback;

import geometry.Offset;

// Three-argument suspend block that does nothing and returns Unit
public final class StartContinuation extends SuspendBlock implements TriCallback {
    public StartContinuation(int $arity, Continuation $completion) {
        super($arity, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The casts require a GatedDensity and an Offset; other types throw
        // ClassCastException.
        GatedDensity owner = (GatedDensity) p1;
        long offset = ((Offset) p2).packedValue;
        Continuation completion = (Continuation) p3;
        StartContinuation continuation = new StartContinuation(3, completion);
        UnitValue unit = UnitValue.INSTANCE;
        // The body runs synchronously on a fresh instance, and Unit is returned instead of
        // suspending.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ErrorReporter.throwOnFailure($result);
        return UnitValue.INSTANCE;
    }
}

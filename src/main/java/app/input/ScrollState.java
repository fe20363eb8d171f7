package app.input;

import app.rotary.RotaryInputTarget;

import kotlin.jvm.functions.Function1;

import nodes.ModifierNode;

/** Holds primary and secondary rotary scroll state references. */
public final class ScrollState extends ModifierNode implements RotaryInputTarget {
    /**
     * Both callbacks stay null until something assigns them.
     */
    public Function1<RotaryScrollEvent, Boolean> primaryState;
    public Function1<RotaryScrollEvent, Boolean> secondaryState;
}

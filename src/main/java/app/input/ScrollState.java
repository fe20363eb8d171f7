package app.input;

import app.functions.Callback;
import nodes.ModifierNode;
import app.rotary.RotaryInputTarget;

/** Holds primary and secondary rotary scroll state references. */
public final class ScrollState extends ModifierNode implements RotaryInputTarget {
    /**
     * Both callbacks stay null until something assigns them.
     */
    public Callback primaryState;
    public Callback secondaryState;
}

// Stand-in for the UI toolkit's RotaryInputModifierNode: a node that takes rotary scroll input.
package app.rotary;

/**
 * Has no onRotaryScrollEvent or onPreRotaryScrollEvent, unlike RotaryInputModifierNode.
 */
public interface RotaryInputTarget {
}

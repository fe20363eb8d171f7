// Stand-in for the UI toolkit's Modifier.Node base class that a rotary scroll node extends.
package app.nodes;

public class UiNode {
}

// Stand-in for the UI toolkit's Modifier.Node base class.
package nodes;

public abstract class BaseNode {
}

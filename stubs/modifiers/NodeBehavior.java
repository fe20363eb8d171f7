// Stand-in for the UI toolkit's modifier node interface that a cached node implements.
package modifiers;

public interface NodeBehavior {
}

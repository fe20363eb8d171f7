// Stand-in for the UI toolkit's semantics modifier node (fakeSemanticsNode): its block writes a configuration.
package semantics

class SemanticsModifierNode(val block: (SemanticsConfiguration) -> Unit) : nodes.ModifierNode(8)

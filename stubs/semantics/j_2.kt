// Stand-in for the UI toolkit's semantics modifier node (fakeSemanticsNode): its block writes a configuration.
package semantics

class j_2(val block: (g_2) -> Unit) : nodes.ModifierNode(8)

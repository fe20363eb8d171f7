// Stand-in for the UI toolkit's Role: a node's role, kept under SemanticsProperties.Role.
package semantics

class Role

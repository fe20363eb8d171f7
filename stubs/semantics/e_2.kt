// Stand-in for the UI toolkit's Role: a node's role, kept under n_2.r.
package semantics

class e_2

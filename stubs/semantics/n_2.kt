// Stand-in for the UI toolkit's SemanticsProperties: ContentDescription (a, a list of strings) and Role (r).
package semantics

object n_2 {
    /** A child's descriptions follow the parent's. */
    val a = q_2<List<String>>("ContentDescription") { parent, child ->
        @Suppress("UNCHECKED_CAST")
        (parent as List<String>?)?.plus(child as List<String>) ?: child
    }

    /** A role is not merged from children. */
    val r = q_2<e_2>("Role") { parent, _ -> parent }
}

// Stand-in for the UI toolkit's SemanticsProperties: ContentDescription (a list of strings) and Role.
package semantics

object SemanticsProperties {
    /** A child's descriptions follow the parent's. */
    val ContentDescription = SemanticsPropertyKey<List<String>>("ContentDescription") { parent, child ->
        @Suppress("UNCHECKED_CAST")
        (parent as List<String>?)?.plus(child as List<String>) ?: child
    }

    /** A role is not merged from children. */
    val Role = SemanticsPropertyKey<Role>("Role") { parent, _ -> parent }
}

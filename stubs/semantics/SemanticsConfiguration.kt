// Stand-in for the UI toolkit's SemanticsConfiguration: whether it merges its descendants, whether it clears them, its entries (props); and getOrNull, a key's value or null.
package semantics

class SemanticsConfiguration {
    var isMergingSemanticsOfDescendants: Boolean = false
    var isClearingSemantics: Boolean = false
    val props: MutableMap<SemanticsPropertyKey<*>, Any?> = LinkedHashMap()
}

@Suppress("UNCHECKED_CAST")
fun <T> SemanticsConfiguration.getOrNull(key: SemanticsPropertyKey<T>): T? = props[key] as T?

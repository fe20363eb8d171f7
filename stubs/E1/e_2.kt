// Stand-in for Kotlin's Function2: a two-argument function.
package E1

fun interface e_2 {
    fun h(p1: Any?, p2: Any?): Any?
}

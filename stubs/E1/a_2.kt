// Stand-in for Kotlin's Function0: a value-producing function.
package E1

fun interface a_2 {
    fun b(): Any?
}

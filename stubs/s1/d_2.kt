// Stand-in for Kotlin's Lazy: a value computed on first read.
package s1

interface d_2 {
    val value: Any?
}

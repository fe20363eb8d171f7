// Stand-in for kotlin.collections.ArraysKt.asSequence's sequence over an array (kind picks the array type; 1 = object array).
package app.sequences

class ArraySequence<T>(private val kind: Int, private val array: Array<T>) : Sequence<T> {
    override fun iterator(): Iterator<T> = array.iterator()
}

// Stand-in for kotlin.sequences.EmptySequence: the sequence with no elements.
package app.sequences

object EmptySequence : Sequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = emptySequence<Nothing>().iterator()
}

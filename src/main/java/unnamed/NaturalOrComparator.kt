/*
 * The two shared instances cover both directions, and reversed swaps between them rather than
 * wrapping the comparator.
 */
package unnamed

import java.util.Comparator

/**
 * Compares [Comparable] values in natural order (direction 0) or in reverse order (any other
 * direction).
 */
internal class NaturalOrComparator(private val direction: Int) : Comparator<Comparable<Any>> {
    companion object {
        @JvmField
        val NATURAL_ORDER = NaturalOrComparator(0)

        @JvmField
        val REVERSE_ORDER = NaturalOrComparator(1)
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return when (direction) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    /**
     * Example: NATURAL_ORDER.reversed() gives REVERSE_ORDER, while any nonzero direction, such as
     * 5, maps back to NATURAL_ORDER.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return when (direction) {
            0 -> REVERSE_ORDER
            else -> NATURAL_ORDER
        }
    }
}

/*
 * Orders characters by the given comparator and falls back to natural char order on ties.
 */
package com.zoho.salesiq.presentation.reports.fragment

class ThenByComparator(
    private val thisThenBy: Comparator<Char>
) : Comparator<Char> {
    override fun compare(a: Char, b: Char): Int {
        val primary = thisThenBy.compare(a, b)
        return if (primary != 0) primary else compareValues(a, b)
    }
}

package com.zoho.salesiq.presentation.reports.fragment

import unnamed.UiHelpers

// Uses the previous comparator first, then orders by the character itself.
class LetterFirstThenComparator<T>(private val previousComparator: Comparator<Char>) :
    Comparator<Char> {

    override fun compare(o1: Char, o2: Char): Int {
        val compare = previousComparator.compare(o1, o2)
        // A tie from the previous comparator falls through to character order, for example 'a'
        // before 'b'.
        if (compare != 0) {
            return compare
        }
        return UiHelpers.compareNullable(o1, o2)
    }
}

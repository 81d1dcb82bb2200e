package com.zoho.salesiq.presentation.reports.fragment

import unnamed.UiHelpers

// Orders letters before all other characters.
class LetterFirstComparator<T> : Comparator<Char> {
    override fun compare(o: Char, o2: Char): Int {
        // Only letter versus non-letter matters; two letters or two non-letters tie.
        return UiHelpers.compareNullable(o.isLetter().not(), o2.isLetter().not())
    }
}

package com.zoho.salesiq.presentation.reports.fragment

// Orders letters before all other characters.
class LetterFirstComparator : Comparator<Char> {
    /**
     * false sorts before true, so letters come first: 'a' before '1'. Two letters, or two
     * non-letters, compare as 0.
     */
    override fun compare(a: Char, b: Char): Int = compareValues(!a.isLetter(), !b.isLetter())
}

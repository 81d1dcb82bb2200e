package com.zoho.salesiq.presentation.reports.fragment

/**
 * Predicate used before restoring the scroll position: passes once the
 * max scroll position is above zero.
 */
class PositiveScrollPredicate : suspend (Int) -> Boolean {
    /**
     * A max of 0 means nothing can scroll yet, so restoring then would clamp the saved position to
     * 0.
     */
    override suspend fun invoke(maxScrollPosition: Int): Boolean = maxScrollPosition > 0
}

package com.zoho.salesiq.presentation.reports.fragment

import kotlinx.coroutines.flow.FlowCollector
/**
 * Scroll-position collector — saves every emitted scroll position to the
 * view model.
 */
class ScrollPositionSaver(private val fragment: ReportFragment) : FlowCollector<Int> {
    /**
     * Every emitted position overwrites the saved one, including 0 at the top.
     */
    override suspend fun emit(value: Int) {
        fragment.viewModel.saveScrollPosition(value)
    }
}

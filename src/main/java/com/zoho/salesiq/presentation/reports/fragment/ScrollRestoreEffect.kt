package com.zoho.salesiq.presentation.reports.fragment

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.ScrollState
import unnamed.first
import unnamed.scrollBy
import unnamed.snapshotFlow

/**
 * Scroll-restoration effect — restores the scroll position saved in the view
 * model and collects subsequent position changes for persistence.
 *
 * Two-phase behavior:
 *  1. Restore: if savedScrollPosition > 0, wait for the max scroll position to
 *     be > 0, then scroll to the saved position clamped to the max.
 *  2. Persist: collect every change of the scroll position and save it to the
 *     view model.
 */
class ScrollRestoreEffect(
    private val fragment: ReportFragment,
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val savedScrollPosition = fragment.viewModel.getSavedScrollPosition()
        if (savedScrollPosition > 0) {
            // Suspends until the max turns positive; if it never does, the persist phase below
            // never starts.
            snapshotFlow { getMaxScrollPosition(scrollState) }
                .first(PositiveScrollPredicate())
            // Clamps the target to the current max, e.g. saved 900 with max 600 restores to 600.
            val clampedPosition = if (savedScrollPosition > getMaxScrollPosition(scrollState)) {
                getMaxScrollPosition(scrollState)
            } else {
                savedScrollPosition
            }
            // scrollBy takes a delta, so subtract the current position: at 100 with target 600 it
            // scrolls by 500.
            scrollState.scrollBy(
                clampedPosition - getCurrentScrollPosition(scrollState)
            )
        }
        // Starts only after restore, so the initial position is not saved over the stored one
        // before it is restored.
        snapshotFlow { getCurrentScrollPosition(scrollState) }
            .collect(ScrollPositionSaver(fragment))
    }

    companion object {
        fun getCurrentScrollPosition(state: ScrollState): Int = state.indexState.value

        fun getMaxScrollPosition(state: ScrollState): Int = state.limitState.value
    }
}

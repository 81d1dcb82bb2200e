/*
 * Maps a tapped radio item to a chat duration filter, applies it through the fragment's view
 * model, then calls the dismiss callback.
 */
package com.zoho.salesiq.presentation.reports.fragment

import com.zoho.salesiq.presentation.reports.viewmodel.ReportsDetailViewmodel

import unnamed.RadioItem

internal class ApplyDurationFilterAction(
    private val fragment: ReportsDetailViewFragment,
    private val dismiss: () -> Unit,
    private val item: RadioItem,
) : () -> Unit {
    override fun invoke() {
        // The first entry whose id equals the item's id wins; an unmatched id falls back to ALL
        // instead of failing.
        val duration = ReportsDetailViewmodel.ChatDurationFilter.entries
            .find { it.id == item.id }
            ?: ReportsDetailViewmodel.ChatDurationFilter.ALL
        fragment.viewModel.applyFilters(chatDuration = duration)
        dismiss()
    }
}

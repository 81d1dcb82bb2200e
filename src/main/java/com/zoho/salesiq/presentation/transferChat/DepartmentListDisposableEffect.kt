/*
 * Disposal result for the department list. On dispose it copies the list state's first visible
 * item index, and that item's scroll offset, into the sheet's view model.
 */
package com.zoho.salesiq.presentation.transferChat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

internal class DepartmentListDisposableEffect(
    private val sheet: TransferChatBottomSheet,
    private val listState: LazyListState
) : DisposableEffectResult {

    /**
     * Both values are read when the list is disposed, so they reflect its final scroll position.
     */
    override fun dispose() {
        sheet.viewModel.setDepartmentListScrollIndex(listState.firstVisibleItemIndex)
        sheet.viewModel.setDepartmentListScrollOffset(listState.firstVisibleItemScrollOffset)
    }
}

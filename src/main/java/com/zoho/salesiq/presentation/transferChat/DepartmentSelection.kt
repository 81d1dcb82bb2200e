/*
 * Handles a department pick. After a 200 ms pause, it switches the view model to that department's
 * operators, resets search and then calls onClick.
 */
package com.zoho.salesiq.presentation.transferChat

import kotlinx.coroutines.delay

internal suspend fun TransferChatBottomSheet.selectDepartment(
    departmentName: String?,
    id: Long,
    onClick: suspend () -> Unit
) {
    delay(200L)
    viewModel.showOperators = true
    // A null name is stored as an empty string.
    viewModel.selectedDepartment = departmentName.orEmpty()
    viewModel.getOperators(id)
    viewModel.expandSearch = false
    viewModel.searchKey = ""
    onClick()
}

/*
 * Waits briefly, then switches the reassign sheet's view model to the operator list for a
 * department, loads the operators for id, clears the search, and finally awaits onClick.
 */
package unnamed

import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import kotlinx.coroutines.delay

suspend fun reassignChatSheetCoroutine(
    sheet: ReassignChatBottomSheet,
    departmentName: String?,
    id: Long,
    onClick: suspend () -> Unit)
{
    // Delay 200 milliseconds
    delay(200L)
    sheet.viewModel.showOperators = true
    // A null department name is stored as an empty string.
    sheet.viewModel.selectedDepartment = departmentName ?: ""
    sheet.viewModel.getOperators(id)
    sheet.viewModel.expandSearch = false
    sheet.viewModel.searchKey = ""
    onClick() // invoke onClick after executing this expression
}

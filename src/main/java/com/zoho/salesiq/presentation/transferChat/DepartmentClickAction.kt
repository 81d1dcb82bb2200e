/*
 * Turns a department row click into a plain callback that launches the sheet's suspending
 * department selection in the supplied scope.
 */
package com.zoho.salesiq.presentation.transferChat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DepartmentClickAction(
    private val scope: CoroutineScope,
    private val sheet: TransferChatBottomSheet,
    private val departmentName: String?,
    private val id: Long,
    private val onClick: suspend () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns at once and the selection runs later.
        scope.launch {
            sheet.selectDepartment(departmentName, id, onClick)
        }
    }
}

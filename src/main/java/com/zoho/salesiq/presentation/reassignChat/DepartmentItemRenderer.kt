/*
 * Renders one row of a lazy department list: it reads the entry at the given index, builds a click
 * handler and passes both to DepartmentItem with the sheet's surface background.
 */
package com.zoho.salesiq.presentation.reassignChat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import com.zoho.salesiq.presentation.transferChat.DepartmentItem
import unnamed.DepartmentClickHandler

class DepartmentItemRenderer(
    private val items: List<Triple<Long, String, Boolean>>,
    private val sheet: ReassignChatBottomSheet,
    private val scope: CoroutineScope,
    private val onClick: (String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // Each triple holds id, name and ASAP flag in that order; an index outside the list
        // throws.
        val (departmentId, departmentName, isASAPDept) = items[index]
        val inputContainerBG = sheet.getSurfaceBackground()
        // Keyed on every value the handler captures, so recomposition reuses the same handler
        // until one of them changes.
        val onDepartmentItemClicked = remember(scope, sheet, departmentName, departmentId, onClick) {
            DepartmentClickHandler(
                scope,
                sheet,
                departmentName,
                departmentId,
                onClick
            )
        }
        DepartmentItem(
            inputContainerBG,
            departmentName,
            isASAPDept,
            onDepartmentItemClicked
        )
    }
}

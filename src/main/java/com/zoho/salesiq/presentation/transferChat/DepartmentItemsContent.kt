/*
 * Renders one department row of a lazy list from a triple of id, name and offline flag, and pairs
 * the row with a remembered click action.
 */
package com.zoho.salesiq.presentation.transferChat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

internal class DepartmentItemsContent(
    private val items: List<Triple<Long, String, Boolean>>,
    private val sheet: TransferChatBottomSheet,
    private val scope: CoroutineScope,
    private val onClick: suspend () -> Unit
) {
    @Composable
    fun Item(lazyItemScope: LazyItemScope, index: Int) {
        // The triple is read in order: the id first, then the name, then the offline flag. The
        // index must fall within items.
        val (id, departmentName, isDepartmentOffline) = items[index]
        val surfaceBackground = sheet.getSurfaceBackground()
        // Keyed on all five inputs, so the action is rebuilt only when one of them changes.
        val onClick = remember(
            scope,
            sheet,
            departmentName,
            id,
            onClick
        ) {
            DepartmentClickAction(
                scope,
                sheet,
                departmentName,
                id,
                onClick,
            )
        }

        DepartmentItem(
            surfaceBackground,
            departmentName,
            isDepartmentOffline,
            onClick
        )
    }
}

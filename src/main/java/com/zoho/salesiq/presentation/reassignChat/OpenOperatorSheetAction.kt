/*
 * Coroutine body that asks the sheet to open its operator bottom sheet and does nothing with the
 * scope argument.
 */
package com.zoho.salesiq.presentation.reassignChat

import kotlinx.coroutines.CoroutineScope

class OpenOperatorSheetAction(
    private val sheet: ReassignChatBottomSheet
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.openOperatorBottomSheet()
    }
}

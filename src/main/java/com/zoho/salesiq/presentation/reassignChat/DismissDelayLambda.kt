/*
 * Runs the dismiss callback first, then waits 700 ms before closing the sheet; if the coroutine is
 * cancelled during the wait, the sheet stays open.
 */
package com.zoho.salesiq.presentation.reassignChat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DismissDelayLambda(
    private val onDismiss: () -> Unit,
    private val sheet: ReassignChatBottomSheet
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onDismiss()
        delay(700L)
        sheet.dismiss()
    }
}

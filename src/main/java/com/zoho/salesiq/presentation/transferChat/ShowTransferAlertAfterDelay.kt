/*
 * Suspends for 200 ms, then sets the flag that shows the transfer alert dialog.
 */
package com.zoho.salesiq.presentation.transferChat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun showTransferAlertAfterDelay(showTransferAlertDialog: MutableState<Boolean>) {
    delay(200L)
    showTransferAlertDialog.value = true
}

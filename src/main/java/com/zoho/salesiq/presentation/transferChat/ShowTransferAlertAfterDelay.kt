package com.zoho.salesiq.presentation.transferChat

import unnamed.MutableState
import unnamed.delay

private suspend fun showTransferAlertAfterDelay(showTransferAlertDialog: MutableState<Boolean>) {
    // The dialog flag flips only after a 200 ms suspension.
    delay(200L)
    showTransferAlertDialog.value = true
}

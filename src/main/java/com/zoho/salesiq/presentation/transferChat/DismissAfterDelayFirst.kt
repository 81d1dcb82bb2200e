/*
 * Calls onDismiss at once, waits 700 ms, then dismisses the sheet.
 */
package com.zoho.salesiq.presentation.transferChat

import kotlinx.coroutines.delay

internal suspend fun TransferChatBottomSheet.dismissAfterDelayFirst(onDismiss: () -> Unit) {
    onDismiss()
    delay(700)
    dismissSafely()
}

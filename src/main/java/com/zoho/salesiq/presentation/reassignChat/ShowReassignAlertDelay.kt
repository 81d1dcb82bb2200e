/*
 * Waits 200 ms and then sets the state that shows the reassign alert dialog; if the coroutine is
 * cancelled first, the flag is left unchanged.
 */
package com.zoho.salesiq.presentation.reassignChat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowReassignAlertDelay(
    private val showReassignAlertDialogDelegate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        showReassignAlertDialogDelegate.value = true
    }
}

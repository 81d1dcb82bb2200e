/*
 * Runs tap detection in this pointer scope and calls onDismissRequest on each tap, suspending
 * while detection lasts.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.ModalDismissHandlerEffect(onDismissRequest: () -> Unit) {
    this.detectTapGestures(onTap = {
        onDismissRequest()
    })
}

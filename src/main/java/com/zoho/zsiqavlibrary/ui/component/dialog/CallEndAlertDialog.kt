/*
 * Asks the user to confirm ending a call, using the CallViewModel obtained through viewModel(). If
 * default dialogs are disabled or there is no end-call message, showCallEndAlertDialog on the view
 * model gets the context and a result callback. Otherwise MaterialAlertDialog shows the message
 * with the default OK and Cancel labels. Either path clears showEndCallAlert, and choosing to end
 * also calls closeScreenAndEndCall.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.zsiqavlibrary.ui.main.CallViewModel

@Composable
fun CallEndAlertDialog() {
    val context = LocalContext.current
    val viewModel: CallViewModel = viewModel()

    if (!viewModel.enableDefaultDialogs || viewModel.callEndAlertMessage.isNullOrEmpty())
        viewModel.apply {
            // Keyed on the view model, so each recomposition passes the same callback instance.
            val onDialogResult = remember(this) {
                { shouldDismiss: Boolean ->
                    if (shouldDismiss) closeScreenAndEndCall()
                    showEndCallAlert = false
                }
            }
            showCallEndAlertDialog(
                context = context,
                onResult = onDialogResult
            )
        }
    else {
        // The else branch is reached only when the message is non-null and non-empty, so the
        // assertion holds.
        val message = viewModel.callEndAlertMessage!!
        val onCancel = remember(viewModel) { { viewModel.showEndCallAlert = false } }
        val onEnd = remember(viewModel) {
            {
                viewModel.showEndCallAlert = false
                viewModel.closeScreenAndEndCall()
            }
        }
        MaterialAlertDialog(
            title = null,
            contentText = message,
            confirmText = null,
            cancelText = null,
            onDismissRequest = onCancel,
            onConfirmRequest = onEnd
        )
    }
}

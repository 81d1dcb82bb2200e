/*
 * Builds the button row shown during a call. OnGoingActions lays its content out in one
 * full-width, evenly spaced row with a 32dp gap below, and OnGoingCallActions picks which of three
 * action sets goes in it from CallViewModel state.
 */
package com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ui.component.dialog.CallEndAlertDialog
import com.zoho.zsiqavlibrary.ui.main.CallViewModel

private const val TAG = "OnGoingCallActions"

@Composable
private fun OnGoingActions(content: @Composable RowScope.() -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content lambda runs in RowScope, so the action buttons can use row-only
            // modifiers.
            content()
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun OnGoingCallActions(onBackClick: () -> Unit) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so this shares
    // call state with other composables under that owner.
    val callViewModel: CallViewModel = viewModel()
    val isOperatorTheme = callViewModel.isOperatorTheme()
    // Operator theme false and hideChatOption true gives the chat-less Mobilisten set.
    val isMobilistenWithoutChat = !callViewModel.isOperatorTheme() && callViewModel.hideChatOption
    AVLogger.logView(TAG, "OnGoingCallActions: ${callViewModel.hideChatOption}")
    // The dialog is drawn alongside the action row, not in place of it.
    if(callViewModel.showEndCallAlert){
        CallEndAlertDialog()
    }
    OnGoingActions{
       // Operator theme is checked first, so hideChatOption has no effect while it is true.
       when {
           isOperatorTheme-> DefaultActionTypes(callViewModel)
           isMobilistenWithoutChat-> MobilistenActionTypes(callViewModel)
           else -> MobilistenActionTypesWithChat(callViewModel, onBackClick)
       }
    }
}

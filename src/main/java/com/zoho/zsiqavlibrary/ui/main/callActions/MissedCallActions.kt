/*
 * Draws the missed-call action row with up to two buttons, call back and chat, each shown only
 * when the view model's matching flag is true. Each button is a MissedCallItems column with an
 * icon button above a label. A tap passes that item's MissedCallState to its lambda, which then
 * calls reInitiateCall or openChatScreen(true) on the view model. A fixed spacer sits below the
 * row.
 */
package com.zoho.zsiqavlibrary.ui.main.callActions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.ui.component.icon.CallActionButton
import com.zoho.zsiqavlibrary.ui.component.text.BodyText
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import com.zoho.zsiqavlibrary.ui.main.state.MissedCallState

@Composable
fun MissedCallActions(
    viewModel: CallViewModel
) {

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // If both flags are false the row is empty, yet the 32 dp spacer below still keeps its
            // height.
            if (viewModel.showCallAgainUIButton) MissedCallItems(
                label = stringResource(id = R.string.av_call_back),
                iconRes = R.drawable.ic_accept_call,
                MissedCallState.CALL_AGAIN
            ) {
                // The lambda ignores the MissedCallState argument it receives, because each
                // button's action is fixed.
                viewModel.reInitiateCall()
            }
            if (viewModel.showMissedUIChatButton) MissedCallItems(
                label = stringResource(id = R.string.av_chat),
                iconRes = R.drawable.ic_chat_icon,
                MissedCallState.CHAT
            ) {
                viewModel.openChatScreen(true)
            }
        }


        Spacer(modifier = Modifier.height(32.dp))
    }
}


/**
 * Both callers pass label and iconRes, so these defaults are never used here.
 */
@Composable
private fun MissedCallItems(
    label: String = "Missed Call", iconRes: Int = R.drawable.ic_mic_on_icon, missedCallState: MissedCallState, function: (MissedCallState) -> Unit
) {
    Column(modifier = Modifier.wrapContentSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The 20 dp horizontal padding on each button puts adjacent items 40 dp apart when both
        // are shown.
        CallActionButton(
            modifier = Modifier.padding(horizontal = 20.dp), iconRes = iconRes, onSelectedChange = {
                function(missedCallState)
            }
        )
        Spacer(modifier = Modifier.height(24.dp))
        BodyText(
            text = label
        )
    }
}

/*
 * Shows a bottom sheet of extra call actions whenever the view model's showMoreCallActionDialog
 * flag is true. The list holds a top spacer, a "replay in chat" row and, when call transfer is
 * allowed, a transfer row. Each row's click first dismisses the sheet by clearing that flag, then
 * calls the matching view model action. Rows are added by LazyListScope extensions that wrap
 * MoreActionItem, which draws an icon and caption between fixed spacers.
 */
package com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.ktx.rippleClickable
import com.zoho.zsiqavlibrary.theme.primaryText
import com.zoho.zsiqavlibrary.theme.secondaryText
import com.zoho.zsiqavlibrary.ui.component.dialog.BottomSheetDefaults
import com.zoho.zsiqavlibrary.ui.component.icon.ActionButtonSizeConfig
import com.zoho.zsiqavlibrary.ui.component.text.CaptionText
import com.zoho.zsiqavlibrary.ui.main.CallViewModel

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun MoreActionBottomSheet(viewModel: CallViewModel) {
    if (viewModel.showMoreCallActionDialog) {
        // Keyed on viewModel, so the same dismiss lambda is reused across recompositions and
        // rebuilt only if a different view model is passed.
        val onDismiss = remember(viewModel) {
            { viewModel.showMoreCallActionDialog(false) }
        }

        // LocalContext can only be read during composition, so the context is captured here for
        // use later inside the transfer click lambda.
        val ctx = LocalContext.current
        // MoreActionItem uses buttonSize as the row height and iconSize for the icon.
        val btnSizeConfig = ActionButtonSizeConfig(56.dp, 24.dp)

        BottomSheetDefaults(
            onDismissRequest = onDismiss,
            content = {
                LazyColumn {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    replayChat(btnSizeConfig) {
                        // The sheet is dismissed before the chat screen opens, so the flag is
                        // already false when chat takes over.
                        onDismiss()
                        viewModel.openChatScreen(true)
                    }
                    // Without this flag the list holds only the spacer and the replay row.
                    if (viewModel.showCallTransfer) {
                        // Example: hold enabled and waitingNetworkState false gives an enabled
                        // row. If waitingNetworkState is true, the row still shows but is dimmed
                        // and ignores taps.
                        transferCall(viewModel.isHoldEnabled() && !viewModel.waitingNetworkState, btnSizeConfig) {
                            onDismiss()
                            viewModel.onTransferClicked(ctx)
                        }
                    }
                }
            }
        )
    }
}

@Composable
private fun MoreActionItem(
    config: ActionButtonSizeConfig,
    text: String,
    iconRes: Int,
    tag: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Disabled items are dimmed and not clickable
    val actionModifier = if (enabled) Modifier.rippleClickable(onClick = onClick)
    else Modifier.alpha(0.38f)
    // The click or alpha modifier is chained last, so the ripple or dimming covers the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(config.buttonSize)
            .then(actionModifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(Modifier.width(16.dp))
        Icon(
            painter = painterResource(iconRes),
            contentDescription = tag,
            modifier = Modifier.size(config.iconSize).padding(1.dp),
            tint = secondaryText
        )
        Spacer(Modifier.width(16.dp))
        CaptionText(
            text = text,
            color = primaryText,
            modifier = Modifier.weight(1f)
        )
        Spacer(Modifier.width(16.dp))
    }
}

/**
 * Adds exactly one lazy item. The string is resolved inside item because stringResource needs a
 * composable scope.
 */
private fun LazyListScope.replayChat(
    sizeConfig: ActionButtonSizeConfig,
    onClick: () -> Unit
) {
    item {
        MoreActionItem(
            config = sizeConfig,
            text = stringResource(R.string.zsiq_replay_in_chat),
            iconRes = R.drawable.ic_chat_icon,
            tag = "replay_in_chat",
            onClick = onClick
        )
    }
}

/**
 * Unlike replayChat, this row passes an enabled state through to MoreActionItem.
 */
private fun LazyListScope.transferCall(
    enable: Boolean,
    sizeConfig: ActionButtonSizeConfig,
    onClick: () -> Unit
) {
    item {
        MoreActionItem(
            config = sizeConfig,
            text = stringResource(R.string.zsiq_transfer_call),
            iconRes = R.drawable.swap_icon,
            tag = "transfer_call",
            enabled = enable,
            onClick = onClick
        )
    }
}

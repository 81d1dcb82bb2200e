/*
 * Three composables each emit a fixed sequence of ongoing-call action buttons, and the order of
 * the calls sets their order in the caller's layout. The default set shares one fixed size config
 * across its five actions. The two Mobilisten sets rely on each action's own default sizing.
 */
package com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.ui.component.icon.ActionButtonSizeConfig
import com.zoho.zsiqavlibrary.ui.main.CallViewModel

@Composable
fun DefaultActionTypes(viewModel: CallViewModel) {
    // One config is built here and passed to all five actions so they render at the same fixed
    // size.
    val sizeConfig = ActionButtonSizeConfig(52.dp, 28.dp)
    MoreActions(viewModel, sizeConfig)
    AudioTypeAction(viewModel, false, sizeConfig)
    MuteAction(viewModel, actionSizeFixedConfig = sizeConfig)
    HoldAction(viewModel, actionSizeFixedConfig = sizeConfig)
    MakeEndAction(viewModel, actionSizeFixedConfig = sizeConfig)
}

@Composable
fun MobilistenActionTypes(viewModel: CallViewModel) {
    MuteAction(viewModel)
    MakeEndAction(viewModel)
    AudioTypeAction(viewModel)
}

@Composable
fun MobilistenActionTypesWithChat(viewModel: CallViewModel, onBackClick: () -> Unit) {
    // Only this variant adds a chat button, placed first, and forwards onBackClick to it.
    GoToChatAction(viewModel, onBackClick)
    MuteAction(viewModel)
    AudioTypeAction(viewModel)
    MakeEndAction(viewModel)
}

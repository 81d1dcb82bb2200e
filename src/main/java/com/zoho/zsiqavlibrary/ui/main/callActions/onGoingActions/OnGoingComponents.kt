/*
 * Compose buttons for an ongoing call, each one a CallActionButton that forwards its click to
 * CallViewModel. Audio output and hold read their icon, selection and enabled state from the view
 * model at each composition. Mute collects a state holder, so the button recomposes when that
 * value changes. Chat, more actions and end call each fire a single view model call.
 */
package com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.theme.ZSIQAVTheme
import com.zoho.zsiqavlibrary.ui.component.icon.ActionButtonSizeConfig
import com.zoho.zsiqavlibrary.ui.component.icon.CallActionButton
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import androidx.compose.material3.MaterialTheme

@Composable
internal fun AudioTypeAction(model: CallViewModel, isClickEnable : Boolean = true,actionSizeFixedConfig : ActionButtonSizeConfig = ActionButtonSizeConfig(), ){
    with(model){
        CallActionButton(
            config = actionSizeFixedConfig,
            iconRes = audioOutputIcon,
            showDropDown = isClickEnable && isBleConnected,
            selected = isAudioOutputIconFilled,
            ){
            model.changeAudioType()
        }
    }


}
@Composable
internal fun HoldAction(viewModel: CallViewModel,actionSizeFixedConfig : ActionButtonSizeConfig = ActionButtonSizeConfig(), ){
    with(viewModel){
        CallActionButton(
            config = actionSizeFixedConfig,
            iconRes = R.drawable.ic_salesiq_av_hold,
            selected = isHold(),
            enabled = isHoldEnabled() && !waitingNetworkState){
            // The Boolean given to this lambda is passed negated to holdAction. For example, true
            // becomes holdAction(false).
            isToClick->
            holdAction(!isToClick)
        }
    }
}

@Composable
internal fun MuteAction(viewModel: CallViewModel,actionSizeFixedConfig : ActionButtonSizeConfig = ActionButtonSizeConfig(), ){
    with(viewModel){
        // The click handler reads value from the collected state, so it gets the latest isMuted
        // rather than the value captured when the button was first composed.
        isMuted().collectAsState().apply {
            CallActionButton(
                selectedIconRes = R.drawable.ic_mic_off_icon,
                config = actionSizeFixedConfig,
                iconRes = R.drawable.ic_mic_on_icon,
                selected = value,
                ){
                // muteCall gets the current muted value itself, not its inverse.
                muteCall(value)
            }
        }
        
    }
}


@Composable
internal fun GoToChatAction(model: CallViewModel,onBackClick : () -> Unit){

    CallActionButton(
        iconRes = R.drawable.ic_chat_icon,
    ){
        // The view model call runs before onBackClick, so the chat request is made before the
        // caller's back handling.
        model.openChatScreen(false)
        onBackClick()
    }
}


@Composable
internal fun MoreActions(viewModel: CallViewModel,actionSizeFixedConfig : ActionButtonSizeConfig = ActionButtonSizeConfig(), ){

    CallActionButton(
        config = actionSizeFixedConfig,
        iconRes = R.drawable.ic_option_menu,
        rotation= 90f
    ){
        // Only sets the dialog flag to true. Closing the dialog is handled elsewhere.
        viewModel.showMoreCallActionDialog(true)
    }
}

@Composable
internal fun MakeEndAction(viewModel: CallViewModel,actionSizeFixedConfig : ActionButtonSizeConfig = ActionButtonSizeConfig(), ){

    CallActionButton(
        config = actionSizeFixedConfig,
        iconRes = R.drawable.ic_phone_end,
        backgroundColor = MaterialTheme.ZSIQAVTheme.red
    ){
        viewModel.checkAlertAndEndCall()
    }

}

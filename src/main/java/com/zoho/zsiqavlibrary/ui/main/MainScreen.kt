/*
 * Draws the call screen in Jetpack Compose, with every section reading and changing one shared
 * CallViewModel that MainScreen gets from viewModel(). The upper area stacks the background, the
 * profile image, the progress ring, the top label, the visitor details and the transfer message.
 * The bottom area overlays it and switches on callState between incoming-call controls, ongoing
 * actions and missed-call actions. When dismissUIMessage is non-empty, a snackbar takes the place
 * of both the top label and the bottom controls. Several branches call model methods such as
 * clearMissedUI, stopRingSound and sendRejectEvent directly in the composable body, so they run
 * again each time that branch recomposes.
 */
package com.zoho.zsiqavlibrary.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.theme.primaryText
import com.zoho.zsiqavlibrary.theme.surface
import com.zoho.zsiqavlibrary.theme.surface5
import com.zoho.zsiqavlibrary.theme.styles.DarkTheme
import com.zoho.zsiqavlibrary.ui.component.CallBackground
import com.zoho.zsiqavlibrary.ui.component.VisitorProfileImage
import com.zoho.zsiqavlibrary.ui.component.circularProgressBar.CircularProgress
import com.zoho.zsiqavlibrary.ui.component.dialog.AudioTypeBottomSheet
import com.zoho.zsiqavlibrary.ui.component.dialog.CustomReplyMessageDialog
import com.zoho.zsiqavlibrary.ui.component.icon.TopBarIcon
import com.zoho.zsiqavlibrary.ui.component.ripple.RippleAnimation
import com.zoho.zsiqavlibrary.ui.component.statusBar.InfoBanner
import com.zoho.zsiqavlibrary.ui.component.text.BodyText
import com.zoho.zsiqavlibrary.ui.component.text.CallInfoStatusLabel
import com.zoho.zsiqavlibrary.ui.component.text.HeadingText
import com.zoho.zsiqavlibrary.ui.component.text.TitleSmallText
import com.zoho.zsiqavlibrary.ui.main.callActions.BeforeCallAcceptUI
import com.zoho.zsiqavlibrary.ui.main.callActions.MissedCallActions
import com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions.MoreActionBottomSheet
import com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions.OnGoingCallActions
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.IncomingCallState
import com.zoho.zsiqavlibrary.ui.main.state.isInComingCall

private const val TAG = "MainScreen"

/**
 * Wraps content in a Box whose alpha is read from a RippleAnimation each recomposition; remember
 * keeps one animation instance across recompositions, and LaunchedEffect(Unit) starts animate()
 * once when the Box enters composition.
 */
@Composable
fun AnimateScreen(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {

    val animation = remember { RippleAnimation() }
    LaunchedEffect(Unit) { animation.animate() }

    Box(
        modifier = modifier
            .wrapContentSize()
            .alpha(animation.getBoxAlphaValue()),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * Extends BoxScope so it can align itself to the parent's bottom centre, stacking the info banner,
 * a 24dp gap and the controls for the current call state.
 */
@Composable
private fun BoxScope.BottomSection(model: CallViewModel, onBack: () -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
    ) {
        InfoBanner(model)
        Spacer(
            modifier = Modifier.height(24.dp)
        )
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            when (model.callState) {
                CallState.INCOMING_CALL -> {
                    InComingCall(model = model, onBack = onBack)
                }

                // Every queued, pending, connected or held state shares the same ongoing-call
                // action row.
                CallState.QUEUE,
                CallState.CALLING,
                CallState.CONNECTED,
                CallState.RINGING,
                CallState.CONNECTING,
                CallState.RECONNECTING,
                CallState.ON_HOLD -> {
                    OnGoingCallActions(onBack)
                }

                // For failure states, clearMissedUI is called during composition before the
                // missed-call actions are shown inside the animated wrapper.
                CallState.CALL_FAILED,
                CallState.NO_RESPONSE,
                CallState.USER_BUSY -> {
                    model.clearMissedUI()
                    AnimateScreen {
                        MissedCallActions(model)
                    }
                }

                else -> {

                }
            }
        }
    }
}

/**
 * The ring appears only when the runtime permission flag is set and the call is not incoming; for
 * example CALLING with permission shows it, while INCOMING_CALL never does.
 */
@Composable
private fun CallProgressUI(model: CallViewModel) {
    AVLogger.logView("TAG", "CallProgressUI: ${model.callState}")
    if (model.isRuntimePermissionGranted && model.callState != CallState.INCOMING_CALL) {
        CircularProgress()
    }
}


/**
 * Chooses what the incoming-call area shows from incomingCallState, and on ACCEPT or REJECT also
 * drives the model's follow-up steps.
 */
@Composable
private fun InComingCall(model: CallViewModel, onBack: () -> Unit) {
    val context = LocalContext.current

    when (model.incomingCallState) {
        IncomingCallState.ACCEPT -> {
            AnimateScreen {
                OnGoingCallActions(onBack)
            }
            // After accepting, the call is marked as not outgoing, the ring stops, and recording
            // consent is checked with the current Context, in that order.
            model.isOutgoingCall = false
            model.stopRingSound()
            model.checkAndShowRecordingConsent(context)

        }

        IncomingCallState.REJECT -> {
            // The reject steps sit inside the content lambda, so onBack and sendRejectEvent run
            // when the animated Box composes its content, and nothing is drawn.
            AnimateScreen {
                onBack()
                model.sendRejectEvent()
            }

        }

        IncomingCallState.NONE -> {
            AnimateScreen {
                // Passes the negation of isDirectCall as the first argument, a method reference
                // that forwards accept and decline actions, and a lambda that opens the
                // reply-message dialog.
                BeforeCallAcceptUI(
                    !model.isDirectCall(),
                    model::sendIncomingCallActionEvent,
                    { model.showReplyMessageDialog(true) }
                )
            }

        }

    }


}

/**
 * Public entry point; onBack is handed down to every control that leaves the screen.
 */
@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    onBack: () -> Unit = {}
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so other
    // composables under the same owner see the same call state.
    val model: CallViewModel = viewModel()
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom) {
            // weight(1f) gives this Box all the column height left after the 118dp spacer below,
            // which keeps that strip free for the bottom section drawn over it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                CallBackground()
                VisitorProfileImage(model.profileImage)
                CallProgressUI(model = model)
                Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.fillMaxHeight(0.085f))

                    // The back button and status label are hidden while a dismiss message is being
                    // shown.
                    if (model.dismissUIMessage.isEmpty()) {
                        TopLabelSection(model, onBack)
                    }

                    Spacer(modifier = Modifier.fillMaxHeight(0.05f))

                    VisitorInfo(model)
                }
                // A second full-size column overlaps the first; the fractional spacers push the
                // transfer message about three quarters of the way down the upper area.
                Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
                    Spacer(modifier = Modifier.fillMaxHeight(0.75f))
                    TransferMessage(model = model)
                    Spacer(modifier = Modifier.fillMaxHeight(0.25f))
                }
            }
            Spacer(modifier = Modifier.height(118.dp))
        }
        // A non-empty dismiss message replaces every call control with the snackbar.
        if (model.dismissUIMessage.isEmpty()) {
            BottomSection(model = model, onBack = onBack)
        } else {
            SnackBar(model)
        }
        //Show Audio type bottomsheet
        AudioTypeBottomSheet(model)
        // The sheets are composed after the main content, so within this Box they draw on top of
        // it.
        MoreActionBottomSheet(model)

        if (model.showReplyMessageDialog)
            CustomReplyMessageDialog(
                model.replyMessages,
                { model.showReplyMessageDialog(false) },
                {
                    // Choosing a reply closes the dialog, hands the message to replyMessageAction,
                    // and then leaves the screen through onBack.
                    model.showReplyMessageDialog(false)
                    model.replyMessageAction(it)
                    onBack()
                }
            )
    }
}

@Composable
fun SnackBar(viewModel: CallViewModel) {
    // The full-size padded Box pins the row to the bottom; the row has a 48dp minimum height, a
    // shadow, 8dp rounded clipping, surface5 layered over surface, and a done icon tinted seaGreen
    // before the message text.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .shadow(8.dp, MaterialTheme.shapes.medium)
                .clip(RoundedCornerShape(8.dp))
                .background(surface)
                .background(surface5)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Custom Done Icon
            Icon(
                painter = painterResource(id = R.drawable.ic_done),
                contentDescription = "Done icon",
                modifier = Modifier.size(20.dp),
                tint = DarkTheme.colors.seaGreen
            )

            Spacer(modifier = Modifier.width(10.dp))

            // Message Text
            BodyText(text = viewModel.dismissUIMessage)
        }
    }

}

@Composable
private fun TopLabelSection(model: CallViewModel, onBack: () -> Unit) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Under right-to-left layout the back arrow is rotated 180 degrees so it points toward the
    // start edge.
    val rotation = if (isRtl) 180f else 0f
    Box(
        modifier = Modifier
            .fillMaxWidth().height(48.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // No back button during an incoming call; when it is clicked, isBackActionClicked is set
        // before onBack runs.
        if (model.callState != CallState.INCOMING_CALL) {
            TopBarIcon(
                Modifier
                    .align(Alignment.CenterStart)
                    .rotate(rotation),
                true,
                R.drawable.ic_action_back,
                "Back Icon",
                {
                    model.isBackActionClicked = true
                    onBack()
                }
            )
        }
        CallInfoStatusLabel(
            modifier = Modifier.align(Alignment.Center),
            model
        )
    }

}

@Composable
private fun TransferMessage(model: CallViewModel) {
    // Fixed column to hold the message
    if (model.callState.isInComingCall()) return
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null message is treated as empty by orEmpty. When shown, the text takes the row width
        // minus the two 45dp spacers, for example 360dp minus 90dp leaves 270dp, centred.
        if (model.transferMessage.message.orEmpty().isNotEmpty()) {
            // Row holding the message between two fixed spacers
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {

                // Spacer before the message
                Spacer(modifier = Modifier.width(45.dp))

                // Message
                TitleSmallText(
                    Modifier.weight(1f),
                    model.transferMessage.message.orEmpty(),
                    primaryText,
                    TextAlign.Center
                )

                // Spacer after the message
                Spacer(modifier = Modifier.width(45.dp))
            }
        }
    }
}

@Composable
private fun VisitorInfo(model: CallViewModel) {
    // Emits into the caller's centred Column, so the name and location stack under each other;
    // each is limited to one line with an ellipsis and 24dp side padding, with a 12dp gap between
    // them.
    AVLogger.logView("TAG", "VisitorInfo: ${model.endUsername}")
    val visitorName = model.endUsername
    val location = model.locationName
    AVLogger.logView("TAG", "VisitorInfo: $location")
    HeadingText(
        Modifier.padding(horizontal = 24.dp), visitorName,
        maxLines = 1, overflow = TextOverflow.Ellipsis
    )
    Spacer(modifier = Modifier.height(12.dp))
    BodyText(
        Modifier.padding(horizontal = 24.dp), location,
        maxLines = 1, overflow = TextOverflow.Ellipsis
    )
}

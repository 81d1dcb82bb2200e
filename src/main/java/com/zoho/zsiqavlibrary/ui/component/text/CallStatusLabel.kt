/*
 * Renders the call status pill from a CallViewModel, plus a standalone red error pill and a
 * cross-fading icon. CallInfoStatusLabel reads the view model's call and network state and turns
 * it into flags. Private helpers then pick the text, icon, colors and font from those flags. The
 * pill keeps three pieces of state: animatedVisibility, oldIcon and animateLabel. When the text
 * changes, LabelText asks the pill to hide through its callback, waits 500 ms and shows it again.
 * The DisposableEffect, keyed on that visibility, swaps the drawn icon in step with those flips.
 * Colors and border width animate over 1000 ms, so they are still moving after a 500 ms text swap
 * has finished.
 */
package com.zoho.zsiqavlibrary.ui.component.text

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.theme.ZSIQAVTheme
import com.zoho.zsiqavlibrary.theme.defaultRobotoRegularFont
import com.zoho.zsiqavlibrary.theme.onPrimary
import com.zoho.zsiqavlibrary.theme.outline
import com.zoho.zsiqavlibrary.theme.Pumpkin
import com.zoho.zsiqavlibrary.theme.queueCountBackground
import com.zoho.zsiqavlibrary.theme.roundCornerShape
import com.zoho.zsiqavlibrary.theme.secondaryText
import com.zoho.zsiqavlibrary.theme.surface
import com.zoho.zsiqavlibrary.theme.whiteText
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.NetworkState
import com.zoho.zsiqavlibrary.ui.main.state.isError
import com.zoho.zsiqavlibrary.ui.main.state.isWarn
import com.zoho.zsiqavlibrary.ui.main.state.isCallFailed
import com.zoho.zsiqavlibrary.ui.main.state.isConnected
import com.zoho.zsiqavlibrary.ui.main.state.isOnHold
import com.zoho.zsiqavlibrary.ui.main.state.isQueue
import com.zoho.zsiqavlibrary.ui.main.state.isReconnecting
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Log tag passed to every AVLogger.logView call in this file.
 */
private const val TAG = "CallStatusLabel"

/**
 * Displays the current call status in a rounded label: a status icon (or a recording dot),
 * the status text or call timer, and the queue count when it is available.
 *
 * Colors, border and text animate between states; the label hides and reappears
 * when its text changes.
 */
@Composable
fun CallInfoStatusLabel(
    modifier: Modifier = Modifier,
    viewModel: CallViewModel
) {
    // Needed because the status text and the waiting-for-network text are string resource ids that
    // are resolved here.
    val context = LocalContext.current
    // True while the text part is shown. LabelText sets it to false to hide the old text. Both
    // LabelText and the DisposableEffect set it back to true after 500 ms.
    var animatedVisibility by remember { mutableStateOf(true) }
    viewModel.apply {
        // While the text is hidden or the network is awaited, the failed, poor-network and queue
        // flags below all read false. During a text swap, the colors and border therefore start
        // heading back to their neutral values.
        val showCallState = animatedVisibility && !waitingNetworkState
        val isCallFailed =
            showCallState && callState.isError()
        val isStableCall = callState.isConnected()
        val isCallOnReconnecting = callState.isReconnecting()
        val isCallOnHold = callState.isOnHold()
        // Collected as state so that a recording change recomposes the pill. It decides whether
        // the red dot is drawn and feeds the font choice.
        val isRecording by isRecordingEnable().collectAsState()
        val isPoorNetwork = showCallState && callState.isWarn()
        val isQueueCountAvailable =
            showCallState && callState.isQueue() && showQueueCount

        val callStateText = getCallStatusText(this, context, isStableCall, isCallOnHold)
        AVLogger.logView(TAG, "callStatusText: $callStateText")

        val callStateIcon = getCallStateIcon(this)
        // With poor network only, the text is Pumpkin. With a failed call and no poor network, the
        // text uses surface on a red background with a 0 dp border.
        val textColor = getTextColor(isPoorNetwork, isCallFailed)
        val backgroundColor = getBackgroundColor(
            model = this,
            isCallFailed = isCallFailed,
            isPoorNetwork = isPoorNetwork
        )
        // The border only shrinks away when the fill is solid red. In every other case a 1 dp
        // outline stays.
        val borderWidth = if (isCallFailed && !isPoorNetwork) 0.dp else 1.dp
        val scope = rememberCoroutineScope()
        val backgroundColorState by animateColorAsState(
            targetValue = backgroundColor,
            animationSpec = tween(1000),
            label = "color"
        )
        val textColorState by animateColorAsState(
            targetValue = textColor,
            animationSpec = tween(1000),
            label = "color"
        )
        val animateShadow by animateDpAsState(
            targetValue = borderWidth,
            animationSpec = tween(1000),
            label = "Border",
        )

        // This is the icon actually drawn. It starts as the current icon and only changes inside
        // the DisposableEffect, so icon swaps follow the text hide and show rather than every
        // state change.
        var oldIcon by remember { mutableStateOf(callStateIcon) }
        // When true, LabelText hides and re-shows the label for a text change. When false, it
        // swaps the text in place.
        var animateLabel by remember { mutableStateOf(true) }
        val textStyle = getTextStyle(
            isStableCall = oldIcon == null && isRecording && isStableCall && !isPoorNetwork && !waitingNetworkState,
            textColor = textColor
        )

        // Written during composition whenever one of these states holds. It makes the next text
        // change use the hide-and-show swap.
        if (isCallOnReconnecting || waitingNetworkState || isCallOnHold)
            animateLabel = true

        // Reruns when the network wait, connection or call state changes. It clears animateLabel
        // once the call is connected, not reconnecting and no longer waiting for network, so the
        // ticking timer replaces its digits without hiding the label.
        LaunchedEffect(
            waitingNetworkState,
            isStableCall,
            callState
        ) {
            if (isStableCall && !callState.isReconnecting() && !waitingNetworkState)
                animateLabel = false
            AVLogger.logView(
                TAG,
                "LaunchedEffect_isReconnecting: $animateLabel"
            )
        }

        Box(modifier = modifier.wrapContentSize()) {
            // Fixed 32 dp height. The border and background share one shape, so the outline traces
            // the fill.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .wrapContentWidth()
                    .border(
                        width = animateShadow, color = outline,
                        shape = roundCornerShape
                    )
                    .background(
                        backgroundColorState, roundCornerShape
                    )
                    .height(32.dp)
            ) {
                // Kept outside AnimatedVisibility, so the icon or dot stays on screen while only
                // the text shrinks away.
                StatusIcon(
                    status = oldIcon,
                    color = textColorState,
                    showDot = isRecording
                )

                // The 500 ms enter and exit match the 500 ms delays in LabelText and the
                // DisposableEffect, so the new text enters as the old one has finished leaving.
                AnimatedVisibility(visible = animatedVisibility,
                    enter = fadeIn(animationSpec = tween(500)) + expandHorizontally(
                        animationSpec = tween(500),
                        expandFrom = Alignment.CenterHorizontally
                    ),
                    exit = fadeOut(animationSpec = tween(500)) + shrinkHorizontally(
                        animationSpec = tween(500),
                        shrinkTowards = Alignment.CenterHorizontally
                    )
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The trailing lambda is how LabelText drives animatedVisibility in this
                        // composable.
                        LabelText(
                            isQueueCountAvailable,
                            textStyle,
                            callStateText,
                            textColorState,
                            waitingNetworkState,
                            animateLabel
                        ) {
                            animatedVisibility = it
                            AVLogger.logView(TAG, "animatedVisibility: $animatedVisibility")
                        }

                        AnimatedVisibility(visible = isQueueCountAvailable) {
                            // Rounded only on its end side because the badge sits at the right end
                            // of the pill, after the text.
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .fillMaxHeight(1f)
                                    .background(
                                        queueCountBackground,
                                        RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                                    )
                                    .padding(horizontal = 8.dp)
                            ) {
                                BodyText(
                                    text = queueCount,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = MaterialTheme.typography.bodyMedium.copy(
                                        color = secondaryText,
                                        fontFamily = defaultRobotoRegularFont
                                    )
                                )
                            }
                        }
                    }

                    // When the label is hidden, refresh the icon and show the label again after a short delay.
                    DisposableEffect(animatedVisibility) {
                        // Runs each time the animatedVisibility key flips, and when this content
                        // leaves composition. Reads of animatedVisibility inside the coroutine see
                        // the value after the flip.
                        onDispose {
                            AVLogger.logView(TAG, "DisposableEffect: ON_DISPOSE $callState")
                            scope.launch {
                                // Flip to shown: the icon becomes the CALL_FAILED icon for a
                                // failed call. Otherwise it becomes the callStateIcon captured
                                // when this effect was set up.
                                if (animatedVisibility) {
                                    oldIcon = if (callState.isCallFailed())
                                        CallState.CALL_FAILED.icon
                                    else
                                        callStateIcon
                                    return@launch
                                }
                                // Flip to hidden: wait out the 500 ms exit. If the label is still
                                // hidden, take the current call state's icon and show the label
                                // again. This does the same work as LabelText's own
                                // onChange(true).
                                delay(500L)
                                if (!animatedVisibility) {
                                    oldIcon = callState.icon
                                    animatedVisibility = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows [icon]; once an icon has been shown, a change of [shouldAnimate] fades the icon out,
 * swaps it and fades it back in.
 */
@Composable
fun AnimatedIcon(
    modifier: Modifier = Modifier,
    icon: Int,
    shouldAnimate: Boolean,
    textColor: Color = whiteText
) {
    // Remembered so the fade survives recompositions. The icon is swapped while alpha is at 0.
    val alpha = remember { Animatable(1f) }
    // Zero means no icon has been drawn yet.
    var oldIcon by remember { mutableStateOf(0) }

    if (oldIcon != 0) {
        // The effect also runs once when this branch first composes, so the first icon fades out
        // and back in once. A new icon with an unchanged shouldAnimate does not restart the
        // effect, so the shown icon stays as it was.
        LaunchedEffect(shouldAnimate) {
            alpha.animateTo(0f, animationSpec = tween(100))
            oldIcon = icon
            alpha.animateTo(1f, animationSpec = tween(200))
        }
        Box(modifier = modifier) {
            Icon(
                painter = painterResource(oldIcon),
                contentDescription = "",
                modifier = Modifier
                    .alpha(alpha.value),
                tint = textColor
            )
        }
    } else {
        Box(modifier = modifier) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .alpha(1f),
                tint = textColor
            )
        }
        // A state write during composition. It recomposes into the branch above on the next pass.
        oldIcon = icon
    }
}

/**
 * Draws a red pill with an 18 dp icon, an 8 dp gap and the message. Only the message reacts to
 * visible, with a 700 ms fade and width change, so the icon stays when visible is false.
 */
@Composable
fun CallErrorStatusLabel(
    modifier: Modifier = Modifier,
    text: String = "Call Failed",
    icon: Int = R.drawable.ic_info_black,
    visible: Boolean = true
) {
    Box(modifier = modifier.wrapContentSize()) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .wrapContentWidth()
                .background(MaterialTheme.ZSIQAVTheme.red, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.size(18.dp),
                tint = onPrimary
            )
            Spacer(modifier = Modifier.width(8.dp))
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(animationSpec = tween(700)) + expandHorizontally(
                    animationSpec = tween(700),
                    expandFrom = Alignment.CenterHorizontally
                ),
                exit = fadeOut(animationSpec = tween(700)) + shrinkHorizontally(
                    animationSpec = tween(700),
                    shrinkTowards = Alignment.CenterHorizontally
                )
            ) {
                BodyText(
                    text = text,
                    color = onPrimary
                )
            }
        }
    }
}

/**
 * Draws the status text and spacing. A text change reaches the screen either by direct replacement
 * or by hiding through onChange(false), waiting 500 ms and showing through onChange(true).
 */
@Composable
private fun LabelText(
    isQueueCountAvailable: Boolean,
    textStyle: TextStyle,
    callStatusLabel: String,
    textColor: Color,
    isWaitingForNetwork: Boolean,
    animate: Boolean,
    onChange: (Boolean) -> Unit
) {
    // Holds the text actually drawn. Empty means nothing has been shown yet.
    var oldText by remember { mutableStateOf("") }

    AVLogger.logView(TAG, "AnimatedIcon: $oldText")

    if (oldText.isNotEmpty()) {
        LaunchedEffect(callStatusLabel) {
            // The text is swapped in place when animate is false or only the letter case differs,
            // unless the network is awaited. For example, timer ticks on a stable call skip the
            // hide. While the network is awaited, every new label goes through the hide.
            if ((!animate || callStatusLabel.equals(oldText, true)) && !isWaitingForNetwork) {
                oldText = callStatusLabel
                return@LaunchedEffect
            }
            AVLogger.logView(TAG, "LabelText:1 $callStatusLabel")
            // The 500 ms wait lets the parent's exit animation finish before the label is shown
            // again.
            onChange(false)
            delay(500L)
            onChange(true)
            AVLogger.logView(TAG, "LabelText:2 $callStatusLabel")
            // There is no suspension between onChange(true) and this write, so the label re-enters
            // already showing the new text.
            oldText = callStatusLabel
        }
    } else {
        // The first label is copied directly, without any hide-and-show.
        oldText = callStatusLabel
    }

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        BodyText(
            text = oldText,
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = textStyle
        )
        // Leaves an 8 dp gap before the queue badge. Without a badge it adds 12 dp of end padding.
        val spacerPadding = if (isQueueCountAvailable) 8.dp else 12.dp
        Spacer(
            modifier = Modifier.width(spacerPadding)
        )
    }
}

/**
 * Lays out the pill's leading part: a 12 dp lead spacer, then the icon or the recording dot, then
 * a 10 dp gap after an icon.
 */
@Composable
private fun StatusIcon(
    status: Int?,
    color: Color,
    showDot: Boolean
) {
    AVLogger.logView(TAG, "StatusIcon: $status - $showDot")
    Row(
        modifier = Modifier
    ) {
        Spacer(
            modifier = Modifier
                .width(12.dp)
        )
        // An icon takes precedence over the dot. With a null status and no recording, only the 12
        // dp lead spacer is drawn.
        when {
            status != null -> {
                Icon(
                    painter = painterResource(status),
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp),
                    tint = color,
                )
            }

            showDot -> {
                DotIcon(
                    color = MaterialTheme.ZSIQAVTheme.red
                )
            }
        }

        // The 10 dp gap follows only an icon. DotIcon carries its own 6 dp gap.
        status?.let {
            Spacer(
                modifier = Modifier
                    .width(10.dp)
            )
        }
    }
}

/**
 * Returns bodyMedium with the given color. The font is Roboto regular when the flag is true;
 * otherwise the font comes from the theme's bodyMedium.
 */
@Composable
private fun getTextStyle(
    isStableCall: Boolean,
    textColor: Color
): TextStyle {
    val fontFamily = if (isStableCall) {
        defaultRobotoRegularFont
    } else {
        MaterialTheme.typography.bodyMedium.fontFamily
    }
    return MaterialTheme.typography.bodyMedium.copy(
        color = textColor,
        fontFamily = fontFamily
    )
}

/**
 * The caller passes isPoorNetwork as the first argument. Both flags give red, poor network alone
 * gives Pumpkin, a failure alone gives surface, and neither gives secondaryText.
 */
@Composable
private fun getTextColor(
    showOnGoingCallColor: Boolean,
    isCallFailed: Boolean
) = when {
    showOnGoingCallColor && isCallFailed -> MaterialTheme.ZSIQAVTheme.red
    showOnGoingCallColor -> Pumpkin
    isCallFailed -> surface
    else -> secondaryText
}

/**
 * Solid red only for a failure without poor network. Otherwise the fill is surface, opaque under
 * the operator theme and at 0.4 alpha for any other theme.
 */
@Composable
private fun getBackgroundColor(
    model: CallViewModel,
    isCallFailed: Boolean,
    isPoorNetwork: Boolean
) = if (isCallFailed && !isPoorNetwork) {
    MaterialTheme.ZSIQAVTheme.red
} else {
    surface.copy(
        alpha = if (model.isOperatorTheme()) 1.0f else 0.4f
    )
}

/**
 * Order matters: a network wait wins over everything. A connected call shows the timer string as
 * is, but once on hold it shows the call state's string resource instead.
 */
@Composable
private fun getCallStatusText(
    model: CallViewModel,
    context: Context,
    isStableCall: Boolean,
    isCallOnHold: Boolean
) = when {
    model.waitingNetworkState -> context.getString(NetworkState.WAITING_FOR_NETWORK.value)
    isStableCall && !isCallOnHold -> model.callTimer
    else -> context.getString(
        model.callState.value
    )
}

/**
 * The network-wait icon wins over the call state's icon. The result can be null, in which case
 * StatusIcon falls back to the dot or to nothing.
 */
@Composable
private fun getCallStateIcon(model: CallViewModel) =
    if (model.waitingNetworkState) {
        NetworkState.WAITING_FOR_NETWORK.icon
    } else {
        AVLogger.logView(
            TAG,
            "CallInfoStatusLabel: ${model.callState.icon} ${model.callState.name}"
        )
        model.callState.icon
    }

/**
 * Draws an 8 dp filled circle followed by a 6 dp gap, used as the recording marker in place of a
 * status icon.
 */
@Composable
fun DotIcon(
    color: Color
) {
    Row(
        modifier = Modifier.wrapContentWidth()
    ) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color)
        )
        Spacer(
            modifier = Modifier.width(6.dp)
        )
    }
}

/*
 * Renders a compact in-call strip that the user taps to return to an ongoing call. StatusBarScreen
 * reads call flows from a CallRepository injected through Koin and picks colors from the light or
 * dark palette, or from the custom theme in StatusBarConfig. It then works out the secondary label
 * and passes everything to the private StatusBar composable for layout. The label is held in
 * remembered state, so it keeps its last value while certain label states are current. A separate
 * Modifier extension draws a moving white gradient shimmer.
 */
package com.zoho.zsiqavlibrary.ui.component.statusBar

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.theme.CallUITheme
import com.zoho.zsiqavlibrary.theme.Chillie
import com.zoho.zsiqavlibrary.theme.roundCornerShape
import com.zoho.zsiqavlibrary.theme.whiteText
import com.zoho.zsiqavlibrary.theme.ZSIQAVTheme
import com.zoho.zsiqavlibrary.theme.styles.DarkTheme
import com.zoho.zsiqavlibrary.theme.styles.LightTheme
import com.zoho.zsiqavlibrary.ui.component.text.LabelLargeText
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.isBuys
import com.zoho.zsiqavlibrary.ui.main.state.isCallFailed
import com.zoho.zsiqavlibrary.ui.main.state.isNoResponse
import com.zoho.zsiqavlibrary.ui.main.state.isNone
import com.zoho.zsiqavlibrary.ui.main.state.isOnHold
import com.zoho.zsiqavlibrary.ui.main.state.isReconnecting
import org.koin.compose.koinInject
import unnamed.StatusBarConfig

private const val TAG = "StatusBarScreen"
@Composable
private fun StatusBar(
    onClick: () -> Unit = {},
    primaryText: String = "Tap to return to call",
    secondaryText :String = "Ringing",
    isMicOff: Boolean = false,
    isOnHold: Boolean = false,
    isRecording: Boolean = false,
    textColor :Color ,
    iconTint :Color,
    barColor :Color,
    backgroundColor :Color,
) {
    // backgroundColor is painted first and barColor over it, so the default translucent barColor
    // (alpha 0.64) is tinted by the surface color. With a custom theme, backgroundColor is
    // transparent and only the theme color shows. The ripple is drawn in whiteText and bounded to
    // this box.
    Box(
        modifier = Modifier
            .background(backgroundColor)
            .background(barColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = whiteText, bounded = true),
                onClick = onClick
            )
    ) {
        // SpaceBetween pushes the mic and primary-text group to the left edge and the recording,
        // hold and status group to the right, inside a fixed 28dp height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The mic-off icon and its 6dp spacer appear only when muted, so the primary text
                // shifts right by 24dp in that case.
                if (isMicOff)
                    run {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_mic_off_icon),
                        contentDescription = "Image Button",
                        modifier = Modifier.size(18.dp),
                        tint = iconTint
                    )
                    Box(Modifier.width(6.dp))
                }
                LabelLargeText(
                    text = primaryText,
                    color = textColor
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The red recording dot is suppressed while on hold, so the hold icon takes its
                // place. For example, with isRecording and isOnHold both true, only the hold icon
                // is shown.
                if (isRecording && !isOnHold)
                    run {
                    Box(
                        modifier = Modifier
                            .clip(roundCornerShape)
                            .size(6.dp)
                            .background(MaterialTheme.ZSIQAVTheme.red)
                    )
                    Box(Modifier.width(5.dp))
                }
                if (isOnHold)
                    run {
                    // The hold icon is tinted with the fixed Chillie color, not iconTint, so a
                    // custom theme does not recolor it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_salesiq_av_hold),
                        contentDescription = "Hold Icon",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(18.dp),
                        tint = Chillie
                    )
                }
                LabelLargeText(
                    text = secondaryText,
                    color = textColor
                )
            }
        }
    }
}

@Composable
fun StatusBarScreen(
    statusBarConfig: StatusBarConfig,
    callState: CallState,
    onClick: () -> Unit
) {

    val context = LocalContext.current

    val repository: CallRepository = koinInject()

    // The timer string is used as the secondary label unless it is empty; the branches in
    // newStatusTextValue below treat empty as no elapsed time to show.
    val callStatusBarTimer by repository.callStatusBarTimer.collectAsState()
    val statusBarLabelState = repository.statusBarLabelState
    val isMuted by repository.isMuted.collectAsState()
    // Hold for the icon comes from the callState parameter, while the hold label below comes from
    // statusBarLabelState, so the two can disagree.
    val isOnHold = callState == CallState.ON_HOLD
    val isRecordingEnabled by repository.isRecordingEnabled.collectAsState()
    val isNetworkAvailable by repository.isNetworkAvailable.collectAsState()
    // This starts as an empty string and survives recompositions. If the first composition happens
    // in an excluded label state, the secondary text stays empty.
    var statusTextValue by remember { mutableStateOf("") }

    AVLogger.logView(TAG, "statusBarState $statusBarLabelState")

    // The dark or light palette only affects the default bar and background colors. The default
    // text color below is always taken from LightTheme.
    val colors = if (statusBarConfig.isDarkTheme)
        DarkTheme.colors
    else
        LightTheme.colors

    var textColor = LightTheme.colors.primaryText
    var iconTint = textColor
    var barColor = colors.seaGreen.copy(alpha = 0.64f)
    var backgroundColor = colors.surface

    // When a custom theme is present, it overrides all four colors and makes the background
    // transparent.
    statusBarConfig.theme?.let { theme ->
        barColor = Color(theme.backgroundColor)
        backgroundColor = Color.Transparent
        textColor = Color(theme.textColor)
        iconTint = Color(theme.iconColor)
    }

    // statusBarLabelState.value is used as a string resource id. If the timer is empty, the label
    // string wins even over hold. With timer "02:15" and the label reconnecting while the network
    // is back, the label string is shown. With timer "02:15" and the label on hold, the on-hold
    // string is shown. Otherwise "02:15" itself is shown.
    val newStatusTextValue = when {
        (callStatusBarTimer.isEmpty())
                || (isNetworkAvailable && statusBarLabelState.isReconnecting()) -> {
            context.getString(statusBarLabelState.value)
        }
        statusBarLabelState.isOnHold() -> {
            stringResource(R.string.call_state_on_hold)
        }
        else -> callStatusBarTimer
    }

    // For the four excluded label states, the assignment is skipped and the previously shown text
    // stays on screen. The write happens during composition and updates remembered state.
    if (!statusBarLabelState.isNone() && !statusBarLabelState.isNoResponse()
            && !statusBarLabelState.isBuys() && !statusBarLabelState.isCallFailed()){

        statusTextValue = newStatusTextValue
    }

    AVLogger.logView(TAG, "StatusBarScreen: $statusTextValue - $statusBarLabelState")

    // While the network is unavailable, the waiting-for-network string replaces the tap prompt.
    val primaryText = if (isNetworkAvailable)
        R.string.tap_to_return_to_call
    else
        R.string.waiting_for_network

    // All colors are computed above and passed explicitly, so StatusBar does not depend on this
    // theme wrapper for its text, icon or bar colors, apart from the red dot, which is read from
    // MaterialTheme.
    CallUITheme(false, false, false) {
        StatusBar(
            onClick = onClick,
            primaryText = context.getString(primaryText),
            secondaryText = statusTextValue,
            isMicOff = isMuted,
            isOnHold = isOnHold,
            isRecording = isRecordingEnabled,
            textColor = textColor,
            iconTint = iconTint,
            backgroundColor = backgroundColor,
            barColor = barColor
        )
    }
}

/**
 * The animated value runs linearly from 0 to widthOfShadowBrush + durationMillis over
 * durationMillis and then restarts. With the defaults it goes 0 to 1500 in 1000 ms. The gradient
 * spans x from value minus widthOfShadowBrush to value, so at 800 the band covers 300 to 800. The
 * end y of angleOfAxisY slants the band.
 */
fun Modifier.shimmerLoadingAnimation(widthOfShadowBrush: Int = 500, angleOfAxisY: Float = 270f, durationMillis: Int = 1000): Modifier {

    // composed gives each modified element its own remembered transition, so separate shimmers
    // animate independently.
    return this.then(composed {
        // you can change the color of shimmer screen
        val shimmerColor = listOf(
            Color.White.copy(alpha = 0.1f),
            Color.White.copy(alpha = 0.2f),
            Color.White.copy(alpha = 0.5f),
            Color.White.copy(alpha = 0.2f),
            Color.White.copy(alpha = 0.1f),
        )

        val transition = rememberInfiniteTransition(label = "")

        val translateAnimation = transition.animateFloat(
            initialValue = 0f,
            targetValue = (widthOfShadowBrush + durationMillis).toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = durationMillis,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            ), label = "Shimmer loading animation"
        )

        // The brush offsets are rebuilt from translateAnimation.value on each frame. This moves
        // the five-stop white band from left to right, brightest at its middle stop with alpha
        // 0.5.
        this.background(
            brush = Brush.linearGradient(
                colors = shimmerColor,
                start = Offset(x = translateAnimation.value - widthOfShadowBrush, y = 0.0f),
                end = Offset(x = translateAnimation.value, y = angleOfAxisY)
            )
        )
    })
}

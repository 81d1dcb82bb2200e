/*
 * Shows an ongoing call as a compact pill-shaped floating button, or falls back to the caller's
 * content when no call label should be shown. FloatingWindowContent reads the label, network and
 * timer state from the injected CallRepository. It picks a dot colour and a text (the running
 * timer, an on-hold text or the status label), then hands them to FloatingView. FloatingView draws
 * either OnHoldIcon or the Recording dot, followed by a single-line text.
 */
package com.zoho.zsiqavlibrary.ui.component.pip

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.ktx.check
import com.zoho.zsiqavlibrary.theme.Chillie
import com.zoho.zsiqavlibrary.theme.defaultRobotoMediumFont
import com.zoho.zsiqavlibrary.theme.pipBorder
import com.zoho.zsiqavlibrary.theme.Pumpkin
import com.zoho.zsiqavlibrary.theme.ZSIQAppColors
import com.zoho.zsiqavlibrary.theme.styles.LightTheme
import com.zoho.zsiqavlibrary.ui.main.state.isBuys
import com.zoho.zsiqavlibrary.ui.main.state.isCallFailed
import com.zoho.zsiqavlibrary.ui.main.state.isNoResponse
import com.zoho.zsiqavlibrary.ui.main.state.isNone
import com.zoho.zsiqavlibrary.ui.main.state.isOnHold
import com.zoho.zsiqavlibrary.ui.main.state.isQueue
import com.zoho.zsiqavlibrary.ui.main.state.isReconnecting
import org.koin.compose.koinInject

private const val TAG = "LocalFloatingWindow"

/**
 * Being static, reading this without a provider runs the default lambda, which throws instead of
 * returning a usable window.
 */
val LocalFloatingWindow = staticCompositionLocalOf<ZSIQFloatingWindow> {
    noLocalProvidedFor("LocalFloatingWindow")
}

/**
 * Returning Nothing lets the call stand as the default value of any CompositionLocal type, because
 * error always throws an IllegalStateException.
 */
private fun noLocalProvidedFor(name: String): Nothing {
    error("CompositionLocal $name not present")
}

@Composable
fun FloatingWindowContent(
    modifier: Modifier = Modifier,
    isOnHold: Boolean = false,
    isLandscape: Boolean = true,
    content: @Composable () -> Unit = { },
    onDrag: () -> Unit = { }
) {
    val context = LocalContext.current
    val observerRepository = koinInject<CallRepository>()
    // Remembered across recompositions, so it keeps the last shown text while the label is in a
    // state that is not copied into it below.
    val timerLabel: MutableState<String> = remember { mutableStateOf("") }
    val statusBarLabelState = observerRepository.statusBarLabelState
    val isNetworkAvailable = observerRepository.isNetworkAvailable.collectAsState()
    val timerState = observerRepository.callStatusBarTimer.collectAsState()
    val isOnHoldState: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Order matters: queue wins over everything and gives Pumpkin. Operator theme comes before the
    // on-hold check, so an operator call on hold stays sea green rather than Chillie.
    val color = when {
        statusBarLabelState.isQueue() -> Pumpkin
        observerRepository.isOperatorTheme -> LightTheme.colors.seaGreen
        statusBarLabelState.isOnHold() -> Chillie
        else -> LightTheme.colors.seaGreen
    }

    val alpha by animateFloatAsState(
        targetValue = if (isOnHoldState.value) 1f else 0f,
        animationSpec = tween(durationMillis = 1000, easing = CubicBezierEasing(0.25f, 0.5f, 0.5f, 1f)),
        label = ""
    )

    // Only the running timer is shown in bold
    var isBold = false
    // Worked cases: an empty timer shows the label's string resource. A timer of "02:15" while the
    // network is available and the label is reconnecting also shows the label. A timer of "02:15"
    // on hold shows the on-hold text. Otherwise "02:15" is shown and marked bold.
    val state = when (timerState.value.isEmpty() || (isNetworkAvailable.value && statusBarLabelState.isReconnecting())) {
        // statusBarLabelState.value is used here as a string resource id, resolved through the
        // context rather than stringResource.
        true -> context.getString(statusBarLabelState.value)
        else -> when (statusBarLabelState.isOnHold()) {
            true -> stringResource(R.string.call_state_on_hold)
            else -> {
                isBold = true
                timerState.value
            }
        }
    }

    // For none, no-response, isBuys and call-failed labels the remembered text is left unchanged,
    // so the previous value remains.
    if (!statusBarLabelState.isNone() && !statusBarLabelState.isNoResponse() && !statusBarLabelState.isBuys() && !statusBarLabelState.isCallFailed()) {
        timerLabel.value = state
    }

    // The button is raised by 2dp only in landscape, animated over 100ms. This value feeds the
    // default and pressed elevations, while the focused and hovered elevations stay at 0dp.
    val elevation by animateDpAsState(
        targetValue = if (isLandscape) 2.dp else 0.dp,
        animationSpec = tween(durationMillis = 100),
        label = ""
    )

    // The button appears only while the service is active and some text has been stored, and the
    // label is neither none nor isBuys. In every other case the caller's content is drawn instead.
    if (observerRepository.isServiceActive && timerLabel.value.isNotEmpty() && statusBarLabelState.isNone().not() && statusBarLabelState.isBuys().not()) {
        FloatingActionButton(
            onClick = onDrag,
            modifier = modifier
                .wrapContentSize()
                .height(48.dp)
                .check(isOnHold) { dragFloatingWindow() }
                .padding(4.dp),
            shape = RoundedCornerShape(100),
            containerColor = Color.White,
            elevation = FloatingActionButtonDefaults.elevation(elevation, elevation, 0.dp, 0.dp)
        ) {
            // The hold icon replaces the dot only outside the operator theme, matching the colour
            // choice above that keeps operator calls sea green.
            FloatingView(
                isOnHold = !observerRepository.isOperatorTheme && statusBarLabelState.isOnHold(),
                color = color,
                text = timerLabel.value,
                isBold = isBold
            )
        }
    } else {
        content()
    }
}

@Composable
fun Recording(color: Color) {
    Box(
        modifier = Modifier.size(20.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(color)
        )
    }
}

@Composable
fun FloatingView(
    modifier: Modifier = Modifier,
    isOnHold: Boolean = false,
    color: Color = Color.Green,
    text: String,
    isBold: Boolean
) {
    // The text colour comes from the app's primary text colour rather than the dot colour. Bold
    // only swaps in the medium font family.
    val baseStyle =
        MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.ZSIQAppColors.primaryText)
    val textStyle = when (isBold) {
        true -> baseStyle.copy(fontFamily = defaultRobotoMediumFont)
        else -> baseStyle
    }
    // The outer row carries the 44dp height and rounded border, while the inner row adds 12dp
    // horizontal padding around the icon and text.
    Row(
        modifier
            .wrapContentSize()
            .border(1.dp, pipBorder, RoundedCornerShape(100))
            .height(44.dp),
        horizontalArrangement = Arrangement.Start,

        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (isOnHold) {
                true -> OnHoldIcon()
                else -> Recording(color)
            }
            Spacer(Modifier.width(4.dp))
            // The text is limited to one line and ends with an ellipsis, so a long status label
            // cannot grow the pill's height.
            Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}

@Composable
fun OnHoldIcon() {
    Box(
        modifier = Modifier.size(20.dp),
        contentAlignment = Alignment.Center
    ) {
        // The hold icon is always tinted Chillie, the same colour used for the on-hold dot in
        // FloatingWindowContent.
        Icon(
            modifier = Modifier,
            painter = painterResource(R.drawable.ic_salesiq_av_hold),
            contentDescription = "On Hold Icon",
            tint = Chillie
        )
    }
}

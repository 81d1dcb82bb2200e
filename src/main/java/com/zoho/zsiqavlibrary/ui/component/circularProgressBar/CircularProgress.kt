/*
 * Draws the circular call progress ring and chooses how it behaves from the call's state.
 * CircularProgress turns the view model's call state and network wait flag into a determinate flag
 * and a full colour state. It passes these, the saved ringing angle and the view model callbacks
 * to ProgressCanvasImpl. ProgressCanvasImpl keeps remembered flags and a sweep Animatable, and on
 * each composition works out a start and sweep angle for one of three shapes: a spinning 270
 * degree arc, a ring filling from 0 to 360 over the ringing time, or a closed circle. It adds
 * short animations when switching between the spinner and the filling ring. ProgressCanvas then
 * paints a faint base ring, the arc and a soft halo on a canvas turned so that 0 degrees is at the
 * top.
 */
package com.zoho.zsiqavlibrary.ui.component.circularProgressBar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.zsiqavlibrary.av.data.model.RingingTimeImpl
import com.zoho.zsiqavlibrary.av.data.model.WarnPercentage
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ktx.toPx
import com.zoho.zsiqavlibrary.theme.outline
import com.zoho.zsiqavlibrary.theme.white32
import com.zoho.zsiqavlibrary.ui.component.circularProgressBar.state.ProgressFullSate
import com.zoho.zsiqavlibrary.ui.component.circularProgressBar.state.ProgressState
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.isConnected

private const val TAG = "CircularProgress"

@Composable
fun CircularProgress() {
    // Taken from the current ViewModelStoreOwner, so it is the same instance that ProgressCanvas
    // looks up.
    val viewModel: CallViewModel = viewModel<CallViewModel>()

    // Whether ProgressCanvasImpl should draw the filling ring rather than the spinner.
    val isDeterminate = remember { mutableStateOf(false) }
    // Non-null when the ring should be a closed circle in that state's colour.
    val isFullAnimation = remember { mutableStateOf<ProgressFullSate?>(null) }

    // Runs on every composition, not inside the effect, so while a saved ringing angle exists the
    // ring stays determinate even after the effect below sets the flag to false.
    if (viewModel.lastRingingValue != null) {
        isDeterminate.value = true
    }

    val isCallConnected = viewModel.callState.isConnected()

    // Keyed on both values, so the mapping reruns when either the call state or the network wait
    // flag changes.
    LaunchedEffect(viewModel.callState, viewModel.waitingNetworkState) {
        val state = when {
            // Waiting for the network wins over any call state and shows the spinner.
            viewModel.waitingNetworkState -> ProgressState.InDeterminant

            else -> when (viewModel.callState) {
                // Failed, busy and unanswered calls close the ring in the warning colour.
                CallState.CALL_FAILED, CallState.USER_BUSY, CallState.NO_RESPONSE ->
                    ProgressState.Full(ProgressFullSate.WARN)

                CallState.INCOMING_CALL, CallState.NONE -> ProgressState.None
                CallState.CALLING, CallState.QUEUE, CallState.CONNECTING -> ProgressState.InDeterminant
                CallState.RINGING -> ProgressState.Determinant
                CallState.RECONNECTING, CallState.ON_HOLD, CallState.CONNECTED -> ProgressState.Full(
                    ProgressFullSate.SUCCESS
                )
            }
        }

        AVLogger.logView(TAG, "ProgressState: $state - ${viewModel.callState}")
        when (state) {
            ProgressState.Determinant -> {
                isFullAnimation.value = null
                isDeterminate.value = true
            }

            ProgressState.InDeterminant -> {
                isFullAnimation.value = null
                isDeterminate.value = false
            }

            ProgressState.None -> {
                isDeterminate.value = false
                isFullAnimation.value = null
            }

            is ProgressState.Full -> {
                isFullAnimation.value = state.progressFullSate
            }
        }
    }

    AVLogger.logView(TAG, "CircleProgressV5:_1 determinate: ${isDeterminate.value} - isFull: ${isFullAnimation.value}")
    AVLogger.logView(TAG, "lastRingingValue: ${viewModel.lastRingingValue}")
    // The callbacks tell the view model when a saved angle has been applied, when a fill starts
    // and when it reaches its end.
    ProgressCanvasImpl(
        ringingTime = viewModel.ringingTimeValue,
        progressAngle = viewModel.lastRingingValue,
        determinate = isDeterminate.value,
        connected = isCallConnected,
        progressFullSate = isFullAnimation.value,
        onProgressAngleFinish = viewModel::onProgressAngleFinish,
        onDeterminateCompleted = viewModel::onDeterminateCompleted,
        onDeterminateBegin = viewModel::onDeterminateBegin
    )
}

@Composable
fun ProgressCanvasImpl(
    ringingTime: Long,
    progressAngle: Float? = null,
    determinate: Boolean = false,
    connected: Boolean = false,
    progressFullSate: ProgressFullSate? = null,
    onProgressAngleFinish: () -> Unit = {},
    onFullProgress: () -> Unit = {},
    onDeterminateProgress: () -> Unit = {},
    onDeterminateCompleted: () -> Unit = {},
    onDeterminateBegin: () -> Unit = {}
) {
    var angle by remember { mutableFloatStateOf(0f) }
    // Animated sweep of the determinate fill, also reused as the tail offset while the spinner arc
    // shrinks before a fill.
    val sweep = remember { Animatable(0f) }
    var makeDeterminate by remember { mutableStateOf(false) }
    // Set when determinate is requested without a saved angle; cleared once the spinner's start
    // reaches about 90 degrees.
    var waitToMakeDeterminate by remember { mutableStateOf(false) }
    var reverseDeterminateAnimate by remember { mutableStateOf(false) }
    // Seeded from connected once; afterwards only the progressFullSate effect changes it.
    var isFullAnimation by remember { mutableStateOf(connected) }
    // Set when determinate mode ends with the sweep past 270, so the next composition can hand the
    // ring back to the spinner without a jump.
    var determinateOverFlow by remember { mutableStateOf(false) }
    // Start of the spinner's next turn after such a hand-off; 0 means a normal turn from the top.
    var tempStartAngle by remember { mutableFloatStateOf(0f) }
    var progressColor by remember { mutableStateOf(if (connected) ProgressFullSate.SUCCESS else ProgressFullSate.NORMAL) }
    // Remembered without a key, so the warn angle and fill duration come from the first
    // ringingTime only, with the warn share fixed at 60.0.
    val ringing by remember { mutableStateOf(RingingTimeImpl(ringingTime.toInt(), WarnPercentage(60.0))) }

    AVLogger.logView(TAG, "CircleProgressV5:_2 determinate: $determinate - progressColor: $progressColor")
    // Any non-null saved angle switches straight to determinate drawing.
    progressAngle?.let {
        makeDeterminate = true
    }

    val animatedColor = animateColorAsState(
        targetValue = progressColor.color(), animationSpec = tween(
            600, easing = FastOutLinearInEasing
        ), label = "Color"
    )

    var startAngle = when {
        makeDeterminate -> 0f
        else -> angle
    }
    var sweepAngle = when {
        makeDeterminate -> sweep.value
        else -> 270f
    }

    // Past the warn angle the colour turns to WARN unless the call already succeeded; each
    // composition whose sweep lands between 358 and 359 degrees calls onDeterminateCompleted.
    if (makeDeterminate && sweepAngle > ringing.getWarnAngle() && progressColor != ProgressFullSate.SUCCESS) {
        progressColor = ProgressFullSate.WARN
        sweepAngle.let {
            if (it in 358f..359f) {
                onDeterminateCompleted()
            }
        }
    }

    // Example: if determinate ends at sweep 300, diff is 30, so the arc is drawn from 30 with a
    // 270 sweep and still ends at 300, and tempStartAngle 30 makes the spinner resume from there.
    if (determinateOverFlow) {
        progressColor = ProgressFullSate.NORMAL
        // If value is more then 270 (i.e 271 - 359). Then set as a start angle to up and down sweep angle using start angle (previous value of sweep angle)
        val diff = (sweepAngle - 270)
        startAngle += diff
        sweepAngle -= diff
        tempStartAngle = startAngle
        makeDeterminate = false
        determinateOverFlow = false
    }

    // Without a saved angle the switch waits until the spinner's start is near 90 degrees, so the
    // shrinking arc below closes at about the top.
    if (waitToMakeDeterminate && (angle in 89f..95f)) {
        waitToMakeDeterminate = false
        reverseDeterminateAnimate = true
    }

    // Reverse Determinate code
    // If angle is between 89 and 95 then play reverse animation
    if (reverseDeterminateAnimate) {
        // The tail moves forward while the head stays at angle + 270: with angle 90 and sweep 100
        // the arc runs from 190 for 170 degrees, ending at 360, and vanishes there when sweep
        // reaches 270. The spinner transition is not composed meanwhile, so angle keeps its last
        // value.
        startAngle += sweep.value
        sweepAngle -= sweep.value
    }

    // Full circle, determinate progress or spinning indeterminate progress
    when {
        // A full state overrides both other modes with a closed ring from the top.
        isFullAnimation -> {
            sweepAngle = 360f
            onFullProgress.invoke()
            startAngle = 0f
        }

        makeDeterminate || reverseDeterminateAnimate -> {
            onDeterminateProgress.invoke()
        }

        else -> {
            // After a hand-off the first spinner turn starts at tempStartAngle; resetting it near
            // the end of that turn lets later turns start at 0.
            if (tempStartAngle != 0f && angle in 353f..359f) {
                AVLogger.logView(TAG, "rememberInfiniteTransition: changed $tempStartAngle")
                tempStartAngle = 0f
            }

            // Composed only in this branch, so the transition starts over each time the ring
            // returns to spinning.
            val infiniteTransition = rememberInfiniteTransition(label = "InfiniteTransition")
            // One linear turn from tempStartAngle to 360 every 1700 ms, restarting from the
            // initial value.
            angle = infiniteTransition.animateFloat(
                tempStartAngle, 360f, animationSpec = infiniteRepeatable(
                    animation = tween(
                        1700, easing = LinearEasing, delayMillis = 0
                    ), repeatMode = RepeatMode.Restart
                ), label = ""
            ).value
        }
    }

    // A non-null full state draws the closed ring in that state's colour; null returns to NORMAL
    // and to the other modes.
    LaunchedEffect(progressFullSate) {
        if (progressFullSate != null) {
            isFullAnimation = true
            progressColor = progressFullSate
        } else {
            isFullAnimation = false
            progressColor = ProgressFullSate.NORMAL
        }
    }

    LaunchedEffect(determinate) {
        if (!determinate) {
            waitToMakeDeterminate = false
            reverseDeterminateAnimate = false
            // sweepAngle is the value from the composition that launched this effect; a sweep
            // between 271 and 359 triggers the overflow hand-off above, otherwise the spinner
            // restarts from 0.
            determinateOverFlow = sweepAngle in 271f..359f
            if (!determinateOverFlow) {
                // starAngle will be the end of determinant animation, Hence we need to reset it
                angle = 0f

                // Leave determinate mode
                makeDeterminate = false
            }
        } else {
            // Reset Temp angle
            tempStartAngle = 0f
            // Reset sweep
            sweep.snapTo(0f)
            // With a saved angle the fill begins at once; without one it goes through the
            // wait-and-shrink path.
            progressAngle?.let {
                sweepAngle = it
                makeDeterminate = true
            } ?: run {
                waitToMakeDeterminate = true
            }
        }
    }

    // Sweep back to 270f, then restart determinate progress from 0
    LaunchedEffect(reverseDeterminateAnimate) {
        // Closes the spinner arc over 500 ms, then resets sweep to 0 and starts the fill from the
        // top, where the arc closed.
        if (reverseDeterminateAnimate) {
            sweep.animateTo(270f, tween(500, easing = LinearEasing))
            reverseDeterminateAnimate = false
            sweep.snapTo(0f)
            makeDeterminate = true
        }
    }

    // Code for transition to user track data in determinate mode
    LaunchedEffect(makeDeterminate) {
        // The fill runs from the current sweep to 360; a saved angle resumes from that angle with
        // the duration cut to the part left, e.g. 90 degrees of a D ms fill leaves D * 270 / 360 =
        // 0.75 D ms.
        if (makeDeterminate) {
            val animationDuration: Int
            if (progressAngle == null) {
                animationDuration = ringing.getAnimationDuration()
            } else {
                sweep.snapTo(progressAngle)
                // The saved angle is reported as used right after the sweep snaps to it.
                onProgressAngleFinish.invoke()
                animationDuration =
                    (ringing.getAnimationDuration() * ((360 - progressAngle) / 360)).toInt()
            }
            onDeterminateBegin.invoke()
            sweep.animateTo(360f, tween(animationDuration, easing = LinearEasing))
        }
    }


    AVLogger.logView(TAG, "isAnimationFinish: $isFullAnimation")
    AVLogger.logView(TAG, "effectiveStartAngle: $startAngle - $sweepAngle")
    // makeDeterminate also decides whether the base ring fades in.
    ProgressCanvas(
        startAngle, sweepAngle, color = animatedColor.value, makeDeterminate
    )
}

@Composable
private fun ProgressCanvas(
    startAngle: Float, angle: Float, color: Color, isDeterminate: Boolean = false
) {
    val viewModel: CallViewModel = viewModel<CallViewModel>()
    // Operator theme uses the outline colour at full alpha; otherwise white32 at alpha 0.24.
    val outlineColorProgress = if (viewModel.isOperatorTheme()) {
        Pair(outline, 1f)
    } else {
        Pair(white32, 0.24f)
    }
    // Fades the base ring in over 800 ms in determinate mode and out to invisible otherwise.
    val baseLineAlpha by animateFloatAsState(
        targetValue = if (!isDeterminate) 0f else outlineColorProgress.second, animationSpec = tween(
            800, easing = LinearOutSlowInEasing
        ), label = "Animate Outer line"
    )
    // Turning the canvas by -90 degrees moves drawArc's 0 degrees from the right to the top, so
    // every angle above counts clockwise from 12 o'clock.
    Canvas(modifier = Modifier
        .size(canvasSize)
        .rotate(-90f), onDraw = {
        val offset = Offset.Zero
        val size = size


        // Render outer line
        drawArc(
            color = outlineColorProgress.first.copy(alpha = baseLineAlpha),
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = offset,
            size = size,
            style = Stroke(width = 11f, cap = StrokeCap.Round)
        )

        // Render Progress
        drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = angle,
            useCenter = false,
            topLeft = offset,
            size = size,
            style = Stroke(width = 11f, cap = StrokeCap.Round)
        )

        //Render top 3D divider
        for (alpha in 0..10) {
            // Eleven layered strokes form the halo: step 0 is 111 px wide and fully transparent,
            // step 10 is 11 px wide at alpha 10/900, so the glow fades outward.
            val strokeWidth = 11f + (10 - alpha) * 10f
            drawArc(
                color = color.copy(alpha = alpha / 900f),
                startAngle = startAngle,
                sweepAngle = angle,
                useCenter = false,
                topLeft = offset,
                size = size,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
        }
    })
}

/**
 * A composable getter, so it can only be read from composable code such as ProgressCanvas; the
 * size comes from 144 through toPx.
 */
private val canvasSize
    @Composable @JvmName("getCanvasSize") get() = 144.toPx()

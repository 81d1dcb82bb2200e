/*
 * Draws the call screen as a window the user can drag down to shrink into a small floating bubble.
 * On release it either springs back to full screen or snaps to the left or right edge and then
 * closes. PipView keeps size, offset, corner radius and alpha as remembered state: the drag
 * handler and the release callback from pointerTouchDetect change these targets, and the
 * animate*AsState values turn them into the drawn frame. Animation durations stay 0 during a drag
 * so the window follows the finger, and are raised only for the release or back-press transitions.
 * On collapse it writes the top-level side and offset variables, then calls beforeFinish and
 * finish in that order.
 */
package com.zoho.zsiqavlibrary.ui.component.pip

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.animateSizeAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ktx.check
import com.zoho.zsiqavlibrary.ktx.getDisplayHeight
import com.zoho.zsiqavlibrary.ktx.getDisplayWidth
import com.zoho.zsiqavlibrary.ktx.px
import com.zoho.zsiqavlibrary.theme.backgroundTheme
import com.zoho.zsiqavlibrary.ui.CallActivity
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Pixel size of the measured floating content, overwritten by onSizeChanged and used on collapse
 * for the edge target and the ACTIVITY_PIP offsets.
 */
var TEMP_DEFAULT_WIDTH = 120
var TEMP_DEFAULT_HEIGHT = 50
/**
 * Pixel position computed on collapse: x is 0 on the left or display width minus
 * TEMP_DEFAULT_WIDTH on the right, and y places the content around the final drag offset.
 */
var ACTIVITY_PIP_X_OFFSET = 0
var ACTIVITY_PIP_Y_OFFSET = 0
/**
 * Side the window snapped to, written on every collapse and on back press.
 */
var IS_LEFT_SIDE = true

private const val TAG = "Pip"

/**
 * onBackPress set to true runs the collapse without a gesture, and onChange receives an alpha
 * between 0 and 1 for the surrounding screen.
 */
@Composable
fun PipView(
    onBackPress: Boolean,
    beforeFinish: () -> Unit,
    finish: () -> Unit,
    onChange: (Float) -> Unit
) {

    // Default bubble size in dp, 120 by 50 until FloatingWindowContent reports its measured size.
    var defaultWidth by remember { mutableFloatStateOf(120f) }

    var defaultHeight by remember { mutableFloatStateOf(50f) }

    120f.px()

    val context = LocalContext.current
    val density = LocalDensity.current.density

    // Screen size in pixels
    val (width, height) = LocalConfiguration.current.let { configuration ->
        with(LocalDensity.current) {
            configuration.screenWidthDp.dp.toPx() to configuration.screenHeightDp.dp.toPx()
        }
    }

    // Screen size in dp, enlarged so the expanded window covers the whole screen
    val (wDp, hDp) = LocalConfiguration.current.let { configuration ->
        (configuration.screenWidthDp + 100).dp to (configuration.screenHeightDp + 100).dp
    }

    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }

    var offset by remember { mutableStateOf(Offset.Zero) }

    // Holds dp values as plain floats; it starts at the enlarged full-screen size, and while
    // shrinking it never goes below the default size.
    var windowSize by remember { mutableStateOf(Size(wDp.value, hDp.value)) }

    // Alpha of the inner layer: 1 while dragging down, animated back to 0 half a second after
    // release.
    var alpha by remember { mutableFloatStateOf(0f) }

    // Drops by 0.1 per downward drag event whatever the distance, so ten events take it to 0;
    // negative values are clamped to 0 before they reach onChange.
    var outerAlpha by remember { mutableFloatStateOf(1f) }

    // Corner radius passed to RoundedCornerShape as a pixel size: 0 gives the square full-screen
    // window, 100 the bubble.
    var shape by remember { mutableFloatStateOf(0f) }

    // Pixel position in root, refreshed on every layout and used to decide which half of the
    // screen the window is on.
    var viewXPosition by remember { mutableFloatStateOf(0f) }
    var viewYPosition by remember { mutableFloatStateOf(0f) }

    // A duration of 0 makes tween apply the change at once; the release and back-press handlers
    // raise these values only for their transitions.
    var offsetAnimDuration by remember { mutableIntStateOf(0) }
    var shapeAnimDuration by remember { mutableIntStateOf(0) }

    // Once true, the window background turns transparent and FloatingWindowContent becomes
    // visible; nothing here sets it back to false.
    var changeBackgroundColor by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    val callViewModel: CallViewModel = viewModel()

    // Passed to FloatingWindowContent as isLandscape and switched off 400 ms into a collapse.
    var showShades by remember { mutableStateOf(true) }

    // Uses 700 ms move and resize to the default size with rounded corners, choosing the side by
    // the view's midpoint; beforeFinish and finish run right after the targets are set, without
    // waiting for the animation.
    LaunchedEffect(onBackPress) {
        if (onBackPress) {
            offsetAnimDuration = 700
            shapeAnimDuration = 700

            windowSize = Size(defaultWidth, defaultHeight)

            shape = 100f

            val parentMidpoint = width / 2

            val viewMidpoint = windowSize.width / 2 + viewXPosition

            val targetX: Float
            if (viewMidpoint < parentMidpoint) {
                AVLogger.logView(TAG, "viewMidpoint: LEFT")
                IS_LEFT_SIDE = true
                // Example: width 1080 px gives parentMidpoint 540 and targetX -(270 + 150) = -420;
                // the right side gives 420.
                targetX = -(parentMidpoint / 2 + 150)
            } else {
                AVLogger.logView(TAG, "viewMidpoint: RIGHT")
                IS_LEFT_SIDE = false
                targetX = parentMidpoint / 2 + 150
            }
            onChange(0f)
            // Example: height 2000 px with a default height of 50 gives targetY 1000 - 50 = 950.
            val targetY = height / 2 - windowSize.height
            offset = Offset(targetX, targetY)
            beforeFinish.invoke()
            finish.invoke()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .check(callViewModel.isCallStateAllowedForPiP()) {
                pointerInput(Unit) {
                    detectDragGestures { change, dragAmount ->
                        if (dragAmount.y > 0f) {
                            // Dragging down shrinks the window towards its default size
                            val newWidth = windowSize.width - dragAmount.y * 0.5f
                            val newHeight = windowSize.height - dragAmount.y
                            windowSize = Size(
                                if (newWidth < defaultWidth) defaultWidth else newWidth,
                                if (newHeight < defaultHeight) defaultHeight else newHeight
                            )
                            alpha = 1f
                            // The radius grows by the drag distance until it reaches 100 and can
                            // overshoot, e.g. 90 + 20 = 110.
                            if (shape < 100f) {
                                shape += dragAmount.y
                            }
                            AVLogger.logView(TAG, "dragAmount: DOWN - ${dragAmount.y} - $shape")
                            outerAlpha -= 0.1f

                            onChange(if (outerAlpha >= 0f) outerAlpha else 0f)
                        } else {
                            dragAmount.y
                        }
                        // Moving starts only once both dimensions are at most 90% of the enlarged
                        // screen size; before that, drags only resize.
                        if (!(wDp.value * 0.9f < windowSize.width) && !(hDp.value * 0.9f < windowSize.height)) {
                            AVLogger.logView(TAG, "dragAmount: UP $offsetX - $offsetY")
                            // Keep the shrunken window inside the screen bounds
                            var maxOffsetX = width / 2 - windowSize.width * 2
                            if (maxOffsetX < 0f) {
                                maxOffsetX = 0f
                            }
                            var maxOffsetY = height / 2 - windowSize.height * 2
                            if (maxOffsetY < 0f) {
                                maxOffsetY = 0f
                            }
                            offsetX = (offsetX + dragAmount.x).coerceIn(-maxOffsetX, maxOffsetX)
                            offsetY = (offsetY + dragAmount.y).coerceIn(-maxOffsetY, maxOffsetY)
                            offset = Offset(offsetX, offsetY)
                        }
                        // Reaching exactly the default size during a drag shows the content at
                        // once, without waiting for an animation.
                        if (windowSize.width == defaultWidth && windowSize.height == defaultHeight) {
                            changeBackgroundColor = true
                        }
                        change.consume()
                    }
                }.pointerTouchDetect { isTouching ->
                    AVLogger.logView(TAG, "isTransformInProgressChanged: $isTouching")
                    // On release it expands when the width passes half, or the height passes 70%,
                    // of the enlarged screen size; e.g. a 400 dp wide screen gives wDp 500, so any
                    // width above 250 expands.
                    if (!isTouching) {
                        val viewWidth = windowSize.width
                        val parentMidpoint = context.getDisplayWidth() / 2
                        // Converts the dp width to pixels with density and adds the pixel x from
                        // positionInRoot, to compare with half the display width.
                        val viewMidpoint = viewWidth * density / 2 + viewXPosition
                        val expand = wDp.value * 0.5f < windowSize.width || hDp.value * 0.7f < windowSize.height
                        // On release the size, offset and shape animate with these durations.
                        // After 500 ms they drop back to 0 (the resize duration, when collapsing,
                        // once the resize ends), so the next drag applies its changes at once and
                        // follows the finger.
                        offsetAnimDuration = 300
                        shapeAnimDuration = 1000
                        scope.launch {
                            delay(500)
                            // Only the expand path clears shapeAnimDuration here; on collapse the
                            // size animation's finishedListener resets it.
                            if (expand) shapeAnimDuration = 0
                            alpha = 0f
                            offsetAnimDuration = 0
                        }
                        if (expand) {
                            windowSize = Size(wDp.value, hDp.value)
                            offsetX = 0f
                            offsetY = 0f
                            offset = Offset(offsetX, offsetY)
                            shape = 0f
                            // outerAlpha returns to 1 once the expansion has settled; onChange is
                            // skipped when the activity's back-press flag is set.
                            scope.launch {
                                delay(500)
                                outerAlpha = 1f
                                if (!CallActivity.IS_BACK_PRESSED) {
                                    onChange(outerAlpha)
                                }
                            }
                        } else {
                            AVLogger.logView(
                                TAG,
                                "viewMidpoint: parentWidth:$width - viewWidth:$viewWidth - parentMidpoint:$parentMidpoint - viewMidpoint:$viewMidpoint"
                            )
                            shape = 100f
                            windowSize = Size(defaultWidth, defaultHeight)
                            onChange(0f)
                            val targetX: Int
                            if (viewMidpoint < parentMidpoint) {
                                AVLogger.logView(TAG, "viewMidpoint: LEFT")
                                IS_LEFT_SIDE = true
                                // Example: display width 1080 and TEMP_DEFAULT_WIDTH 300 give
                                // parentMidpoint 540 and a left target of -(540 - 150) = -390, or
                                // 390 on the right.
                                targetX = -(parentMidpoint - TEMP_DEFAULT_WIDTH / 2)
                            } else {
                                AVLogger.logView(TAG, "viewMidpoint: RIGHT")
                                IS_LEFT_SIDE = false
                                targetX = parentMidpoint - TEMP_DEFAULT_WIDTH / 2
                            }
                            // Example: display height 2000, offsetY 100 and TEMP_DEFAULT_HEIGHT
                            // 200 give 1000 + 100 - 100 = 1000; both halvings are integer
                            // divisions.
                            ACTIVITY_PIP_Y_OFFSET =
                                (context.getDisplayHeight() / 2 + offsetY - TEMP_DEFAULT_HEIGHT / 2).roundToInt()
                            ACTIVITY_PIP_X_OFFSET =
                                if (!IS_LEFT_SIDE) context.getDisplayWidth() - TEMP_DEFAULT_WIDTH else 0
                            windowSize.width
                            windowSize.height
                            offsetY
                            // Only x jumps to the edge; the vertical offset reached by the drag is
                            // kept.
                            offset = Offset(targetX.toFloat(), offsetY)
                            AVLogger.logView(
                                TAG,
                                "ACTIVITY_PIP_X_OFFSET: $offsetX - $parentMidpoint - ${context.getDisplayWidth()} -- ${windowSize.width} === $density"
                            )
                            // Waits 400 ms for the snap animation, turns the shades off and calls
                            // beforeFinish, then waits 200 ms more before finish.
                            scope.launch {
                                delay(400)
                                showShades = false
                                beforeFinish.invoke()
                                delay(200)
                                finish.invoke()
                            }
                        }
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // Follows windowSize with the current shapeAnimDuration, so it snaps while dragging and
        // animates only after a release or back press.
        val animatedSize by animateSizeAsState(
            targetValue = windowSize,
            animationSpec = tween(durationMillis = shapeAnimDuration),
            label = "",
            finishedListener = {
                if (shapeAnimDuration > 10 && windowSize.width == defaultWidth && windowSize.height == defaultHeight) {
                    AVLogger.logView(
                        TAG,
                        "changeBackgroundColor: ${windowSize.width} - $defaultWidth  ${windowSize.height} - $defaultHeight"
                    )
                    changeBackgroundColor = true
                }
                shapeAnimDuration = 0
            }
        )
        val animatedOffset by animateOffsetAsState(
            targetValue = offset,
            animationSpec = tween(durationMillis = offsetAnimDuration),
            label = ""
        )
        // Fixed 300 ms fade, independent of the gesture durations, so the inner layer fades even
        // while size and offset snap.
        val animatedAlpha by animateFloatAsState(
            targetValue = alpha,
            animationSpec = tween(durationMillis = 300),
            label = ""
        )
        val animatedShape by animateFloatAsState(
            targetValue = shape,
            animationSpec = tween(durationMillis = shapeAnimDuration),
            label = ""
        )

        Box(
            modifier = Modifier
                .offset { IntOffset(animatedOffset.x.toInt(), animatedOffset.y.toInt()) }
                .onGloballyPositioned {
                    // Includes the applied offset, so the midpoint checks see where the window is
                    // drawn.
                    viewXPosition = it.positionInRoot().x
                    viewYPosition = it.positionInRoot().y
                }
                .clip(RoundedCornerShape(animatedShape))
                .size(animatedSize.width.dp, animatedSize.height.dp)
                .then(if (changeBackgroundColor) Modifier.background(Color.Transparent) else Modifier.backgroundTheme()),
            contentAlignment = Alignment.Center
        ) {
            // The inner layer's alpha multiplies the content's own alpha, so the content shows
            // only while both are non-zero.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(animatedAlpha),
                contentAlignment = Alignment.Center
            ) {
                FloatingWindowContent(
                    modifier = Modifier
                        .alpha(if (changeBackgroundColor) 1f else 0f)
                        .onSizeChanged {
                            // Remember the measured floating window size as the default PiP size
                            defaultWidth = it.width / density
                            defaultHeight = it.height / density
                            TEMP_DEFAULT_HEIGHT = it.height
                            TEMP_DEFAULT_WIDTH = it.width
                        },
                    isLandscape = showShades
                )
            }
        }
    }
}

/**
 * Reports `true` when a gesture starts and `false` once all pointers are lifted
 * or the gesture gets consumed.
 */
fun Modifier.pointerTouchDetect(
    isTouch: (Boolean) -> Unit
): Modifier = this.then(Modifier.pointerInput(Unit) {
    // awaitEachGesture runs this block again for each new gesture, so every true is followed by a
    // false, which PipView treats as the release.
    awaitEachGesture {
        awaitFirstDown()
        isTouch(true)
        do {
            val event = awaitPointerEvent()
            // Any consumed change ends the loop, whichever handler consumed it.
            val canceled = event.changes.any { it.isConsumed }
        } while (!canceled && event.changes.any { it.pressed })
        isTouch(false)
    }
})

@file:OptIn(VideoTrimmerInternalApi::class)

package com.zoho.media.picker.ui.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

@Composable
private fun BoxScope.DrawHandle(
    colors: VideoTrimmerColors,
    state: VideoTrimmerState,
    isStart: Boolean,
    onDrag: (Float) -> Unit
) {
    val alignment = if (isStart) Alignment.CenterStart else Alignment.CenterEnd
    val density = LocalDensity.current
    val handleWidth = with(density) {
        // The handle is never wider than requiredMinWidthPx, even when minSliderWidthPx is larger.
        state.minSliderWidthPx.coerceAtMost(state.requiredMinWidthPx).toDp()
    }
    // Each handle is shifted outward by half its width, so its touch area straddles the slider
    // edge and half of it lies outside the slider.
    val handleOffset = if (isStart) -(handleWidth / 2) else (handleWidth / 2)
    val currentOnDrag by rememberUpdatedState(onDrag)
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(handleWidth)
            .offset(x = handleOffset)
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so the detector persists across recompositions;
                // it calls the onDrag of the latest composition.
                detectHorizontalDragGestures { _, dragAmount ->
                    currentOnDrag(dragAmount)
                }
            }
            .align(alignment),
        content = {
            // The visible bar is shifted towards the inside of the slider.
            val barOffset = handleWidth / 2 + 4.dp
            Box(
                Modifier
                    .fillMaxHeight()
                    .padding(vertical = 14.dp)
                    .offset(x = if (!isStart) -barOffset else barOffset)
                    .clip(RoundedCornerShape(50))
                    .width(3.dp)
                    .align(alignment)
                    .background(colors.handleColor)
            )
        }
    )
}

@Composable
private fun DrawProgress(progress: Dp, color: Color) {
    Box(
        modifier = Modifier
            .width(2.dp)
            .fillMaxHeight()
            .offset(x = progress)
            .background(color)
    )
}

@Composable
private fun DrawSlider(
    state: VideoTrimmerState,
    colors: VideoTrimmerColors,
    borderStroke: BorderStroke,
    cornerSize: CornerSize,
    sliderBorderStroke: BorderStroke,
    onSelectionChanged: ((startTimeMs: Long, endTimeMs: Long) -> Unit)?
) {
    val density = LocalDensity.current
    val currentOnSelectionChanged by rememberUpdatedState(onSelectionChanged)
    // The slider is placed at sliderStartOffsetX and inset on every side by borderStroke.width /
    // 1.3f. With a 2.dp stroke, that inset is about 1.54.dp.
    Box(
        modifier = Modifier
            .offset(x = with(density) { state.sliderStartOffsetX.toDp() })
            .padding(borderStroke.width / 1.3f)
            .fillMaxHeight()
            .width(with(density) { state.sliderWidthPx.toDp() })
            .clip(RoundedCornerShape(cornerSize))
            .border(sliderBorderStroke, RoundedCornerShape(cornerSize))
            .background(colors.sliderBackgroundColor, RoundedCornerShape(cornerSize))
            .pointerInput(state) {
                // Dragging the body moves the whole selection. The reported range is clamped to
                // [0, totalDuration], but the range returned by the state is not altered here.
                detectHorizontalDragGestures { _, deltaX ->
                    val newRange = state.onDragCenter(deltaX)
                    currentOnSelectionChanged?.invoke(
                        max(newRange.first, 0L),
                        min(newRange.second, state.totalDuration)
                    )
                }
            }
    ) {
        // The progress line is positioned relative to the slider's left edge, not the whole track.
        if (state.showProgress) DrawProgress(with(density) { state.progressOffsetX.toDp() }, colors.progressColor)
        DrawHandle(colors, state, isStart = true) { deltaX ->
            val newRange = state.onDragStart(deltaX)
            onSelectionChanged?.invoke(
                max(newRange.first, 0L),
                min(newRange.second, state.totalDuration)
            )
        }
        DrawHandle(colors, state, isStart = false) { deltaX ->
            val newRange = state.onDragEnd(deltaX)
            onSelectionChanged?.invoke(
                max(newRange.first, 0L),
                min(newRange.second, state.totalDuration)
            )
        }
    }
}

@Composable
/**
 * A slider-style UI for trimming time ranges from a video or timeline.
 *
 * This control displays a horizontal timeline where users can adjust handles to define
 * a selection range. It supports an optional progress visual.
 *
 * @param state The state holder for this trimmer. Must be initialized before use.
 * @param modifier Modifier to apply to the root layout of the trimmer.
 * @param colors Colors for backgrounds, handles, and progress indicators. Customize to match the app theme.
 * @param cornerSize Radius used for rounded corners of the timeline and slider.
 * @param borderStroke Stroke for the border around the trimmer container.
 * @param sliderBorderStroke Stroke for the border around the active slider region.
 * @param onSelectionChanged Callback triggered when the selection is updated.
 * Provides updated start and end time in **milliseconds**.
 * @param background Optional composable for drawing content behind the trimmer (e.g., video thumbnails).
 */
fun VideoTrimmer(
    state: VideoTrimmerState,
    modifier: Modifier = Modifier,
    colors: VideoTrimmerColors = defaultVideoTrimmerColors(),
    cornerSize: CornerSize = CornerSize(8.dp),
    borderStroke: BorderStroke = BorderStroke(2.dp, Color.Black),
    sliderBorderStroke: BorderStroke = BorderStroke(2.dp, Color.Yellow),
    onSelectionChanged: ((startTimeMs: Long, endTimeMs: Long) -> Unit)? = null,
    background: (@Composable BoxScope.() -> Unit)? = null
) {
    // fillMaxSize makes constraints.maxWidth the full width the caller allows, and the layout math
    // depends on it.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        VideoTrimmerImpl(
            this,
            state,
            colors,
            cornerSize,
            borderStroke,
            sliderBorderStroke,
            onSelectionChanged,
            background
        )
    }
}

@Composable
private fun VideoTrimmerImpl(
    scope: BoxWithConstraintsScope,
    state: VideoTrimmerState,
    colors: VideoTrimmerColors,
    cornerSize: CornerSize,
    borderStroke: BorderStroke,
    sliderBorderStroke: BorderStroke,
    onSelectionChanged: ((startTime: Long, endTime: Long) -> Unit)? = null,
    background: (@Composable BoxScope.() -> Unit)? = null
) {
    // Returning here also skips the LaunchedEffect below, so no initial selection is reported for
    // a zero or negative duration.
    if (state.totalDuration <= 0L || state.maxSelectionDuration <= 0L) {
        // Don't render anything if we don't have valid data for the trimmer to work.
        return
    }
    val density = LocalDensity.current
    // At a density of 2, this is 64 px.
    val sidePadding = with(density) { 32.dp.toPx() }
    // The width passed in is the container width minus the slider's padding (borderStroke.width /
    // 1.3f) on both sides, so it has to stay in step with the padding in DrawSlider. This runs on
    // every recomposition.
    state.updateInitialValues(
        scope.constraints.maxWidth - with(density) { (borderStroke.width / 1.3f * 2).toPx() },
        sidePadding
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(cornerSize))
            .border(borderStroke, RoundedCornerShape(cornerSize))
            .background(colors.backgroundColor, RoundedCornerShape(cornerSize))
    ) {
        // The background is drawn first, so the slider sits on top of it.
        background?.invoke(this)
        DrawSlider(state, colors, borderStroke, cornerSize, sliderBorderStroke, onSelectionChanged)
    }
    // Send the initial selection state.
    LaunchedEffect(key1 = state.totalDuration, block = {
        val (startTime, endTime) = getSelectionTime(state)
        onSelectionChanged?.invoke(startTime, endTime)
    })
}

@Composable
@Suppress("unused")
@Preview(showBackground = true)
private fun VideoTrimmerPreview() {
    // This shows a 60 s clip with 0–10 s selected, inside the 1–30 s selection limits.
    val state = VideoTrimmerState(
        totalDuration = 60_000L,
        minSelectionDuration = 1_000L,
        maxSelectionDuration = 30_000L,
        startTime = 0L,
        endTime = 10_000L,
        showProgress = true
    )
    VideoTrimmer(state = state, modifier = Modifier
        .padding(16.dp)
        .height(48.dp))
}

@Composable
fun defaultVideoTrimmerColors(
    backgroundColor: Color = Color.Black,
    handleColor: Color = Color(0x99081524),
    progressColor: Color = Color.White,
    sliderBackgroundColor: Color = Color(0xFFFFD700),
) = VideoTrimmerColors(
    backgroundColor = backgroundColor,
    handleColor = handleColor,
    progressColor = progressColor,
    sliderBackgroundColor = sliderBackgroundColor
)

/**
 * A value of -1 means the time is unset. An unset start becomes 0. An unset end becomes
 * maxSliderWidthPx / unitWidthPx; for example, 600 / 0.02 gives 30000.
 */
private fun getSelectionTime(state: VideoTrimmerState): Pair<Long, Long> {
    val startTime = if (state.startTime == -1L) 0L else state.startTime
    // Without a chosen end time, the full slider width converted to a duration is used.
    val endTime = if (state.endTime == -1L) {
        (state.maxSliderWidthPx / state.unitWidthPx).toLong()
    } else {
        state.endTime
    }
    return Pair(startTime, endTime)
}

@Composable
fun rememberVideoTrimmerState(
    totalDuration: Long,
    minSelectionDuration: Long = 1_000L,
    maxSelectionDuration: Long = 30_000L,
    startTime: Long = 0L,
    endTime: Long = 30_000,
    showProgress: Boolean = false,
    key: String? = null
): VideoTrimmerState {
    // The arguments are used only when the state is first created or restored. Later changes to
    // them are ignored, because key only names the saved entry.
    return rememberSaveable(
        saver = VideoTrimmerState.Saver,
        key = key
    ) {
        VideoTrimmerState(
            totalDuration,
            minSelectionDuration,
            maxSelectionDuration,
            startTime,
            endTime,
            showProgress
        )
    }
}

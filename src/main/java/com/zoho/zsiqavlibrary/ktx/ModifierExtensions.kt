package com.zoho.zsiqavlibrary.ktx

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Applies block only when condition holds; otherwise the modifier is returned unchanged.
 */
fun Modifier.check(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) block() else this

fun Modifier.rippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(),
        onClick = onClick
    )
}

/**
 * Reports true when a finger goes down and false when the last one lifts; every move in between
 * hands the pointer's position to onGesture.
 */
fun Modifier.pointerInputDetectTransformGestures(
    onTransformGestureStarted: (Boolean) -> Unit,
    onGesture: (Offset) -> Unit
): Modifier = pointerInput(Unit) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        onTransformGestureStarted(true)
        do {
            val event = awaitPointerEvent()
            event.changes.firstOrNull()?.let { onGesture(it.position) }
        } while (event.changes.any { it.pressed })
        onTransformGestureStarted(false)
    }
}

/**
 * Density-independent pixels to pixels for the current screen.
 */
@Composable
fun Float.px(): Float = with(LocalDensity.current) { this@px.dp.toPx() }

/**
 * A size given in pixels, as density-independent pixels for the current screen.
 */
@Composable
fun Int.toPx(): Dp = with(LocalDensity.current) { this@toPx.toDp() }

@Composable
fun getScreenWidthDp(): Int = LocalConfiguration.current.screenWidthDp

/*
 * Draws an indeterminate linear progress bar on a fixed 240dp-wide Canvas. Two floats on one
 * infinite transition sweep from -1 to 1 every 1500 ms with different easings, and the gap between
 * them decides whether a bar is drawn. The background and the bar both go through
 * drawLinearIndicator, which mirrors its x offset for right-to-left layouts.
 */
package com.zoho.salesiq.presentation.common.composables

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Keyframe time, in milliseconds, where each sweep starts; with 0 the easing covers the whole 1500
 * ms cycle.
 */
private const val AnimationDelay = 0
private const val AnimationDuration = 1500

private val LinearIndicatorHeight = ProgressIndicatorDefaults.StrokeWidth
private val LinearIndicatorWidth = 240.dp

/**
 * The head curve rises faster than the tail curve early on, so the head leads in mid-cycle and
 * both meet at -1 and 1.
 */
private val FirstLineHeadEasing = CubicBezierEasing(0.2f, 0f, 0.8f, 1f)
private val FirstLineTailEasing = CubicBezierEasing(0.4f, 0f, 1f, 1f)

@Composable
fun CustomLinearProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = color.copy(alpha = 0.24f),
) {
    val infiniteTransition = rememberInfiniteTransition()
    val firstLineHead by infiniteTransition.animateFloat(
        initialValue = -1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = AnimationDuration
                -1f at AnimationDelay using FirstLineHeadEasing
                1f at AnimationDuration
            },
        ),
    )
    val firstLineTail by infiniteTransition.animateFloat(
        initialValue = -1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = AnimationDuration
                -1f at AnimationDelay using FirstLineTailEasing
                1f at AnimationDuration
            },
        ),
    )

    val density = LocalDensity.current
    Canvas(
        modifier
            .progressSemantics()
            .size(LinearIndicatorWidth, LinearIndicatorHeight),
    ) {
        val strokeWidth = with(density) { 2.dp.toPx() }
        drawLinearIndicatorBackground(backgroundColor)
        // At the start and end of a cycle both values are equal, the difference is 0, and only the
        // background shows.
        if (
            firstLineHead - firstLineTail > 0
        ) {
            drawLinearIndicator(
                firstLineHead,
                firstLineTail,
                color,
                strokeWidth,
            )
        }
    }
}

/**
 * Spans fractions 0 to 1 at the full Canvas width and height, and is drawn first so the bar paints
 * over it.
 */
private fun DrawScope.drawLinearIndicatorBackground(
    color: Color,
) = drawLinearIndicator(
    startFraction = 0f,
    endFraction = 1f,
    color = color,
    isBackground = true,
)

private fun DrawScope.drawLinearIndicator(
    startFraction: Float,
    endFraction: Float,
    color: Color,
    cornerRadius: Float = 0f,
    isBackground: Boolean = false,
) {
    // With a width of 600 px in Ltr, startFraction 0.25 gives an offset of 150 px. In Rtl,
    // endFraction 0.25 gives 0.75 × 600 = 450 px. Negative fractions start the rect before the
    // Canvas edge.
    val xOffset = if (layoutDirection == LayoutDirection.Ltr) {
        startFraction
    } else {
        1f - endFraction
    } * size.width
    val width = if (isBackground) size.width else 360f
    val height = if (isBackground) size.height else size.height

    drawRoundRect(
        color = color,
        topLeft = Offset.Zero.copy(x = xOffset),
        size = size.copy(width = width, height = height),
        cornerRadius = CornerRadius(cornerRadius, cornerRadius),
    )
}

/*
 * Draws a moving light sweep over whatever content it wraps, working as both a layout and a draw
 * modifier. Measuring places the child unchanged, records its size and builds a horizontal
 * gradient shader exactly one width long. Each draw renders the content into an offscreen layer
 * and paints a rectangle over it with DstIn, so the content keeps only the gradient's alpha. The
 * progress read from transitionState slides that gradient sideways on every frame, which produces
 * the sweeping highlight.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import android.graphics.Matrix
import androidx.compose.animation.core.TransitionState
import androidx.compose.ui.ContentDrawScope
import androidx.compose.ui.DrawModifier
import androidx.compose.ui.LayoutModifier
import androidx.compose.ui.Measurable
import androidx.compose.ui.MeasureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.drawscope.drawCanvas
import androidx.compose.ui.unit.Constraints

class Shimmer(val transitionState: TransitionState) : DrawModifier, LayoutModifier {

    /**
     * Written by measure and read by draw, so they hold the size of the last measured child.
     */
    private var width = 1f
    private var height = 1f

    private val paint = Paint()

    /**
     * These are the alphas the content keeps outside and inside the bright band; under DstIn only
     * the source alpha matters, not its color.
     */
    private val baseAlpha = 0.5f
    private val highlightAlpha = 1f
    private val intensity = 0.10f
    private val dropOff = 0.3f

    // Masks the drawn content with the moving gradient
    private val shimmerPaint = Paint().apply {
        isAntiAlias = true
        style = PaintingStyle.Fill
        blendMode = BlendMode.DstIn
    }

    private val shaderColors = listOf(
        Color.Unset.copy(alpha = baseAlpha),
        Color.Unset.copy(alpha = highlightAlpha),
        Color.Unset.copy(alpha = highlightAlpha),
        Color.Unset.copy(alpha = baseAlpha)
    )

    /**
     * With intensity 0.10 and dropOff 0.3 the stops fall at 0.3, 0.4495, 0.5505 and 0.7 of the
     * width. That gives full alpha across the middle tenth, fading to half alpha at 0.3 and 0.7
     * and staying at half alpha beyond them.
     */
    private val colorStops = listOf(
        ((1f - intensity - dropOff) / 2f).coerceIn(0f, 1f),
        ((1f - intensity - 0.001f) / 2f).coerceIn(0f, 1f),
        ((1f + intensity + 0.001f) / 2f).coerceIn(0f, 1f),
        ((1f + intensity + dropOff) / 2f).coerceIn(0f, 1f)
    )

    override fun ContentDrawScope.draw() {
        drawCanvas { canvas, _ ->
            val bounds = Rect(
                0f,
                0f,
                width,
                height
            )
            try {
                // The layer isolates the content so the DstIn rectangle masks only the content and
                // not what lies beneath it; the finally block always restores it.
                canvas.saveLayer(bounds, paint)
                drawContent()
                // Progress runs from 0 to 1 on each pass: with a width of 200 and progress 0.25
                // the gradient starts at -100, which puts the band's centre at x=0.
                val progress = transitionState[ShimmerTransition.progress]
                // Moves the gradient from -width to +width as progress goes from 0 to 1
                val (startOffsetX, startOffsetY) = Pair(-width + (width * 2 * progress), 0f)

                // The shader exists only after measure has run; before that the translation is
                // skipped.
                shimmerPaint.shader?.let {
                    val matrix = Matrix().apply {
                        it.getLocalMatrix(this)
                        // Resetting discards the matrix just read, so each frame's matrix is a
                        // pure translation.
                        reset()
                        postTranslate(
                            startOffsetX,
                            startOffsetY
                        )
                    }
                    it.setLocalMatrix(matrix)
                }
                // Covering the full bounds with the DstIn paint multiplies each content pixel's
                // alpha by the gradient's alpha at that x.
                canvas.drawRect(
                    Rect(
                        0f,
                        0f,
                        width,
                        height
                    ),
                    shimmerPaint
                )
            } finally {
                canvas.restore()
            }
        }
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureScope.MeasureResult {
        val placeable = measurable.measure(constraints)
        width = placeable.width.toFloat()
        height = placeable.height.toFloat()
        // The shader is rebuilt on every measure, so one gradient always spans the current width.
        shimmerPaint.shader = LinearGradientShader(
            colors = shaderColors,
            colorStops = colorStops,
            from = Offset(0f, 0f),
            to = Offset(width, 0f)
        )


        return layout(width = placeable.width, height = placeable.height) {
            placeable.place(0, 0)
        }
    }

}

/*
 * Draws a line chart onto a Compose DrawScope by mapping each dataPoints pair into a plot area
 * inset at the left and bottom. It draws dashed horizontal grid lines with numeric labels, a row
 * of time labels from entries, and a curve through the points that entries pick out. The curve is
 * cut to a share of its points set by progress.d(), filled with a fading gradient and given a
 * blurred shadow. Once that share reaches 1, or showAll is set, it draws markers at entry points,
 * and the entry at selectedIndex also gets a drop line and a value bubble. Each call writes the
 * plot geometry to chartState.
 */
package unnamed

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ChartDrawer(
    val valueScale: Float, val startIndex: Int,
    val valueSpan: Int, val dataPoints: ArrayList<Pair<Int, Long>>,
    val entries: List<ChartEntry>, val gridLines: Int,
    val gridColor: ComposeColor, val count: Int, val progress: cx,
    val lineColor: ComposeColor, val showAll: Boolean,
    val valueLabels: Map<Int, Long>, val chartState: MutableState<CanvasMetrics?>,
    val labelStep: Int, val textColor: Int, val labels: List<String>,
    val minLabel: Int, val labelRange: Int,
    val highlightColor: ComposeColor, val borderColor: ComposeColor,
    val labelTextColor: Int, val selectedIndex: MutableState<Int>,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            val padLeft = 40.dp.toPx()
            val padRight = 6.dp.toPx()
            val padBottom = 18.dp.toPx()

            // The plot starts padLeft + padRight (46dp) in from the left, so the curve keeps clear
            // of the right-aligned axis labels that end at padLeft - 4dp.
            val left = padLeft + padRight
            val right = size.width - padRight
            val bottom = size.height - padBottom
            val top = 0f
            val w = right - left
            val h = bottom - top

            val layout = CanvasMetrics(
                left = left, right = right,
                bottom = bottom, w = w, h = h,
                maxVal = valueScale, minVal = startIndex,
                valRange = valueSpan,
                valueAt = { key: Int -> valueLabels[key] },
            )
            // The geometry is written on every draw, so readers of chartState see the mapping used
            // by the latest frame.
            chartState.value = layout

            val screenPoints = dataPoints.map { (x, y) ->
                val px = ((x - startIndex).toFloat() / valueSpan) * w + left
                // A value of 0 lands on bottom and a value equal to valueScale lands on top (0);
                // larger values go above the plot.
                val py = bottom - (y.toFloat() / valueScale) * h
                Offset(px, py)
            }

            // This relies on screenPoints index i holding the point for minute startIndex + i.
            // Entries with no minute, or whose minute falls outside that range, are dropped.
            val visibleLabels = entries.map { pt ->
                pt.minute?.let { sample ->
                    val idx = sample - startIndex
                    if (idx in screenPoints.indices) screenPoints[idx] else null
                }
            }.filterNotNull()

            val gridDash = PathEffect.dashPathEffect(floatArrayOf(20f, 6f), 0f)

            // The range is inclusive, so there are gridLines + 1 lines. With gridLines 4 they sit
            // at 0%, 25%, 50%, 75% and 100% of h above bottom. gridLines must be positive.
            for (i in 0..gridLines) {
                val y = bottom - (i.toFloat() / gridLines) * h
                drawLine(
                    color = gridColor,
                    start = Offset(padLeft, y),
                    end = Offset(size.width, y),
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = gridDash,
                )
            }

            val axisPaint = Paint().apply {
                color = textColor
                textSize = 10.sp.toPx()
                textAlign = Paint.Align.RIGHT
                isAntiAlias = true
            }
            // Labels count up from 0 by labelStep and are not derived from valueScale; with
            // labelStep 50 and gridLines 4 they read 0 to 200, so the caller has to keep labelStep
            // in line with the value scale.
            var label = 0
            for (i in 0..gridLines) {
                val y = bottom - (i.toFloat() / gridLines) * h
                // Right-aligned just left of padLeft, with the baseline 4dp below the grid line so
                // the text sits roughly centred on it.
                drawContext.canvas.nativeCanvas.drawText(label.toString(), padLeft - 4.dp.toPx(), y + 4.dp.toPx(), axisPaint)
                label += labelStep
            }

            // When count is fewer than 3 past startIndex, labels are placed by entry.seconds over
            // minLabel..labelRange; otherwise they are placed by whole minutes on the same scale
            // as the curve.
            val hasSingleHour = (count - startIndex) < 3
            val xAxisPaint = Paint().apply {
                color = textColor
                textSize = 10.sp.toPx()
                isAntiAlias = true
            }
            entries.forEachIndexed { idx, entry ->
                val t = labels[idx]
                val tx = if (hasSingleHour) {
                    ((entry.seconds - minLabel).toFloat() / labelRange) * w + left
                } else {
                    ((entry.seconds / 60 - startIndex).toFloat() / valueSpan) * w + left
                }
                // The first and last labels are pinned to the chart edges
                val (align, xPos) = when (idx) {
                    // With a single entry, index 0 matches first, so that label is left-aligned at
                    // left.
                    0 -> Paint.Align.LEFT to left
                    entries.lastIndex -> Paint.Align.RIGHT to right
                    else -> Paint.Align.CENTER to tx
                }
                // The shared paint's alignment is changed on each label before drawing; the
                // baseline at size.height puts the text in the bottom padding.
                drawContext.canvas.nativeCanvas.drawText(t, xPos, size.height, xAxisPaint.apply { textAlign = align })
            }

            // For example, 10 points at progress 0.35 gives 3.5, truncated to 3; at progress 0 the
            // count is raised to 2. take never returns more than exist, and first() and last()
            // below need at least one point.
            val visibleCount = (visibleLabels.size * (progress.d() as Number).toFloat()).toInt().coerceAtLeast(2)
            val clipped = visibleLabels.take(visibleCount)
            val curvePath = buildCurvePath(clipped)

            // Close the curve down to the baseline to fill the area beneath it
            val fillPath = buildCurvePath(clipped).apply {
                lineTo(clipped.last().x, bottom)
                lineTo(clipped.first().x, bottom)
                close()
            }
            // The gradient runs from 25% alpha of lineColor at y = 0 to transparent at bottom.
            drawPath(
                path = fillPath,
                brush = Brush.verticalGradient(
                    listOf(lineColor.copy(alpha = 0.25f), ComposeColor.Transparent),
                    0f,
                    bottom,
                ),
            )

            val shadowPaint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = 4.dp.toPx()
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
                color = lineColor.copy(alpha = 0.35f).toArgb()
                maskFilter = BlurMaskFilter(6.dp.toPx(), BlurMaskFilter.Blur.NORMAL)
            }
            // The shadow is drawn before the main stroke so the line sits on top of it.
            drawContext.canvas.nativeCanvas.drawPath(
                android.graphics.Path(curvePath.asAndroidPath()).apply {
                    offset(0f, 3.dp.toPx())
                },
                shadowPaint,
            )

            drawPath(
                path = curvePath,
                color = lineColor,
                style = Stroke(
                    width = 2.dp.toPx(), cap = StrokeCap.Round,
                    join = StrokeJoin.Round,
                ),
            )

            // With showAll, markers appear even while the curve is still growing.
            if ((progress.d() as Number).toFloat() >= 1f || showAll) {
                entries.forEachIndexed { i, pt ->
                    if (showAll && i != entries.lastIndex) return@forEachIndexed
                    pt.minute?.let { sample ->
                        val idx = sample - startIndex
                        if (idx in screenPoints.indices) {
                            val point = screenPoints[idx]
                            val isSelected = i == selectedIndex.value
                            val radius = if (isSelected) 6.dp.toPx() else 5.dp.toPx()
                            val haloRadius = radius + 2.dp.toPx()
                            // The halo is drawn first and 2dp wider, so it shows as a ring around
                            // the smaller line-coloured dot.
                            drawCircle(color = highlightColor, radius = haloRadius, center = point)
                            drawCircle(color = lineColor, radius = radius, center = point)
                            if (isSelected) {
                                // The dashed drop line runs from the selected point straight down
                                // to the baseline.
                                drawLine(
                                    color = lineColor.copy(alpha = 0.4f),
                                    start = point, end = Offset(point.x, bottom),
                                    strokeWidth = 1.dp.toPx(),
                                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 4f), 0f),
                                )
                                val sampleValue = point.x
                                val sampleY = point.y
                                // The bubble text is looked up in valueLabels by the entry's
                                // minute, with 0 when the minute has no value.
                                val sampleLabel = (valueLabels[sample] ?: 0L).toString()
                                val bw = 48.dp.toPx()
                                val bh = 22.dp.toPx()
                                val radiusBubble = 5.dp.toPx()
                                val pointerH = 6.dp.toPx()
                                val tipW = 5.dp.toPx()
                                val gap = 4.dp.toPx()
                                // Keep the bubble inside the chart horizontally
                                val bx = (sampleValue - bw / 2f).coerceIn(padLeft, size.width - bw)
                                // The bubble's top is set so that its bottom edge, plus the
                                // pointer and the gap, ends just above the point.
                                val by = sampleY - bh - pointerH - gap
                                // Keep the pointer clear of the bubble's rounded corners
                                val tipX = sampleValue.coerceIn(bx + radiusBubble + tipW, bx + bw - radiusBubble - tipW)
                                val borderWidth = 1.dp.toPx()
                                val shadowOffset = 3.dp.toPx()

                                val shadowPaint = Paint().apply {
                                    isAntiAlias = true; color = 0x3C000000
                                    maskFilter = BlurMaskFilter(8.dp.toPx(), BlurMaskFilter.Blur.NORMAL)
                                }

                                // The shadow pass gives shadowOffset as the last bubblePath
                                // argument, while the fill and border passes give 0f. The drawing
                                // order is shadow, then fill, then border, then text.
                                drawContext.canvas.nativeCanvas.drawPath(
                                    bubblePath(by, bh, bx, radiusBubble, bw, tipX, tipW, pointerH, shadowOffset),
                                    shadowPaint,
                                )
                                val fillPaint = Paint().apply {
                                    isAntiAlias = true; color = highlightColor.toArgb()
                                    style = Paint.Style.FILL
                                }
                                drawContext.canvas.nativeCanvas.drawPath(
                                    bubblePath(by, bh, bx, radiusBubble, bw, tipX, tipW, pointerH, 0f),
                                    fillPaint,
                                )
                                val strokePaint = Paint().apply {
                                    isAntiAlias = true; color = borderColor.toArgb()
                                    style = Paint.Style.STROKE; strokeWidth = borderWidth
                                    strokeJoin = Paint.Join.ROUND
                                }
                                drawContext.canvas.nativeCanvas.drawPath(
                                    bubblePath(by, bh, bx, radiusBubble, bw, tipX, tipW, pointerH, 0f),
                                    strokePaint,
                                )

                                val textPaint = Paint().apply {
                                    color = labelTextColor; textSize = 11.sp.toPx()
                                    textAlign = Paint.Align.CENTER
                                    typeface = Typeface.DEFAULT_BOLD
                                    isAntiAlias = true
                                }
                                // The text is centred across the bubble, with its baseline 4dp
                                // below the bubble's vertical middle.
                                drawContext.canvas.nativeCanvas.drawText(sampleLabel, bx + bw / 2f, by + bh / 2f + 4.dp.toPx(), textPaint)
                            }
                        }
                    }
                }
            }
        }
    }
}

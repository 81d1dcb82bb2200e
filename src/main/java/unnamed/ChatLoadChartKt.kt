/*
 * Lays out a chart box whose width is twice its height, draws the values in their colors over a
 * track using a remembered PieChartDrawer, and places the caller's content on top, centered along
 * the bottom edge.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ChatLoadChart(
    values: ArrayList<Float>,
    colors: ArrayList<Color>,
    lineWidth: Dp = 2.dp,
    trackColor: Color = AppThemeScaffold.current().colors.track,
    strokeWidth: Dp = 28.dp,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Sum of all values, handed to the drawer with the raw values; an empty list gives 0.
    val total = values.sum()

    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    // lineWidth, not a separate radius, is converted to pixels and passed on as innerRadius.
    val innerRadiusPx = with(density) { lineWidth.toPx() }

    Box(
        modifier = modifier.aspectRatio(2f),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The drawer is rebuilt only when a key stops being equal to its last value; a list
        // changed in place still equals itself, so the old drawer stays.
        val pieChartDrawer = remember(
            strokeWidthPx,
            total,
            values,
            colors,
            trackColor,
            innerRadiusPx
        ) {
            PieChartDrawer(
                strokeWidth = strokeWidthPx,
                total = total,
                values = values,
                colors = colors,
                trackColor = trackColor,
                innerRadius = innerRadiusPx
            )
        }

        // The remembered drawer serves as the Canvas draw block, covering the whole box.
        Canvas(
            modifier = Modifier
                .fillMaxSize(1.0f),
            onDraw = pieChartDrawer
        )

        // Declared after the Canvas, so the content is drawn above the chart.
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = { content() },
        )
    }
}

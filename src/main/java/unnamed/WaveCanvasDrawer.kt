/*
 * Fills a shape whose top edge is a sine wave and whose bottom is the canvas bottom. The wave's
 * midline is height, its amplitude is waveAmplitude in dp, and progress shifts its phase.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.sin

internal class WaveCanvasDrawer(
    private val move: State<Float>,
    private val height: Animatable2,
    private val waveAmplitude: Animatable2,
    private val waveFrequency: Float,
    private val progress: Animatable2,
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val path = Path()
        val width = drawScope.size.width
        path.moveTo(move.value, 0f)
        for (x in 0..width.toInt()) {
            val waveBase = height.value.toDouble()
            val waveHeight = with(drawScope) { waveAmplitude.value.toInt().dp.toPx() }.toDouble()
            // y is x as a fraction of the width, shifted by progress. One full width spans
            // waveFrequency cycles, so with a frequency of 2 the wave repeats every half width.
            val y = x / width - progress.value
            val wave = sin(2 * Math.PI * waveFrequency * y).times(waveHeight)
            path.lineTo(x.toFloat(), (wave + waveBase).toFloat())
        }
        path.lineTo(width, drawScope.size.height)
        path.lineTo(0f, drawScope.size.height)
        path.close()
        drawScope.drawPath(path, color = color)
    }
}

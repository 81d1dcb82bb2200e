/*
 * Serves three different callbacks from one class, chosen by type: 0 draws a position indicator on
 * a DrawScope, 1 fills a lazy grid with colour swatches, and any other value delegates to
 * pipPosition. The three fields are untyped and cast inside each branch, so the arguments must
 * match what that branch expects or the casts throw.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.ui.component.pip.pipPosition

class DrawingLambda(val sourcePosition: Any, val density: Float, val indicatorColors: Any, val type: Int) : (Any?) -> Any {

    /**
     * Fixes type to 2, which selects the pipPosition branch, and reorders the first two arguments.
     */
    constructor(density: Float, sourcePosition: PipState, indicatorColors: PipState) : this(sourcePosition, density, indicatorColors, 2)

    final override fun invoke(p0: Any?): Any {
		val clamped : Any
		when (type) {
			0 -> {
				val sourcePosition = sourcePosition as State<Offset>
				val colors = indicatorColors as State<Color>
				// Filled circle with a white outline, kept horizontally inside the available width
				with(p0 as DrawScope) {
					val padding = 8.dp.toPx()
					val radius = 20.dp.toPx()
					val verticalOffset = 30.dp.toPx() + padding * 2
					val strokeWidth = 2.dp.toPx()
					val positionX = sourcePosition.value.x
					val startX = 12.dp.toPx() + positionX
					val halfStroke = strokeWidth / 2
					// Here density serves as the available width in dp. With a 20dp radius and 2dp
					// stroke the centre is kept in [21dp, density − 21dp]; at positionX 0, startX
					// is 12dp and is raised to 21dp.
					val centerX = startX.coerceIn(radius + halfStroke, density.dp.toPx() - radius - halfStroke)
					val positionY = sourcePosition.value.y - verticalOffset
					// The offset is 30dp plus twice the 8dp padding, 46dp, so the centre ends 6dp
					// below the source y.
					val centerY = 52.dp.toPx() + positionY
					val center = Offset(centerX, centerY)
					drawCircle(colors.value, radius, center)
					drawCircle(Color.White, radius, center, style = Stroke(width = strokeWidth))
				}
				clamped = Unit
			}
			1 -> {
				// In this branch sourcePosition holds the selected colour, indicatorColors the
				// selection callback, and density is passed on to every swatch.
				val sendValue = sourcePosition as Color
				val onColorSelected = indicatorColors as (Color) -> Unit
				val scope = p0 as LazyGridScope
				val colors = ColorPalette.colors
				scope.items(colors) { color ->
					ColorSwatch(color, sendValue, density, onColorSelected)
				}
				clamped = Unit
			}

			else -> {
				// Only this branch returns a real result; the other two return Unit.
				clamped = pipPosition(
					density,
					sourcePosition as PipState,
					indicatorColors as PipState,
					p0 as PipScope
				)
			}
		}
		return clamped
	}
}

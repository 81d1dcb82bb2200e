/*
 * Calls the slider track composable again with the captured arguments. This lets it serve as a
 * Compose restart block, so the track can recompose by itself.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class SliderDrawLambda(private val sliderHolder: SliderImpl, private val sliderState: SliderState, private val modifier: Modifier, private val enabled: Boolean,
    private val colors: SliderColors, private val drawStopIndicator: (DrawScope.(Offset) -> Unit)?,
    private val drawTick: DrawScope.(Offset, Color) -> Unit, private val thumbTrackGapSize: Dp, private val trackInsideCornerSize: Dp,
    private val changed: Int, private val default: Int) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        // The "changed or 1" expression sets the lowest bit of the changed mask before
        // updateChangedFlags adjusts it; the Int passed to invoke is ignored.
        sliderHolder.track(sliderState, modifier, enabled, colors, drawStopIndicator, drawTick, thumbTrackGapSize, trackInsideCornerSize,
            composer, updateChangedFlags(changed or 1), default)
    }

}

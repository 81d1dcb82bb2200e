/*
 * Captures every slider argument and, when invoked during composition, passes them unchanged to
 * SliderImpl.Slider, so the whole call can be handed around as one composable lambda.
 */
package unnamed

import androidx.compose.runtime.Composable
import kotlin.ranges.ClosedFloatingPointRange

class SliderLambda(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val modifier: Modifier2,
    private val enabled: Boolean,
    private val onValueChangeFinished: () -> Unit,
    private val colors: SliderColors,
    private val interactionSource: InteractionSource,
    private val steps: Int,
    private val thumb: @Composable (SliderScope) -> Unit,
    private val track: @Composable (SliderScope) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>
) {
    /**
     * All arguments are vals fixed at construction, so showing a new value, range or step count
     * needs a new instance; each invocation just replays the same call.
     */
    @Composable
    operator fun invoke() {
        SliderImpl.Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            onValueChangeFinished = onValueChangeFinished,
            colors = colors,
            interactionSource = interactionSource,
            steps = steps,
            thumb = thumb,
            track = track,
            valueRange = valueRange,
        )
    }
}

/*
 * Holds every argument of one SliderImpl.Slider call so that the call can be replayed with a new
 * Composer. Each invocation passes the same value, callbacks, range, steps, colors and interaction
 * source again, while the change flags are adjusted.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.ranges.ClosedFloatingPointRange

class SliderContentLambda(
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val onValueChangeFinished: () -> Unit,
    private val colors: SliderColors,
    private val interactionSource: MutableInteractionSource,
    private val changed: Int,
    private val default: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    // Re-runs the slider with the same arguments when its scope is recomposed.
    override fun invoke(composer: Composer, force: Int) {
        // The changed flags get bit 1 set before updateChangedFlags, so 6 becomes 7 and 7 stays 7.
        // The default mask is passed on unchanged.
        SliderImpl.Slider(
            value,
            onValueChange,
            modifier,
            enabled,
            valueRange,
            steps,
            onValueChangeFinished,
            colors,
            interactionSource,
            composer,
            RecomposeFlags.updateChangedFlags(changed or 1),
            default,
        )
    }
}

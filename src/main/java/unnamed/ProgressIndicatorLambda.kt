/*
 * Recomposition callback that redraws a progress indicator from the captured modifier, colors,
 * stroke width and cap.
 */
package unnamed

class ProgressIndicatorLambda(
    private val modifier: Modifier2,
    private val color: Long,
    private val strokeWidth: Float,
    private val trackColor: Long,
    private val strokeCap: Int,
    private val changed: Int,
    private val default: Int,
) : (Composer2, Int) -> Unit {

    override fun invoke(composer: Composer2, flags: Int) {
        // The incoming flags are not read; the captured changed mask, with bit 0 set, is refreshed
        // instead.
        ProgressIndicators.progressIndicator(
            modifier,
            color,
            strokeWidth,
            trackColor,
            strokeCap,
            composer,
            RecomposeFlags.updateChangedFlags(changed or 1),
            default
        )
    }

}

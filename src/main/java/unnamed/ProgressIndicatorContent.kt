/*
 * Captures the arguments of a progress indicator call so the same call can be replayed later with
 * a new composer.
 */
package unnamed

internal class ProgressIndicatorContent(
    private val modifier: Modifier,
    private val color: Long,
    private val strokeWidth: Float,
    private val backgroundColor: Long,
    private val strokeCap: Int,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming changed argument is unused. The stored flags, with bit 1 forced on, go through
     * updateChangedFlags instead.
     */
    override operator fun invoke(composer: Composer?, changed: Int) {
        ProgressIndicators.ProgressIndicator(
            modifier,
            color,
            strokeWidth,
            backgroundColor,
            strokeCap,
            composer,
            RecomposeFlags.updateChangedFlags(this.changed or 0x1),
            defaultFlags
        )
    }
}

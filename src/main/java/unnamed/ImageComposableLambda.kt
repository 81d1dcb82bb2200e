/*
 * Holds every argument of one icon call so the same call can be replayed with a composer supplied
 * later.
 */
package unnamed

/** Restarts the icon composable with the captured arguments. */
class ImageComposableLambda(
    private val painter: PainterResource,
    private val contentDescription: String?,
    private val modifier: Modifier2,
    private val tint: Long,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer2, Int, Unit> {

    /**
     * Flags come from the captured changed value with its lowest bit set, passed through
     * updateChangedFlags, together with the captured defaults.
     */
    override fun invoke(composer: Composer2, changedFlags: Int) {
        IconComposables.icon(
            painter,
            contentDescription,
            modifier,
            tint,
            composer,
            RecomposeFlags.updateChangedFlags(changed or 1),
            defaults
        )
    }
}

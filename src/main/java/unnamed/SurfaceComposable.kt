/*
 * Function object that replays cyb.j with its captured arguments and the given j03, passing
 * changed with its lowest bit set through dyb.B and defaults unchanged.
 */
package unnamed

/**
 * Calls [cyb.j] again with the captured arguments.
 */
class SurfaceComposable(
    private val modifier: hda,
    private val shape: vyd,
    private val color: Long,
    private val contentColor: Long,
    private val border: e81?,
    private val elevation: Float,
    private val content: (j03, Int) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (j03, Int) -> Unit {

    override fun invoke(composer: j03, changedFlags: Int) {
        cyb.j(
            modifier, shape, color, contentColor, border, elevation, content, composer, dyb.B(changed or 1), defaults
        )
    }
}

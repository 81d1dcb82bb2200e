/*
 * Wraps a drawBorder call as a two-argument lambda that replays it on owner with the captured
 * thickness, color, flags and modifier.
 */
package unnamed

class BorderLambda(
    private val owner: ViewRef,
    private val modifier: Modifier2,
    private val thickness: Float,
    private val color: Long,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, flags: Int) {
        // Sets the lowest bit of changed before updateChangedFlags, and ignores the flags passed
        // to invoke.
        owner.drawBorder(thickness, updateChangedFlags(changed or 1), default, color, composer, modifier)
    }

}

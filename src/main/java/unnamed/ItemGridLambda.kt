/*
 * Composes one grid cell: it draws a box of gridCellSize filled with the color of the item at the
 * given index, or skips the drawing when its inputs are unchanged.
 */
package unnamed

class ItemGridLambda(
    private val items: List<Color3>,
    private val gridCellSize: Float,
) : (nd8, Int, j03, Int) -> Unit {
    override fun invoke(scope: nd8, index: Int, composer: j03, changed: Int) {
        var dirty = changed
        // When the caller has not already reported whether scope changed, the composer is asked
        // and the answer is merged into dirty.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as u03).f(scope)) 4 else 2) or changed
        }
        // Index is handled the same way, so dirty carries both inputs before the skip check.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as u03).d(index)) 32 else 16)
        }
        val composerImpl = composer as u03
        // Draws the cell only when its inputs changed
        if (composerImpl.N(dirty and 1, (dirty and 0x93) != 146)) {
            // List access throws if index is outside items.
            val color = items[index].color
            composerImpl.W(-1370847311)
            qa1.a(
                androidx.compose.foundation.a.b(androidx.compose.foundation.layout.d.m(hda.S0, gridCellSize), color, u69.g),
                composerImpl,
                0,
            )
            composerImpl.p(false)
            return
        }
        composerImpl.Q()
    }
}

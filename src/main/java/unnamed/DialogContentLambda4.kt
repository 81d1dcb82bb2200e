/*
 * Restart lambda that calls the scrim composable again with the captured color, dismiss callback
 * and visibility, forcing the lowest changed-flag bit on.
 */
package unnamed

class DialogContentLambda4(private val color: Long,
                           private val onDismissRequest: () -> Unit,
                           private val visible: Boolean,
                           private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        DrawDefaults.scrim(color, onDismissRequest, visible, p1, ChangedFlags.updateChangedFlags(changed or 1));
    }
}

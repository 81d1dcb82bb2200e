/*
 * Holds the parts of an alert dialog and, when the composer invokes it, passes them all to
 * SheetComponents.renderContainer; when the composer's check returns false it calls Q instead of
 * rendering.
 */
package unnamed

class AlertDialogContent2(
    val buttons: (Composer, Int) -> Unit,
    val modifier: Modifier,
    val title: (Composer, Int) -> Unit,
    val text: (Composer, Int) -> Unit,
    val shape: Shape,
    val backgroundColor: Long,
    val contentColor: Long
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // True unless the low two bits of changed are exactly 2; for example, changed = 6 gives 6
        // and 3 = 2, so false.
        val changedFlags = (changed and 3) != 2
        val composerImpl = composer as ComposerImpl
        // Skips the content when nothing changed.
        if (composerImpl.N(changed and 1, changedFlags)) {
            SheetComponents.renderContainer(buttons, modifier, title, text, shape, backgroundColor, contentColor, composerImpl, 0, 0)
            return
        }
        composerImpl.Q()
    }
}

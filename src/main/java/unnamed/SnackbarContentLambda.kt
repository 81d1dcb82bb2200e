/*
 * Wraps one call to SnackbarRenderer.render with stored arguments as a (composer, flags) callback;
 * the incoming flags are ignored, and changed with bit 1 set goes through RecomposeFlags.update.
 */
package unnamed

class SnackbarContentLambda(
    val snackbarData: u9e,
    val modifier: Modifier2,
    val actionOnNewLine: Boolean,
    val shape: ComposeShape,
    val backgroundColor: Long,
    val contentColor: Long,
    val actionColor: Long,
    val elevation: Float,
    val changed: Int,
    val defaultMask: Int,
) : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changedFlags: Int) {
        SnackbarRenderer.render(
            snackbarData, modifier, actionOnNewLine, shape, backgroundColor, contentColor, actionColor,
            elevation, composer, RecomposeFlags.update(changed or 1), defaultMask
        )
    }
}

/*
 * Renders the text and action slots through TextActionLayout and ignores the incoming flags. It
 * passes the stored changed value with its lowest bit set, run through ChangedFlags.update.
 */
package unnamed

class TextActionContent(
    private val text: (ComposerHandle, Int) -> Unit,
    private val action: (ComposerHandle, Int) -> Unit,
    private val changed: Int
) : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, flags: Int) {
        TextActionLayout.render(text, action, composer, ChangedFlags.update(changed or 1))
    }
}

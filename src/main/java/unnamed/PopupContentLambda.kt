package unnamed

// Recomposition callback that re-runs the popup with the captured arguments and updated change flags
class PopupContentLambda(
    private val popupPositionProvider: PopupPositionProvider,
    private val onDismissRequest: (() -> Unit)?,
    private val properties: PopupProperties,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    /**
     * The captured flags are always passed with bit 1 set. changedFlags from the composer is not
     * used.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        PopupLayout2.showContent(popupPositionProvider, onDismissRequest, properties, content, composer, updateChangedFlags(changed or 1), default)
    }
}

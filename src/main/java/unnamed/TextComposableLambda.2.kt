package unnamed

class TextComposableLambda(
    private val modifier: Modifier2?,
    private val text: AnnotatedText,
    private val onTextLayout: ((Event) -> Unit)?,
    private val hasInlineContent: Boolean,
    private val inlineContent: Map<String, Any>?,
    private val style: TextStyle?,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val fontFamilyResolver: ContextHolder?,
    private val selectionController: SelectionController?,
    private val color: ColorValue?,
    private val onShowTranslation: ((DisplayTextState) -> Unit)?,
    autoSize: AutoSize?,
    private val changed: Int,
    private val changed1: Int,
    private val default: Int
) : (Composer, Int) -> Unit {

    /**
     * Replays the captured call: `changed or 1` sets the low bit before updateChangedFlags, while
     * changed1 and default go through as captured.
     */
    override operator fun invoke(composer: Composer, flags: Int) {
        ByteOrder2.renderText(
            modifier, text,
            onTextLayout, hasInlineContent, inlineContent,
            style, overflow, softWrap, maxLines, minLines, fontFamilyResolver, color, onShowTranslation,
            composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), default
        )
    }

}

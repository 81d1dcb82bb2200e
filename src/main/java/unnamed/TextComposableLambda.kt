/*
 * Two composer callbacks that hold every argument of a text composable and replay it when invoked:
 * the first calls pcf.c and the second calls ByteOrder2.renderText. Both set the lowest bit of the
 * first changed mask before converting it, convert the second mask as given, and pass the defaults
 * mask unchanged.
 */
package unnamed

class TextComposableLambda(
    private val text: AnnotatedText,
    private val modifier: Modifier2?,
    private val color: Long,
    private val fontSize: Long,
    private val fontStyle: FontStyle2?,
    private val fontWeight: FontWeight?,
    private val fontFamily: vb6?,
    private val letterSpacing: Long,
    private val textDecoration: e7f?,
    private val textAlign: TextAlignHolder?,
    private val lineHeight: Long,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val inlineContent: Map<String, Any>?,
    private val onTextLayout: ((TextLayoutHolder) -> Unit)?,
    private val style: qef?,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : (j03, Int) -> Unit {
    override fun invoke(composer: j03, changedFlags: Int) {
        // changed or 1 forces the lowest bit on, so 6 becomes 7 and 7 stays 7; the composer goes
        // just before the three mask arguments.
        pcf.c(
            text,
            modifier,
            color,
            fontSize,
            fontStyle,
            fontWeight,
            fontFamily,
            letterSpacing,
            textDecoration,
            textAlign,
            lineHeight,
            overflow,
            softWrap,
            maxLines,
            minLines,
            inlineContent,
            onTextLayout,
            style,
            composer,
            dyb.B(changed or 1),
            dyb.B(changed1),
            defaults,
        )
    }
}

// Was TextComposableLambda.2.kt's TextComposableLambda (another declaration of the same name).
class TranslatableTextComposableLambda(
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
     * Masks are handled as in the first class but through updateChangedFlags; in this argument
     * order, modifier comes before text.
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

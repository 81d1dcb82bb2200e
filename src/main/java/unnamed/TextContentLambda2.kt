/*
 * Holds every argument of an EditorAnnotatedText call so the call can be repeated later. Invoking
 * it with a composer calls EditorComposeUtils.EditorAnnotatedText again with the same text,
 * colour, spacing, font, alignment, wrapping, line limits, inline content, layout callback, style
 * and typography.
 */
package unnamed

/**
 * changed, changed1 and default are the flag words of the captured call, kept for the repeat.
 */
class TextContentLambda2(
    private val text: AnnotatedText,
    private val modifier: Modifier2,
    private val color: Long,
    private val fontSize: TextSpacing,
    private val fontStyle: FontStyle2?,
    private val fontWeight: nd6?,
    private val fontFamily: vb6?,
    private val letterSpacing: TextSpacing,
    private val textDecoration: e7f?,
    private val textAlign: TextAlignHolder?,
    private val lineHeight: TextSpacing,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val inlineContent: Map<String, Any>,
    private val onTextLayout: (tcf) -> Unit,
    private val style: qef,
    private val typography: d0g,
    private val changed: Int,
    private val changed1: Int,
    private val default: Int
) : Function2<Composer2?, Int, Unit> {
    override fun invoke(composer: Composer2?, ch: Int) {
        // The lowest bit of changed is set before it goes through updateChangedFlags; changed1 is
        // passed through updateChangedFlags as it is, and default goes through unchanged.
        EditorComposeUtils.EditorAnnotatedText(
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
            inlineContent,
            onTextLayout,
            style,
            typography,
            composer,
            RecomposeFlags.updateChangedFlags(changed or 1),
            RecomposeFlags.updateChangedFlags(changed1),
            default
        )
    }
}

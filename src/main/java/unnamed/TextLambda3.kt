/*
 * Captures every argument of a StyledText call so the text can be drawn again later with only a
 * composer. Invoking it replays the stored text, layout, style and callback values unchanged.
 */
package unnamed

class TextLambda3(
    val text: String,
    val modifier: Modifier2,
    val color: Long,
    val fontSize: Long,
    val fontStyle: FontStyle2?,
    val fontWeight: FontWeightSpec?,
    val fontFamily: FontFamilySpec?,
    val letterSpacing: Long,
    val textDecoration: TextDecorationSpec?,
    val textAlign: TextAlignHolder?,
    val lineHeight: Long,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val onTextLayout: (Event) -> Unit,
    val style: TextStyleSpec?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changedFlags: Int) {
        // The flags come from the stored fields, not from changedFlags: changed has bit 1 forced
        // on before refreshChangedFlags, changed1 is only refreshed, and defaults passes through
        // as is.
        StyledText(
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
            onTextLayout,
            style,
            composer,
            refreshChangedFlags(changed or 1),
            refreshChangedFlags(changed1),
            defaults,
        )
    }

}

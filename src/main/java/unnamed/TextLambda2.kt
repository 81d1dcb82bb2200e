/*
 * Holds every argument of one EditorText call and replays it when invoked with a Composer, routing
 * the captured change masks through ComposeUtils.updateChangedFlags.
 */
package unnamed

/**
 * The style and layout fields are forwarded to EditorText in order; the last three are the masks
 * from the original call.
 */
class TextLambda2(
    private val text: String,
    private val modifier: Modifier2,
    private val color: Long,
    private val fontSize: TextSpacing,
    private val fontStyle: FontStyle2,
    private val fontWeight: FontWeight,
    private val fontFamily: FontFamily,
    private val letterSpacing: TextSpacing,
    private val textDecoration: TextDecoration,
    private val textAlign: TextAlignHolder,
    private val lineHeight: TextSpacing,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val onTextLayout: (Event) -> Unit,
    private val style: TextStyle,
    private val typography: TextStyleSpec,
    private val changed: Int,
    private val changed1: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    /**
     * changedFlags is unused. changed gets its lowest bit forced on before updating, changed1 is
     * updated unmodified, and defaultMask is passed straight through.
     */
    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) = EditorText(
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
        typography,
        composer,
        ComposeUtils.updateChangedFlags(
            changed or 1
        ),
        ComposeUtils.updateChangedFlags(changed1),
        defaultMask
    )
}

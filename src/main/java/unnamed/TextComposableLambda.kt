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
    /**
     * The incoming changedFlags are ignored and the flags captured at construction are used
     * instead.
     */
    override fun invoke(composer: j03, changedFlags: Int) {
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

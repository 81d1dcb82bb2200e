/*
 * Captures every argument of a text composable call and replays it later, when the composition
 * runtime calls invoke with a composer. The constructor only copies its parameters into same-named
 * fields. invoke passes them to ocf.c in constructor order, inserting the composer after style and
 * recomputing the two changed values through ComposeUtils.mixBits.
 */
package unnamed

/**
 * Callable as Function2, so it can be handed around as a deferred call and invoked more than once
 * with different composers.
 */
class BasicTextLambda2(text: AnnotatedText, modifier: Modifier2, color: Long, fontSize: Long, fontStyle: FontStyle2?, fontWeight: nd6?, fontFamily: vb6?, letterSpacing: Long, textDecoration: e7f?, textAlign: TextAlignHolder?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, Any>?, onTextLayout: ((TextLayoutHolder) -> Unit)?, style: qef?, changed: Int, changed1: Int, default: Int) : Function2<j03, Int, Unit> {
    val text: AnnotatedText
    val modifier: Modifier2
    val color: Long
    val fontSize: Long
    val fontStyle: FontStyle2?
    val fontWeight: nd6?
    val fontFamily: vb6?
    val letterSpacing: Long
    val textDecoration: e7f?
    val textAlign: TextAlignHolder?
    val lineHeight: Long
    val overflow: Int
    val softWrap: Boolean
    val maxLines: Int
    val minLines: Int
    val inlineContent: Map<String, Any>?
    val onTextLayout: Function1<TextLayoutHolder, Unit>?
    val style: qef?
    val changed: Int
    val changed1: Int
    val default: Int

    init {
        this.text           = text
        this.modifier       = modifier
        this.color          = color
        this.fontSize       = fontSize
        this.fontStyle      = fontStyle
        this.fontWeight     = fontWeight
        this.fontFamily     = fontFamily
        this.letterSpacing  = letterSpacing
        this.textDecoration = textDecoration
        this.textAlign      = textAlign
        this.lineHeight     = lineHeight
        this.overflow       = overflow
        this.softWrap       = softWrap
        this.maxLines       = maxLines
        this.minLines       = minLines
        this.inlineContent  = inlineContent
        this.onTextLayout   = onTextLayout
        this.style          = style
        this.changed        = changed
        this.changed1       = changed1
        this.default        = default

    }
    override fun invoke(composer: j03, i: Int) {
        // changed is forced to have its lowest bit set, so 0 becomes 1 and 6 becomes 7, before
        // mixing; changed1 is mixed as stored and default is passed unchanged.
        ocf.c(
            this.text, this.modifier, color, fontSize, fontStyle,
            fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
            overflow, softWrap, maxLines, minLines, inlineContent,
            onTextLayout, style, composer, ComposeUtils.mixBits(this.changed or 1),
            ComposeUtils.mixBits(this.changed1), default
        )
    }
}

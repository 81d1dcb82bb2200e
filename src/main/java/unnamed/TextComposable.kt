/*
 * Captures every argument of one text call, together with two change masks and a default mask. On
 * invocation it forwards them all to pcf.b along with the composer it receives.
 */
package unnamed

// Recomposition lambda: calls the text composable again with the captured arguments and change flags
class TextComposable(private val text: String, private val modifier: hda?, private val color: Long, private val fontSize: Long, private val fontStyle: dd6?, private val fontWeight: nd6?, private val fontFamily: vb6?, private val letterSpacing: Long, private val textDecoration: e7f?, private val textAlign: y5f?, private val lineHeight: Long, private val overflow: Int, private val softWrap: Boolean, private val maxLines: Int, private val minLines: Int, private val onTextLayout: ((tcf) -> Unit)?, private val style: qef?, private val changed: Int, private val changed1: Int, private val default: Int) : (j03, Int) -> Unit
{
    override fun invoke(composer: j03, changedFlags: Int)
    {
        // The first change mask gets bit 0 set before dyb.B; for example, 0b110 becomes 0b111. The
        // second mask is converted as it is.
        pcf.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, dyb.B(changed or 1), dyb.B(changed1), default)
    }
}

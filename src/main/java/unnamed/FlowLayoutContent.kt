/*
 * Captures two spacing values, a content lambda and a flags integer, and on each call forwards
 * them with the j03 argument to SheetComponents.renderPaddedContent.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class FlowLayoutContent(
    private val mainAxisSpacing: Float,
    private val crossAxisSpacing: Float,
    private val content: Function2<j03, Int, Unit>,
    private val changed: Int,
) : Lambda<Unit>(2),
    Function2<j03, Int, Unit> {
    override fun invoke(p0: j03, p1: Int) {
        // Bit 0 of the captured flags is always set before mixBits; the incoming int p1 is not
        // used.
        SheetComponents.renderPaddedContent(
            mainAxisSpacing,
            crossAxisSpacing,
            content,
            p0,
            mixBits(changed or 1)
        )
    }
}

/*
 * Holds the eight LabelChip arguments in private fields. The int passed to invoke is ignored, and
 * the stored changed value is reused instead.
 */
package unnamed

import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes the chip with the captured arguments.
class ChipContentLambda2(label: String, enabled: Boolean, colors: LabelChipColors, modifier: hda, leadingIcon: Function3<ym2, j03, Int, Unit>, onClick: Function0<Unit>, changed: Int, defaultMask: Int) : Lambda<Unit>(2), Function2<j03, Int, Unit> {
    private val label = label
    private val enabled = enabled
    private val colors = colors
    private val modifier = modifier
    private val leadingIcon = leadingIcon
    private val onClick = onClick
    private val changed = changed
    private val defaultMask = defaultMask
    override fun invoke(p1: j03, p2: Int) {
        // changed is or-ed with 1 before dyb.B, so its lowest bit is always set, while defaultMask
        // is passed unchanged.
        ChipComponents.LabelChip(label, enabled, colors, modifier, leadingIcon, onClick, p1, dyb.B(changed or 1), defaultMask)
    }
}

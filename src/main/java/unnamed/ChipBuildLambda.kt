/*
 * Two-argument composable callback that redraws SelectionColorContent.Content with the captured
 * colours, selection flag and content.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ChipBuildLambda(
    private val activeColor: Long,
    private val inactiveColor: Long,
    private val selected: Boolean,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags is ignored; the stored changed value gets bit 0 set, so 4
        // becomes 5.
        SelectionColorContent.Content(
            activeColor, inactiveColor, selected, content, composer, ComposeUtils.mixBits(changed or 1)
        )
    }
}

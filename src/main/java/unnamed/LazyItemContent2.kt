/*
 * Renders one row of a lazy list: after working out the changed flags for the item index, it draws
 * a TransferTableRow and, for all but the last row, a thin divider beneath it.
 */
package unnamed

import kotlin.jvm.functions.Function4

class LazyItemContent2(
    val startIndex: Int,
    val itemCount: Int,
    val color: Long,
    val modifier: Modifier,
    val leftItems: List<Any?>,
    val rightItems: List<Any?>,
    val isEnabled: Boolean,
    val isHorizontal: Boolean,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    override fun invoke(lazyItemScope: LazyItemScope, itemIndex: Int, composer: Composer?, changed: Int) {
        var changed2 = changed
        // When bits 16 and 32 are both clear the index state is unknown, so the composer is asked:
        // 32 means itemIndex changed, 16 means it is the same.
        if ((changed2 and 48) == 0) {
            changed2 = changed2 or if ((composer as ComposerImpl).changed(itemIndex)) 32 else 16
        }
        // 145 is 128 + 16 + 1; the result equals 144 only when the index is known unchanged, bit
        // 128 is set and bit 1 is clear, which allows skipping.
        val shouldRun = (changed2 and 145) != 144
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(changed2 and 1, shouldRun)) {
            // Shifting by 3 moves the index bits into the row's flag slot, e.g. 32 shr 3 = 4 and 4
            // and 14 = 4.
            TransferTableRow(itemIndex, isEnabled, leftItems, rightItems, startIndex, isHorizontal, modifier, composerImpl, (changed2 shr 3) and 14)
            // Every row except the last one is followed by a divider
            if (itemIndex < itemCount - 1) {
                // Each branch opens a group under its own key so the divider and no-divider cases
                // stay distinct; the one end call closes whichever was opened.
                composerImpl.startReplaceGroup(2072175620)
                val dividerModifier = androidx.compose.foundation.layout.d.e(Modifier.INSTANCE, 1.0f)
                DividerLine(color, dividerModifier, 0.5f, 0.0f, composerImpl, 390, 8)
            } else {
                composerImpl.startReplaceGroup(2058881425)
            }
            composerImpl.end(false)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}

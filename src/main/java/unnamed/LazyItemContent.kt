/*
 * Draws one ColorWheelButton for a lazy item, marked as not contained when colors lacks its key,
 * or skips the group when the Composer allows it.
 */
package unnamed

/** Content added by a lazy list `item` call. */
internal class LazyItemContent(
    val key: Long,
    val isSelected:Boolean,
    val onClick: () -> Unit,
    val content: StateHolder
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Bit 0 of changed, and whether the 0x11 bits differ from 16, decide the outcome. For
        // example, changed = 16 gives shouldExecute(0, false).
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val notContained = !colors.contains(ColorValue(key))
            // Reuse the remembered callback, creating it on first composition.
            var callback = composer.rememberedValue()
            if (callback == Composer.Empty) {
                callback = StateHolderCallback(content, 1)
                composer.updateRememberedValue(callback)
            }
            @Suppress("UNCHECKED_CAST")
            val modifier = androidx.compose.ui.layout.a.d(Modifier2, callback as (Any?) -> Unit)
            ColorWheelButton(key, notContained, modifier, isSelected, onClick, composer, 384, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

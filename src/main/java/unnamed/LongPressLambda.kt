/*
 * On long press, runs the composer's optional callback, then plays long-press haptic feedback only
 * when longPressEnabled is set.
 */
package unnamed

internal class LongPressLambda(
    private val composerView: ComposerView
) : (l2b) -> Unit {
    override fun invoke(offset: l2b) {
        composerView.onLongPress?.invoke()
        if (composerView.longPressEnabled) {
            val haptic = composerView.localValue(LocalHapticFeedback) as HapticController
            haptic.perform(HapticType.longPress())
        }
    }
}

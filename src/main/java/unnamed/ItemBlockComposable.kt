/*
 * Composes a color wheel button for one color key, marking it as custom when the key is not among
 * the default theme colors.
 */
package unnamed

class ItemBlockComposable(val itemKey: Long, val onClick: () -> Unit, val enabled: Boolean) : (df8, j03, Int) -> Unit {

    override fun invoke(scope: df8, composer: j03, changed: Int) {
        // For example, changed 16 gives false and changed 17 gives true.
        val shouldCompose = (changed and 0x11) != 16
        val composerImpl = composer as u03
        // Skips the content when the composer reports nothing to redo
        if (composerImpl.N(changed and 1, shouldCompose)) {
            UtilityHelpers.ColorWheelButton(itemKey, !ThemeColors4.defaultColors.contains(ym2(itemKey)), null, enabled, onClick, composerImpl, 0, 4)
        } else {
            composerImpl.Q()
        }
    }
}

/*
 * Builds a WindowSizeModifier from the current window size, caches it in the composer and rebuilds
 * it only when the window info instance changes.
 */
package unnamed

class RememberedValueLambda : Function3<Modifier2, Composer, Int, Modifier2> {
    override fun invoke(modifier: Modifier2, composer: Composer, value: Int): Modifier2 {
        composer.startReplaceGroup(359872873)
        val windowInfo = WindowSizeLocal.local.current(composer, 6)
        val isChangedInvalidated = composer.changedInstance(windowInfo)
        var it = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, as on first composition.
        if (isChangedInvalidated || it == Composer.Empty) {
            it = WindowSizeModifier(windowInfo.screenSize)
            composer.updateRememberedValue(it)
        }

        composer.endReplaceGroup()
        return it as WindowSizeModifier
    }
}

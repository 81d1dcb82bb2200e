/*
 * Composes ShapedBoxStateView content with default-like arguments, unless changed masked with 3
 * equals 2 and the composer reports skipping, in which case it skips the group.
 */
package unnamed

object ShapedBoxStatePreview : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        ShapedBoxStateView.INSTANCE.Content(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31)
    }
}

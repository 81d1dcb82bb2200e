/*
 * Wraps a composable content lambda so that it renders with typography.textStyle supplied through
 * TextStyleProvider. When the changed flags report no change and the composer is skipping, the
 * group is skipped and the content is not run again.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TypographyContentLambda2(
    @JvmField val typography: FeatureConfig,
    @JvmField val content: Function2<UiComposer, Int, Unit>
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Skips the content when nothing it depends on has changed.
        if ((changed and 3) == 2) {
            val composerImpl = composer as UiComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipGroup()
                return
            }
        }
        TextStyleProvider.provide(typography.textStyle, content, composer, 0)
    }
}

/*
 * Calls the AnimatedContent composable again with the arguments captured when this lambda was
 * built. The composer it receives at restart time is passed through.
 */
package unnamed

/**
 * Restart lambda that calls AnimatedContent again with the captured arguments.
 */
class AnimatedContentLambda2(
    private val animatedContentParams: AnimatedContentParams<Any?>,
    private val modifier: ModifierChain,
    private val transitionSpec: (TransitionSpecScope) -> ContentTransformSpec,
    private val contentAlignment: ContentAlignment,
    private val contentKey: (Any?) -> Any?,
    private val content: (AnimatedScope, Any?, ComposerHandle, Int) -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<ComposerHandle, Int, Unit> {
    override fun invoke(composer: ComposerHandle, flags: Int) {
        // The stored changed bits are ORed with 1 before updateChangedFlags, which sets the bit
        // that forces a rerun. The default mask is passed unchanged.
        androidx.compose.animation.AnimatedContentKt.AnimatedContent(
            animatedContentParams,
            modifier,
            transitionSpec,
            contentAlignment,
            contentKey,
            content,
            composer,
            RecomposeFlags.updateChangedFlags(changed or 1),
            default
        )
    }
}

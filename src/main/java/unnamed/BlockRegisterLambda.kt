/*
 * Disposable-effect body: adds the block callback to the renderer's blocks and returns a
 * CleanupTask holding 14, that renderer and that callback.
 */
package unnamed

class BlockRegisterLambda(
    private val controller: AnnotatedTextRenderer,
    private val blockScope: (ComposeBlockScope) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        controller.blocks.add(blockScope)
        return CleanupTask(14, controller, blockScope)
    }
}

package unnamed

import kotlin.jvm.internal.Lambda

class ContentRestartLambda(
    private val renderer: AnnotatedTextRenderer,
    private val keys: Array<Any>,
    private val block: (ComposeBlockScope) -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<ComposerHandle, Int, Unit> {

    // Re-runs the renderer with a copy of the keys and the stored flags
    override fun invoke(composer: ComposerHandle, changedFlags: Int) {
        // The stored keys are copied so each restart gets its own array. Bit 0 is forced on before
        // the flags go through ChangedFlags.update.
        val localKeys: Array<Any> = keys.copyOf()
        val localBlock: (ComposeBlockScope) -> Unit = block
        renderer.renderSpread(localKeys, localBlock, composer, ChangedFlags.update(changed or 1))
    }
}

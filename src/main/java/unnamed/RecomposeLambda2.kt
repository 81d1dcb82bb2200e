/*
 * Calls the stored content's render with the saved changed bits plus bit 0, ignoring the flags it
 * receives.
 */
package unnamed

class RecomposeLambda2(private val content: ComposableContent, private val changed: Int) :
    (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, flags: Int) {
        content.render(composer, RecomposeFlags.update(changed or 1))
    }
}

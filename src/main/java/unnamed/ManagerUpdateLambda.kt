/*
 * Adapts a two-argument composer callback into a render of the manager, forcing the low update
 * bit.
 */
package unnamed

class ManagerUpdateLambda(
    private val manager: SelectionManager,
    private val update: Int,
) : (ComposerHandle, Int) -> Unit {

    override fun invoke(composer: ComposerHandle, changed: Int) {
        CoroutineLauncher.render(manager, composer, ComposeUtils.mixBits(update or 1))
    }
}

/*
 * Wraps a reset of the given context menu state as a callback that takes no arguments.
 */
package unnamed

class StateResetLambda(private val state: ContextMenuState) : () -> Unit {
    override fun invoke() {
        KeyEventUtils.reset(state)
    }
}

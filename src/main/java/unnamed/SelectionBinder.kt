/*
 * Stores each reported selection state on the host's selection holder and ignores the node
 * argument.
 */
package unnamed

class SelectionBinder(
    private val host: ScreenHost
) : Function2<sb8, SelectionState3, Unit> {
    override fun invoke(node: sb8, state: SelectionState3) {
        host.getSelectionHolder().selectionState = state
    }


}

/*
 * Runs the given suspend block with the scope owner's receiver, ignoring the drag scope and
 * anchors it is invoked with.
 */
package unnamed

internal class ScopedBlockCoroutine2(
    private val scopeOwner: FlowScopeOwner,
    private val block: suspend (ScopeReceiver) -> Unit
) : suspend (AnchorDragScope2, AnchorSource2) -> Unit {

    override suspend fun invoke(
        dragScope: AnchorDragScope2,
        anchors: AnchorSource2
    ) {
        val receiver = scopeOwner.receiver
        block(receiver)
    }
}

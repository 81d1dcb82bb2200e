/*
 * Stores scrollScope on the controller before running block with its blockScope as receiver.
 */
package unnamed

suspend fun ScrollController.scopeBlock(
    scrollScope: ScrollStepScope,
    block: suspend ScrollBlockScope.() -> Unit
) {
    this.scrollScope = scrollScope
    // The order matters because semanticsScrollBy dispatches through the controller's scrollScope.
    block(this.blockScope)
}

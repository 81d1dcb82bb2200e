/*
 * Callback that runs the node's draw block against the given draw cache.
 */
package unnamed

internal class OnActionLambda(
    private val onActionNode: DrawCacheNode,
    private val drawCache: DrawCache
) : Function0<Unit> {
    override fun invoke() {
        onActionNode.drawBlock(drawCache)
    }
}

package unnamed

// Lazily creates the node's GraphicsState and binds it to the owner's graphics context.
class GraphicsContextProvider(
    private val drawCacheNode: DrawCacheNode,
) : () -> LayerContext {
    override fun invoke(): LayerContext {
        val job = drawCacheNode.job

        // lazy: allocate only if not already set
        if (job == null) {
            val graphicsState = GraphicsState()
            // Stored on the node before binding, so the node keeps this state even if requireOwner
            // throws.
            drawCacheNode.job = graphicsState

            if (graphicsState.graphicsContext == null) {
                val ownerView = InteropUtils.requireOwner(drawCacheNode)

                val g = ownerView.graphicsContext

                graphicsState.reset()

                graphicsState.graphicsContext = g
            }

            return graphicsState
        }

        // An existing state whose context was cleared is reset and then rebound to the owner's
        // context.
        if (job.graphicsContext == null) {
            val ownerView = InteropUtils.requireOwner(drawCacheNode)

            val g = ownerView.graphicsContext

            job.reset()

            job.graphicsContext = g
        }

        return job
    }
}

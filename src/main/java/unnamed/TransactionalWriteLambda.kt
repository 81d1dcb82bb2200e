/*
 * Draws content, clipped to the outline path only when clipping is enabled, the outline is ready
 * and a path exists; otherwise draws unclipped.
 */
package unnamed

class TransactionalWriteLambda(private val state: DrawState) : (DrawingScope) -> Unit {

    override fun invoke(draw: DrawingScope) {
        val drawState = state
        val outPath: DrawScope2? = drawState.outlinePath

        if (drawState.clipEnabled && drawState.outlineReady && outPath != null) {
            val clipOp = ConfigHolder.Intersect
            val drawContext = draw.drawContext
            val previousSize = drawContext.size
            // Canvas state is saved before clipping, and the finally block passes the size
            // captured beforehand to Helpers.resetAndSetTime even when drawContent throws.
            drawContext.canvas.save()
            try {
                drawContext.transform.clipPath(outPath, clipOp)
                drawState.drawContent(draw)
            } finally {
                Helpers.resetAndSetTime(drawContext, previousSize)
            }
        } else {
            drawState.drawContent(draw)
        }
    }
}

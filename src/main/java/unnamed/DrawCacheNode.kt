/*
 * Modifier node that builds a draw result once through the cache's draw block and replays it on
 * later draws. The drawn flag stops rebuilding until release clears it. Detach, abandon, remeasure
 * and reset all call release, which frees layers, drops the result and asks for a redraw.
 */
package unnamed

internal class DrawCacheNode(
    val cache: DrawCache,
    var drawBlock: DrawCache.() -> Unit,
) : ModifierNodeBase(),
    ObserverNode,
    DrawCacheParams,
    AnimatedNodeModifier {
    var layers: DrawLayerHolder? = null

    /** Whether the draw result has been built since the cache was last invalidated. */
    var drawn = false

    init {
        // Links the cache back to this node before any draw happens.
        cache.node = this
        NodeContextProvider(this)
    }

    override val density: ScreenDensity
        get() = NodeRequirements.requireLayoutNode(this).density

    override val layoutDirection: LayoutDirectionValue
        get() = NodeRequirements.requireLayoutNode(this).layoutDirection

    /** Size of this node's coordinator. */
    override fun size(): Long =
        SizeConversions.toSize(NodeRequirements.requireCoordinator(this, 128).size)

    override fun DrawScopeDelegate.draw() {
        if (!drawn) {
            // Cleared first so that the check below catches a draw block that never sets a result.
            cache.drawResult = null
            // Reads made by the draw block are observed through this node.
            ObserverNodes.observeReads(this@DrawCacheNode) {
                cache.drawBlock()
            }

            // The draw block has to leave a result in the cache
            checkNotNull(cache.drawResult) {
                "DrawResult not defined, did you forget to call onDraw?"
            }
            drawn = true
        }

        cache.drawResult!!.callback.invoke(this)
    }

    override fun onDetached() {
        release()
    }

    override fun onAbandoned() {
        release()
    }

    /**
     * Unlike release, this only frees the layers; the cached result and the drawn flag are kept.
     */
    override fun onCleared() {
        layers?.releaseLayers()
    }

    override fun onRemeasured() {
        release()
    }

    override fun onReset() {
        release()
    }

    fun release() {
        layers?.releaseLayers()
        drawn = false
        cache.drawResult = null
        NodeInvalidation.invalidateDraw(this)
    }
}

/*
 * A modifier node that records when a source is attached, reports itself as not live, ignores
 * seeks, and passes bring-into-view requests to a coroutine task. Its companion helper finds where
 * a source rectangle overlaps this node's bounds, measured in the source's coordinates.
 */
package unnamed

class DelayedSnapshotNode : ModifierNodeBase(), BringIntoViewHost, PlaybackSink {
    @JvmField var holder: SnapshotHolder? = null
    @JvmField var attached = false

    override fun attachSource(value: NodeCoordinates) {
        attached = true
    }
    override fun isLive(): Boolean = false
    override fun seekTo(position: Long) {}

    override suspend fun bringChildIntoView(
        target: LayoutCoordinator,
        boundsProvider: LayoutBoundsFallback
    ) {
        val action = BringIntoViewBoundsAction(this, target, boundsProvider)
        CoroutineScopeUtils.runInCoroutineScope(
            BringIntoViewTask(
                this,
                target,
                boundsProvider,
                action,
                null
            )
        )
    }

    companion object {
        @JvmStatic
        fun computeIfAttached(
            thisNode: DelayedSnapshotNode,
            source: NodeCoordinates,
            sourceRect: () -> IntersectionSource?
        ): IntersectionSource? {
            // Both the node's own attachment and the attachSource flag must be set, so nothing is
            // computed before a source is attached.
            if (!thisNode.isAttached || !thisNode.attached) return null
            val target = InteropUtils.nodeCoordinator(thisNode)
            val sourceCoords = source.takeIf { it.isAttached() } ?: return null
            // Returns null when sourceRect yields nothing, and that lambda runs only after both
            // sets of coordinates are known to be attached.
            return sourceRect()?.intersect(
                target.boundsInAncestor(sourceCoords, false).toRect()
            )
        }
    }
}

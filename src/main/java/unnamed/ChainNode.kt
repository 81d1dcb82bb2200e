/*
 * Tracks one hit descendant (sibling) and a parent, and forwards attach, detach, release and
 * reattach events along those links. reattach re-runs the hit test, moves attach and reattach onto
 * the new target, detaches the old one, and only then stores the new sibling. onDetach drops both
 * links.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ChainNode : ModifierNodeBase(), KeyedNode, ChainTarget, PlaybackSink {
    override fun traverseKey(): Any = IntentFlagUtils.chainKey

    var generation: Long = 0
    override fun seekTo(value: Long) {
        generation = value
    }

    override fun attachSource(coordinates: NodeCoordinates?) {
    }

    var sibling: ChainNode? = null
    var parent: ChainTarget? = null
    /**
     * Asks the sibling first, else the parent, and returns false when neither link is set.
     */
    fun contains(event: ChainEvent): Boolean {
        val sibling = sibling
        return if (sibling == null) {
            (parent as ChainNode?)?.contains(event) ?: false
        } else {
            sibling.contains(event)
        }
    }

    /**
     * Routes to the parent when it is set, otherwise to the sibling; this is the reverse of
     * contains, and release uses the same order as attach.
     */
    fun attach(event: ChainEvent) {
        val parent = parent
        if (parent == null) sibling?.attach(event) else {
            (parent as ChainNode).attach(event)
        }
    }

    /**
     * Clears the sibling after notifying it, so a later reattach starts from the cases where there
     * is no sibling.
     */
    fun detach(event: ChainEvent) {
        (parent as ChainNode?)?.detach(event)
        sibling?.detach(event)
        sibling = null
    }

    fun reattach(event: ChainEvent) {
        val sibling = sibling
        // Keeps the current sibling while the event position still hits it; otherwise it searches
        // the descendants only if traversal is enabled, and else uses null.
        val targetSibling = if (sibling != null && ChainNodes.hitTest(sibling, GeometryUtils.positionOf(event))) {
            sibling
        } else (if (!ChainSettings.traversalEnabled) null else Ref.ObjectRef<KeyedNode>().also {
            // Looks through the descendants for a node hit by the event
            TextUnits.traverse(this, DescendantHitFinder(it, this, event))
        }.element) as ChainNode?
        when {
            targetSibling == null && sibling != null -> {
                val parent = parent as ChainNode?
                if (parent != null) {
                    parent.attach(event)
                    parent.reattach(event)
                }
                sibling.detach(event)
            }

            sibling == null && targetSibling != null -> {
                targetSibling.attach(event)
                targetSibling.reattach(event)
                (parent as ChainNode?)?.detach(event)
            }

            // Both nodes are non-null and different here, because the earlier branches took every
            // null combination; the new node is attached before the old one is detached.
            targetSibling != sibling -> {
                if (targetSibling != null) {
                    targetSibling.attach(event)
                    targetSibling.reattach(event)
                }
                sibling?.detach(event)
            }

            targetSibling != null -> targetSibling.reattach(event)
            else -> (parent as ChainNode?)?.reattach(event)
        }
        // Assigned last because every branch above compares against the old sibling.
        this.sibling = targetSibling
    }

    fun release(event: ChainEvent) {
        val parent = parent
        if (parent == null) sibling?.release(event) else {
            (parent as ChainNode).release(event)
        }
    }

    override fun onDetach() {
        parent = null
        sibling = null
    }

    companion object {
        const val DEFAULT_KIND = 0
    }
}

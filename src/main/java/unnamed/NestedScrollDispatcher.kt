package unnamed

/**
 * Dispatches fling deltas to the nearest attached ancestor in the nested scroll hierarchy.
 *
 * @see dispatchPreFling
 * @see dispatchPostFling
 */
class NestedScrollDispatcher {
    /**
     * Node this dispatcher belongs to; flings go to its nearest ancestor while it is attached.
     */
    var nestedScrollNode: NestedScrollConnection? = null

    /**
     * Receives post-fling deltas when no attached ancestor is found.
     */
    var parent: NestedScrollConnection? = null

    /**
     * Read by the default calculateNestedScrollScope. Replacing that lambda bypasses this field.
     */
    var nestedScrollScope: CoroutineScope? = null

    /**
     * Supplies the scope returned by [scope].
     */
    var calculateNestedScrollScope: () -> CoroutineScope? = { nestedScrollScope }

    /**
     * Recomputed on every read, so an ancestor is used only while the node is attached.
     */
    private val attachedAncestor: NestedScrollConnection?
        get() {
            val node = nestedScrollNode
            return if (node != null && node.isAttached) findNearestAncestor(node) as NestedScrollConnection? else null
        }

    suspend fun dispatchPreFling(available: Velocity): Velocity {
        val ancestor = attachedAncestor
        // With no attached ancestor, nothing is consumed before the fling.
        return if (ancestor == null) Velocity.Zero else ancestor.onPreFling(available)
    }

    suspend fun dispatchPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity = if (attachedAncestor == null) {
        // The fallback parent is used only for post-fling. It returns Zero when there is no
        // parent.
        parent?.onPostFling(consumed, available) ?: Velocity.Zero
    } else {
        // Read again here. If the node detached since the check, the result is Zero.
        attachedAncestor?.onPostFling(consumed, available) ?: Velocity.Zero
    }

    /**
     * Scope supplied by [calculateNestedScrollScope]; throws if none is available.
     */
    val scope: CoroutineScope
        get() = checkNotNull(calculateNestedScrollScope()) {
            "in order to access nested coroutine scope you need to attach dispatcher to the " +
                "`Modifier.nestedScroll` first."
        }
}

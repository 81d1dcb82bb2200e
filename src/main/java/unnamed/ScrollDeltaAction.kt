/*
 * Compares the current values from the scope's e and f with the last stored values in c and d,
 * counting a missing pair as zero. Only a non-zero delta triggers host updates. The stored values
 * are refreshed on every call, so the next call measures from these.
 */
package unnamed

/**
 * Reacts to changed scroll values of the observed node: refreshes the tracked
 * nodes, invalidates the view and stores the latest scroll values in the scope.
 */
class ScrollDeltaAction(
    private val scrollObservationScope: rkd,
    private val host: mo
) : () -> Unit {
    override fun invoke() {
        val scope = scrollObservationScope
        val xRange = scope.e
        val yRange = scope.f
        val oldX = scope.c
        val oldY = scope.d
        // Example: a stored x of 10f and a current value of 25 give deltaX 15f. With nothing
        // stored yet the delta is 0f, so the first call only records values.
        val deltaX = if (xRange != null && oldX != null) {
            (xRange.a() as Number).toFloat() - oldX.toFloat()
        } else {
            0f
        }
        val deltaY = if (yRange != null && oldY != null) {
            (yRange.a() as Number).toFloat() - oldY.toFloat()
        } else {
            0f
        }
        if (deltaX != 0f || deltaY != 0f) {
            val nodeId = host.z(scrollObservationScope.a)
            host.s().b(host.n)?.let { node ->
                try {
                    // An IllegalStateException here is swallowed so the remaining updates still
                    // run.
                    host.p?.j(host.k(node))
                } catch (_: IllegalStateException) {}
            }
            host.s().b(host.o)?.let { node ->
                try {
                    host.q?.j(host.k(node))
                } catch (_: IllegalStateException) {}
            }
            host.d.invalidate()
            // The ranges are stored under the node id only when the node's a.c is present.
            host.s().b(nodeId)?.let { node ->
                node.a?.c?.let { scrolledNode ->
                    if (xRange != null) host.s.h(nodeId, xRange)
                    if (yRange != null) host.t.h(nodeId, yRange)
                    host.v(scrolledNode)
                }
            }
        }
        // Casting to Float requires the value to be a Float, unlike the Number conversion used for
        // the deltas.
        if (xRange != null) scrollObservationScope.c = xRange.a() as Float
        if (yRange != null) scrollObservationScope.d = yRange.a() as Float
    }
}

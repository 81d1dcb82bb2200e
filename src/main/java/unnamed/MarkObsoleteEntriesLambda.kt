package unnamed

/**
 * When the node's child count no longer matches the remembered one, marks every
 * cached entry as stale and requests a remeasure.
 */
class MarkObsoleteEntriesLambda(
    private val state: ScreenHost
) : Function0<Unit> {

    override fun invoke() {
        val group = state.current()
        val node = group.layoutNode

        // Current child count of the node
        val expectedCount = ((node.childList() as TrackedVector).vector as ElementVector).size

        // Entries are only touched when the counts differ; childCount itself is not updated here.
        if (group.childCount != expectedCount) {
            val entries = group.entries
            val values = entries.values
            val metaArray = entries.metadata
            val lastIndex = metaArray.size - 2

            // Iterate through the underlying map of cache entries
            if (lastIndex >= 0) {
                var groupIndex = 0
                while (true) {
                    var currentMask = metaArray[groupIndex]
                    val fullSlotMask = -9187201950435737472L
                    // Skip groups without any full slot
                    if ((currentMask.inv() shl 7) and currentMask and fullSlotMask != fullSlotMask) {
                        // Yields 7 for the last group and 8 for all others.
                        val slotsToInspect = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                        for (j in 0 until slotsToInspect) {
                            if ((currentMask and 255L) < 128L) {
                                // Mark the entry as stale
                                (values[(groupIndex shl 3) + j] as CacheEntry).stale = true
                            }
                            currentMask = currentMask shr 8
                        }
                        if (slotsToInspect != 8) {
                            break
                        }
                    }
                    if (groupIndex == lastIndex) {
                        break
                    }
                    groupIndex++
                }
            }

            // Request a remeasure unless one is already pending
            if (!node.isMeasurePending()) {
                LayoutNode.requestRemeasure(node, false, 7)
            }
        }
    }
}

/*
 * Tells each registered observer which of its watched tables changed, given the set of invalidated
 * table ids.
 */
package unnamed

class TrackerInvalidationHandler(private val registry: TableObserverRegistry) : (Set<Int>) -> Unit {

    override fun invoke(invalidatedTableIds: Set<Int>) {
        val lock = registry.observerMapLock
        lock.lock()
        // The copy is taken under the lock so callbacks run after it is released, and map changes
        // during them don't affect this pass.
        val wrappers = try {
            registry.observerMap.values.toList()
        } finally {
            lock.unlock()
        }
        for (wrapper in wrappers) {
            val tableIds = wrapper.tableIds
            // Map each invalidated table id to the observed table name at the same index
            val invalidatedTables: Set<String> = when (tableIds.size) {
                0 -> emptySet()
                // Single-table observers reuse a prebuilt set instead of allocating one.
                1 -> if (invalidatedTableIds.contains(tableIds[0])) wrapper.singleTableSet else emptySet()
                else -> buildSet {
                    tableIds.forEachIndexed { index, tableId ->
                        if (invalidatedTableIds.contains(tableId)) {
                            // tableNames must be index-aligned with tableIds: ids [3, 7] with {7}
                            // invalidated yield {tableNames[1]}.
                            add(wrapper.tableNames[index])
                        }
                    }
                }
            }
            // Observers with no matching table are skipped.
            if (invalidatedTables.isNotEmpty()) {
                wrapper.observer.onInvalidated(invalidatedTables)
            }
        }
    }
}

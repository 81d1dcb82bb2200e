/*
 * Keeps one counter per table id in an IntArray inside a StateFlow. incrementTables publishes a
 * new array, and collectors of collectCounts receive each one.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class TableIdCounter constructor(size: Int) {
    val counts: MutableStateFlow<IntArray> = MutableStateFlow(IntArray(size))

    suspend fun collectCounts(collector: FlowCollector<IntArray>): Nothing {
        // StateFlow collection never completes, so this suspends until cancelled.
        counts.collect(collector)
    }

    fun incrementTables(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) return
        // Builds a fresh array and publishes it only if no other thread replaced the value in the
        // meantime, retrying otherwise. Example: ids {0,2} on [1,1,1] give [2,1,2]. Ids outside
        // 0..size-1 match no index.
        do {
            val current = counts.value
            val updated = current.mapIndexed { index, count ->
                if (tableIds.contains(index)) count + 1 else count
            }.toIntArray()
        } while (!counts.compareAndSet(current, updated))
    }
}

/*
 * Passes each Long on as an Int, keeping its low 32 bits; null passes through as null.
 */
package unnamed

class LongToIntFlowCollector(
    @JvmField val collector: FlowCollector4
) : FlowCollector4 {
    override suspend fun emit(value: Any?) {
        collector.emit((value as Long?)?.toInt())
    }
}

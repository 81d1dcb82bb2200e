/*
 * A snapshot record that carries a map together with a size counter.
 */
package unnamed

class StateMapRecord(id: Long, var map: SnapshotMap<*, *>) : SnapshotRecord(id) {
    var size = 0
    override fun assign(value: SnapshotRecord) {
        val value = value as StateMapRecord
        // The map and size are copied while the lock is held once, so code that also takes
        // SnapshotGlobals.lock sees them as a matching pair.
        synchronized(SnapshotGlobals.lock) {
            map = value.map
            size = value.size
        }
    }
    override fun create(id: Long): SnapshotRecord = StateMapRecord(id, map)
}

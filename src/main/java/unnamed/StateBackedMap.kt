/*
 * Mutable map whose contents live in snapshot state records, each holding an immutable persistent
 * map. Reads resolve the record for the current snapshot, and each write builds a new persistent
 * map and swaps it into a writable record. The record's size field is a modification counter, not
 * the entry count. put, putAll and remove read the map and counter together, build the new map
 * outside the lock, and commit only if the counter has not moved. If it has moved, they retry.
 */
package unnamed

internal class StateBackedMap<K, V> : StateObject, MutableMap<K, V> {
    /**
     * The head record is created for the current snapshot's id and holds an empty persistent map.
     */
    private var state: StateMapRecord<K, V> = run {
        val emptyMap: PersistentMap<K, V> = PersistentHashMap.emptyOf<K, V>()
        val currentSnapshot = ListenerRegistry.currentSnapshot()
        val stateMapRecord = StateMapRecord(currentSnapshot.id, emptyMap)
        // Outside the global snapshot an extra record with snapshot id 1 is chained behind
        if (currentSnapshot !is GlobalSnapshot) {
            stateMapRecord.next = StateMapRecord(1, emptyMap)
        }
        stateMapRecord
    }

    override var firstStateRecord: StateRecord
        get() = this.state
        set(value) { this.state = value as StateMapRecord<K, V> }

    /**
     * entries, keys and values are views created once over this map, not copies of its contents.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> = MapView(this, 0)

    override val keys: MutableSet<K> = SnapshotStateKeySet(this)

    /**
     * Entry count comes from the readable map, not from the record's size field, which counts
     * modifications.
     */
    override val size: Int
        get() = readableRecord().map.size

    override val values: MutableCollection<V> = MapView(this, 1)

    override fun clear() {
        // If the current record already holds the same empty-map instance, nothing is written and
        // no write is notified.
        val stateRecord = ListenerRegistry.currentRecord(this.state) as StateMapRecord<K, V>
        val persistentMap = PersistentHashMap.emptyOf<K, V>()
        if (persistentMap !== stateRecord.map) {
            val currentSnapshot = synchronized(ListenerRegistry.globalLock) {
                val snapshot = Snapshot.current
                val writable = ListenerRegistry.writableRecord(
                    this.state,
                    this,
                    snapshot
                ) as StateMapRecord<K, V>
                // Unlike put, clear assigns without checking the modification counter, so it
                // overwrites whatever is in the writable record.
                StateBackedMap.Companion.assignValue(writable, persistentMap)
                snapshot
            }
            ListenerRegistry.notifyWrite(currentSnapshot, this)
        }
    }

    override fun containsKey(key: K): Boolean = this.readableRecord().map.containsKey(key)

    override fun containsValue(value: V): Boolean = this.readableRecord().map.containsValue(value)

    /**
     * Every read (size, get, containsKey, containsValue, isEmpty) goes through this lookup for the
     * current snapshot.
     */
    private fun readableRecord(): StateMapRecord<K, V> =
        ListenerRegistry.readable(
            this.state,
            this
        ) as StateMapRecord<K, V>

    override fun get(key: K): V? = this.readableRecord().map.get(key)

    override fun isEmpty(): Boolean = this.readableRecord().map.isEmpty()

    /**
     * Returning null means this map never supplies a merged record for conflicting changes.
     */
    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? = null

    override fun put(key: K, value: V): V? {
        var result: V?
        var updated: Boolean
        do {
            val obj = HandlerFactory2.lock
            val oldMap: PersistentMap<K, V>?
            val modification: Int
            // The map and the counter are read under the same lock so they match. A counter from a
            // different record state would let a stale map be committed.
            synchronized(obj) {
                val stateRecord = ListenerRegistry.currentRecord(this.state)
                val stateMapRecord = stateRecord as StateMapRecord<K, V>
                oldMap = stateMapRecord.map
                modification = stateMapRecord.size
            }
            // A builder over the persistent map produces a new map and leaves oldMap unchanged, so
            // the work can happen outside any lock.
            val persistentMapBuilder = oldMap!!.builder()
            result = persistentMapBuilder.put(key, value)
            val newMap = persistentMapBuilder.build()
            // If the result equals the old map, nothing is written or notified. For example,
            // putting a key's existing value returns that value right away.
            if (newMap == oldMap) {
                return result
            }
            val currentSnapshot = synchronized(ListenerRegistry.globalLock) {
                val snapshot = Snapshot.current
                val writable =
                    ListenerRegistry.writableRecord(this.state, this, snapshot) as StateMapRecord<K, V>
                // The commit happens only if the writable record's counter still equals the
                // captured modification. For example, if 4 was captured but another write raised
                // it to 5, this returns false and the loop rebuilds from the fresh map.
                updated = StateBackedMap.Companion.compareAndSetValue(
                    this,
                    writable,
                    modification,
                    newMap
                )
                snapshot
            }
            // notifyWrite runs on each pass, including a pass whose commit failed and will retry.
            ListenerRegistry.notifyWrite(currentSnapshot, this)
        } while (!updated)
        return result
    }

    /**
     * Same optimistic loop as put. An empty source, or entries already present with equal values,
     * leave the map equal and return without writing.
     */
    override fun putAll(from: Map<out K, V>) {
        var updated: Boolean
        do {
            val obj = HandlerFactory2.lock
            val oldMap: PersistentMap<K, V>?
            val modification: Int
            synchronized(obj) {
                val stateRecord = ListenerRegistry.currentRecord(this.state)
                val stateMapRecord = stateRecord as StateMapRecord<K, V>
                oldMap = stateMapRecord.map
                modification = stateMapRecord.size
            }
            val persistentMapBuilder = oldMap!!.builder()
            persistentMapBuilder.putAll(from)
            val newMap = persistentMapBuilder.build()
            if (newMap == oldMap) {
                return
            }
            val currentSnapshot = synchronized(ListenerRegistry.globalLock) {
                val snapshot = Snapshot.current
                val writable =
                    ListenerRegistry.writableRecord(this.state, this, snapshot) as StateMapRecord<K, V>
                updated = StateBackedMap.Companion.compareAndSetValue(
                    this,
                    writable,
                    modification,
                    newMap
                )
                snapshot
            }
            ListenerRegistry.notifyWrite(currentSnapshot, this)
        } while (!updated)
    }

    override fun remove(key: K): V? {
        var result: V?
        var updated: Boolean
        do {
            val obj = HandlerFactory2.lock
            val oldMap: PersistentMap<K, V>?
            val modification: Int
            synchronized(obj) {
                val stateRecord = ListenerRegistry.currentRecord(this.state)
                val stateMapRecord = stateRecord as StateMapRecord<K, V>
                oldMap = stateMapRecord.map
                modification = stateMapRecord.size
            }
            val persistentMapBuilder = oldMap!!.builder()
            // result is the removed value, or null when the key was absent. In that case the map
            // is unchanged and the method returns early.
            result = persistentMapBuilder.remove(key)
            val newMap = persistentMapBuilder.build()
            if (newMap == oldMap) {
                return result
            }
            val currentSnapshot = synchronized(ListenerRegistry.globalLock) {
                val snapshot = Snapshot.current
                val writable =
                    ListenerRegistry.writableRecord(this.state, this, snapshot) as StateMapRecord<K, V>
                updated = StateBackedMap.Companion.compareAndSetValue(
                    this,
                    writable,
                    modification,
                    newMap
                )
                snapshot
            }
            ListenerRegistry.notifyWrite(currentSnapshot, this)
        } while (!updated)
        return result
    }

    override fun toString(): String {
        // Reads the current record directly instead of going through readableRecord.
        val stateRecord = ListenerRegistry.currentRecord(this.state) as StateMapRecord<K, V>
        val sb = StringBuilder("SnapshotStateMap(value=")
        sb.append(stateRecord.map)
        sb.append(")@")
        sb.append(hashCode())
        return sb.toString()
    }

    companion object {
        /**
         * Swaps in the new map and increments the counter only when the counter equals the
         * expected value. Returning false tells the caller to retry.
         */
        @JvmStatic
        fun <K, V> compareAndSetValue(
            stateMap: StateBackedMap<K, V>,
            stateMapRecord: StateMapRecord<K, V>,
            defaultSize: Int,
            mutableMap: PersistentMap<K, V>
        ): Boolean {
            val obj = HandlerFactory2.lock
            synchronized(obj) {
                if (stateMapRecord.size == defaultSize) {
                    stateMapRecord.map = mutableMap
                    stateMapRecord.size = defaultSize + 1
                    return true
                }
                return false
            }
        }

        /**
         * Swaps in the map and increments the counter with no check, so any racing optimistic
         * write sees a changed counter and retries.
         */
        @JvmStatic
        fun <K, V> assignValue(
            stateMapRecord: StateMapRecord<K, V>,
            mutableMap: PersistentHashMap<K, V>
        ) {
            val obj = HandlerFactory2.lock
            synchronized(obj) {
                stateMapRecord.map = mutableMap
                stateMapRecord.size++
            }
        }
    }
}

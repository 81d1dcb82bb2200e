/*
 * Caches a derived-state result with the map of state objects it read, and decides whether that
 * result can be reused in a snapshot. isValid accepts the record when the snapshot id and write
 * count match those remembered from the last check; otherwise it compares resultHash with a fresh
 * readableHash and, on a match, remembers the new id and count.
 */
package unnamed

/**
 * Records the result of a derived state computation and its dependencies.
 */
class DerivedResultRecord(snapshotId: Long) : StateRecord(snapshotId) {

    /**
     * Sentinel for no computed result; compared by identity, so isValid returns false while result
     * still holds it.
     */
    companion object {
        @JvmField
        val UnsetValue = Any()
    }

    var dependencies: ObjectIntMap = ObjectIntMaps.EMPTY
    var result: Any? = UnsetValue
    var resultHash: Int = 0
    var readSnapshotId: Long = 0L
    var readCount: Int = 0

    /**
     * Copies dependencies, result and resultHash but not readSnapshotId or readCount, so the copy
     * is hash-checked again unless those already match.
     */
    override fun assign(record: StateRecord) {
        val other = record as DerivedResultRecord
        this.dependencies = other.dependencies
        this.result = other.result
        this.resultHash = other.resultHash
    }

    override fun create(snapshotId: Long): StateRecord = DerivedResultRecord(snapshotId)

    fun isValid(
        derivedState: DerivedStateObject,
        snapshot: SnapshotHandle
    ): Boolean {
        val isSnapshotChanged = synchronized(ListenerRegistry.lock) {
            this.readSnapshotId != snapshot.snapshotId() || this.readCount != snapshot.writeCount()
        }

        // With an unchanged id and write count, only a set result is needed and the hash walk is
        // skipped.
        var isValid = this.result !== UnsetValue
        if (isSnapshotChanged) {
            isValid = isValid && this.resultHash == readableHash(derivedState, snapshot)
        }

        // Only a successful check stores the new id and count, so a failed one is examined again
        // next time.
        if (isValid && isSnapshotChanged) {
            synchronized(ListenerRegistry.lock) {
                this.readSnapshotId = snapshot.snapshotId()
                this.readCount = snapshot.writeCount()
            }
        }
        return isValid
    }

    fun readableHash(
        derivedState: DerivedStateObject,
        snapshot: SnapshotHandle
    ): Int {
        val deps = synchronized(ListenerRegistry.lock) { dependencies }
        // An empty dependency map leaves the hash at 7.
        var hash = 7
        if (deps.size != 0) {
            // Each observer in the current scope is incremented before the walk and decremented in
            // the finally block, keeping the counters balanced even if reading a record throws.
            val scope = DerivedStateObservers.current()
            val elements = scope.elements
            val size = scope.size

            for (i in 0 until size) {
                (elements[i] as ReferenceCounter).increment()
            }

            try {
                val keys = deps.keys
                val values = deps.values
                val metaArray = deps.controlBytes
                // One Long of control bytes covers eight slots; a slot whose low byte is below 128
                // is full, at index groupIndex*8 + j.
                val lastIndex = metaArray.size - 2

                if (lastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var currentMask = metaArray[groupIndex]
                        val fullSlotMask = -9187201950435737472L
                        // Skip groups without any full slot
                        if ((currentMask.inv() shl 7) and currentMask and fullSlotMask != fullSlotMask) {
                            // Gives 8 for each group before lastIndex and 7 at lastIndex, where
                            // (groupIndex - lastIndex).inv() is negative.
                            val slotsToInspect = 8 - ((groupIndex - lastIndex).inv() ushr 31)

                            for (j in 0 until slotsToInspect) {
                                if ((currentMask and 255L) < 128L) {
                                    val index = (groupIndex shl 3) + j
                                    val stateObject = keys[index] as SnapshotStateObject
                                    val count = values[index]

                                    // Only entries with a stored count of exactly 1 affect the
                                    // hash; a derived dependency contributes the record returned
                                    // by its currentRecord.
                                    if (count == 1) {
                                        val stateToCheck = if (stateObject is DerivedStateObject) {
                                            val record = ListenerRegistry.readableRecord(stateObject.firstRecord, snapshot) as DerivedResultRecord
                                            val currentCalculation = stateObject.calculation
                                            stateObject.currentRecord(record, snapshot, false, currentCalculation)
                                        } else {
                                            ListenerRegistry.readableRecord(stateObject.firstStateRecord(), snapshot)
                                        }

                                        val idHash = System.identityHashCode(stateToCheck)
                                        // With one counted dependency of identity hash h and
                                        // snapshot id s, the result is (7*31 + h)*31 +
                                        // s.hashCode().
                                        hash = hash * 31 + idHash
                                        hash = hash * 31 + stateToCheck.snapshotId.hashCode()
                                    }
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
            } finally {
                val cleanupElements = scope.elements
                val cleanupSize = scope.size
                for (i in 0 until cleanupSize) {
                    (cleanupElements[i] as ReferenceCounter).decrement()
                }
            }
        }
        return hash
    }
}

/*
 * Drains pending change records: under owner.lock, unless a drain is already running, it calls
 * each pending entry's onChanged for every element of its invalidated set, then clears that set.
 * The whole pass repeats while DrainQueue.drainChanges(owner) returns true.
 */
package unnamed

class QueueDrainLambda(private val owner: DrainQueue) : () -> Unit {
    override fun invoke() {
        do {
            synchronized(owner.lock) {
                // synchronized is reentrant, so a callback on this thread that reenters would see
                // draining set and skip the pass.
                if (!owner.draining) {
                    owner.draining = true
                    try {
                        // Process all pending actions
                        val entries = owner.pending.content
                        val entryCount = owner.pending.size
                        for (index in 0 until entryCount) {
                            val entry = entries[index] as ObservedScopeMap
                            val invalidated = entry.invalidated
                            val onChanged = entry.onChanged
                            val elements = invalidated.elements
                            val metadata = invalidated.metadata
                            val lastGroup = metadata.size - 2
                            // Each metadata word describes eight slots; a low byte below 0x80 marks a full slot
                            if (lastGroup >= 0) {
                                var group = 0
                                while (true) {
                                    var word = metadata[group]
                                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                        // Gives 8 slots for every group before lastGroup and 7 for
                                        // lastGroup: with lastGroup 2, group 0 yields 8 and group
                                        // 2 yields 7.
                                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                        for (slot in 0 until slotCount) {
                                            if ((word and 0xffL) < 128L) {
                                                // The element index is group times eight plus slot,
                                                // so group 2, slot 3 reads element 19.
                                                onChanged.invoke(elements[(group shl 3) + slot])
                                            }
                                            word = word shr 8
                                        }
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break
                                    }
                                    group++
                                }
                            }
                            // Clearing only after its callbacks have run keeps the next drain from
                            // reporting the same elements again.
                            invalidated.clear()
                        }
                    } finally {
                        // Reset in finally so a throwing callback does not leave later drains
                        // blocked.
                        owner.draining = false
                    }
                }
            }
        } while (DrainQueue.drainChanges(owner))
    }
}

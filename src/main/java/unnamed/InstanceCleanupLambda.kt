/*
 * On a change event, removes from an open-addressed instance map each entry whose stored value
 * differs from token, and drops that key's observation and derived-state mappings. It acts only
 * when the tracker's count equals token, the map is the tracker's scope, and the event is a
 * LifecycleTask.
 */
package unnamed

class InstanceCleanupLambda(
    private val tracker: DerivedStateTracker,
    private val token: Int,
    private val instances: ObjectIntMap
) : (ChangeEvent) -> Unit {

    override fun invoke(resource: ChangeEvent) {
        val instanceCount = tracker.count
        if (instanceCount != token || instances != tracker.scope || resource !is LifecycleTask) return

        val control = instances.control
        val last = control.size - 2
        if (last < 0) return

        // Walk the control words of the open-addressed map; each byte below 0x80 marks a full slot
        var sourceIndex = 0
        while (true) {
            val word = control[sourceIndex]
            val inverted = word.inv() shl 7
            if ((inverted and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // bits is 8 for every word before the last and 7 for the last one. At sourceIndex
                // == last the inverted difference is -1, and its top bit shifts down to 1.
                val bits = 8 - ((sourceIndex - last).inv() ushr 31)
                var offset = 0
                var bucketMask = word
                while (offset < bits) {
                    if ((bucketMask and 0xFFL) < 128L) {
                        // Each control word covers 8 slots, so word 2 at offset 5 is slot 21.
                        val index = (sourceIndex shl 3) + offset
                        val key = instances.keys[index]
                        val shouldRemove = instances.values[index] != token
                        if (shouldRemove) {
                            val state = resource.observations
                            SideSheetHelper.removeMapping(state, key, tracker)
                            if (key is ContentKey) {
                                // The derived-state entry is removed only when no remaining
                                // observation still refers to the key.
                                if (!state.contains(key)) {
                                    SideSheetHelper.removeValue(resource.derivedStates, key)
                                }
                                tracker.state?.remove(key)
                            }
                        }

                        if (shouldRemove) {
                            instances.removeAt(index)
                        }
                    }
                    offset += 1
                    bucketMask = bucketMask shr 8
                }
                // Only the last word has fewer than 8 bits, so the scan ends here.
                if (bits != 8) return
            }

            if (sourceIndex == last) return
            sourceIndex += 1
        }
    }
}

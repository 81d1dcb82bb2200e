/*
 * Turns a TweenBuilder keyframe map into a SortedIntMapping. It walks the map's control groups,
 * and for each full slot it records the timestamp and stores the keyframe's ratio converted to a
 * vector, with its range and position. Timestamps 0 and durationMillis are then added if missing,
 * and the list is sorted before building the result with fixed spacing and converter values.
 */
package unnamed

class SortedIntMapper(val source: TweenBuilder) : AnimationOwner {
    override fun transform(layoutContext: LayoutContext): SortedIntMapping {
        val source = source

        val frameKeys = source.keyframes
        // Two spare slots leave room for 0 and durationMillis, so adding them does not grow the
        // list.
        val timeStamps = IntList(frameKeys.size + 2)
        val itemData = SparseArray2(frameKeys.size)

        val key = frameKeys.keys
        val values = frameKeys.values
        val meta = frameKeys.control
        val lastGroup = meta.size - 2
        if (lastGroup >= 0) {
            var i = 0
            while (true) {
                var group = meta[i]
                // Visit only control groups that hold at least one full slot.
                if ((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // The count is 8 for every group before lastGroup and 7 for the last one: with
                    // lastGroup 2, i = 0 and 1 give 8 and i = 2 gives 7.
                    val slotCount = 8 - (i - lastGroup).inv().ushr(31)
                    for (j in 0 until slotCount) {
                        // A low control byte under 128 marks a full slot; the right shift by 8
                        // below moves the next slot's byte into place.
                        if (group and 0xFFL < 128L) {
                            // Group i holds slots 8i to 8i + 7, so group 1, slot 3 maps to index
                            // 11.
                            val index = (i shl 3) + j
                            val timestamp = key[index]
                            val keyframe = values[index] as ProgressState
                            timeStamps.push(timestamp)
                            itemData[timestamp] = VectorizedKeyframeSpecElementInfo(
                                (layoutContext as LayoutContextImpl).toVector.invoke(keyframe.ratio) as AnimationVector,
                                keyframe.range,
                                keyframe.position
                            )
                        }
                        group = group shr 8
                    }
                    // Only the last group has fewer than 8 slots, so a short group ends the walk.
                    if (slotCount != 8) {
                        break
                    }
                }
                if (i == lastGroup) {
                    break
                }
                i++
            }
        }

        // A timestamp added here or for durationMillis has no entry in itemData.
        if (!frameKeys.hasKey(0)) {
            // Insert 0 at the front, shifting the existing timestamps by one.
            val size = timeStamps.size
            if (size < 0) {
                RuntimeHelpers.throwIndexOutOfBounds("Index must be between 0 and size")
            }
            timeStamps.ensureCapacity(size + 1)
            val elements = timeStamps.elements
            val currentSize = timeStamps.size
            if (currentSize != 0) {
                ArrayUtils.copyInto(1, 0, elements, elements, currentSize)
            }
            elements[0] = 0
            timeStamps.size++
        }

        // Keyframes at 100 and 300 with a duration of 500 end up, after sorting, as 0, 100, 300,
        // 500.
        if (!frameKeys.hasKey(source.durationMillis)) {
            timeStamps.push(source.durationMillis)
        }

        val count = timeStamps.size
        if (count != 0) {
            // Map order is not time order, so the list is sorted; only the first count elements
            // are sorted and spare capacity stays untouched.
            java.util.Arrays.sort(timeStamps.elements, 0, count)
        }

        return SortedIntMapping(
            timeStamps,
            itemData,
            source.durationMillis,
            MotionTokens.defaultSpacing,
            LayoutConstants.Companion.converterArcLinear
        )
    }
}

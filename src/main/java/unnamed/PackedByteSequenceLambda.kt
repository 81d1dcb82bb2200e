package unnamed

/**
 * Yields the key of every occupied slot. Control bytes are read as 64-bit groups of eight slots
 * each.
 */
suspend fun SequenceScope<Any?>.packedByteSequence(map: ScatterMap) {

    val keyItems = map.keys
    val controlBytes = map.controlBytes
    val controlSize = controlBytes.size - 2 // Index of the last group to scan

    if (controlSize < 0) return

    for (groupIndex in 0..controlSize) {
        var bits = controlBytes[groupIndex]
        // Skip groups in which every slot is empty or deleted
        if ((bits.inv() shl 7 and bits and -9187201950435737472L) == -9187201950435737472L) {
            if (groupIndex == controlSize) break
            continue
        }
        // The last group scans 7 slots, the others 8. At groupIndex == controlSize the difference
        // is 0, inv() gives -1, and ushr 31 yields 1.
        val full = 8 - ((groupIndex - controlSize).inv() ushr 31)

        for (slot in 0..<full) {
            // A control byte below 128 (high bit clear) marks an occupied slot.
            if ((bits and 255L) < 128L) {
                val index = (groupIndex shl 3) + slot
                val key = keyItems[index]

                yield(key) // Suspension point
            }

            bits = bits shr 8
        }
        if (full != 8) break
        if (groupIndex == controlSize) break
    }
}

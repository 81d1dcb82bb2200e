/*
 * Lazily yields each key-value pair of owner.map by scanning its metadata longs, each holding
 * eight control bytes. A full slot at byte position p of long i maps to index i*8 + p in the
 * parallel keys and values arrays.
 */
package unnamed

import kotlin.sequences.SequenceScope

public class EntrySequenceLambda(
    private val owner: StringRaiseListDeserializer5,
) {
    public suspend fun SequenceScope<Map.Entry<Any?, Any?>>.invoke() {
        val metadata = owner.map.metadata
        // The last metadata long is never scanned, and fewer than two longs yield nothing.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) {
            return
        }
        var index = 0
        while (true) {
            var slot = metadata[index]
            // Skips groups of eight control bytes that hold no full slot
            if ((((slot.inv() shl 7) and slot) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // This is 8 for every group before lastIndex and 7 for the group at lastIndex. For
                // example, with size 3, group 0 checks 8 slots and group 1 checks 7.
                val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                for (position in 0 until slotCount) {
                    // A control byte below 0x80 marks a full slot
                    if ((slot and 0xFFL) < 128L) {
                        val slotIndex = (index shl 3) + position
                        val table = owner.map
                        yield(KeyValueEntry(1, table.keys[slotIndex], table.values[slotIndex]))
                    }
                    slot = slot shr 8
                }
                // A partial group is always the final one, so scanning stops.
                if (slotCount != 8) {
                    return
                }
            }
            if (index == lastIndex) {
                return
            }
            index++
        }
    }
}

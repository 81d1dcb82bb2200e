package unnamed

import kotlin.sequences.SequenceScope

internal class MapKeySequenceBuilder(
    private val owner: ObjectSetWrapper<Any>,
) {
    /**
     * Yields every key in owner.table by scanning control words, each covering 8 slots.
     */
    suspend fun SequenceScope<Any?>.emitKeys() {
        val m = owner.table
        val c = m.control
        val k = m.keys
        // A control array shorter than two words yields nothing.
        val last = c.size - 2
        if (last < 0) return
        var i = 0
        while (true) {
            var word = c[i]
            // Skip a group of 8 slots that holds no element
            if (word and word.inv().shl(7) and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // Fewer slots are checked in the last group
                val bitCount = 8 - (i - last).inv().ushr(31)
                for (j in 0 until bitCount) {
                    // A control byte below 0x80 marks a slot that holds an element
                    if (word and 0xFFL < 128L) {
                        // Slot index is word index times 8 plus the byte position, so byte 3 of
                        // word 2 is slot 19.
                        val index = (i shl 3) + j
                        yield(k[index])
                    }
                    word = word shr 8
                }
                // Only the last group is partial, so scanning stops after it.
                if (bitCount != 8) return
            }
            if (i == last) return
            i++
        }
    }
}

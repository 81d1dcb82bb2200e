/*
 * Yields every filled value of the owner's ScatterMap into a sequence. Each metadata Long packs
 * eight slot bytes, and a byte below 128 marks a filled slot whose value is at index i * 8 + j.
 */
package unnamed

import kotlin.sequences.SequenceScope

internal class ByteArrayEmitter<T>(private val owner: ScatterMap<*, T>) {
    suspend fun SequenceScope<T>.emitValues() {
    with(owner) {
      val m = metadata
        val v = values
        val last = m.size - 2
        if (last < 0) return
        for (i in 0..last) {
          val slot = m[i]
          @Suppress("NumericOverflow")
          if (slot and slot.inv().shl(7) and 0x8080808080808080uL.toLong() != 0x8080808080808080uL.toLong()) {
            // Scans 8 bytes for each word before the last and 7 for the last: at i == last,
            // 0.inv() is -1, and its ushr(31) is 1.
            val bitCount = 8 - (i - last).inv().ushr(31)
            for (j in 0 until bitCount) {
              if (slot.shr(j * 8) and 0xFF < 128L) {
                @Suppress("UNCHECKED_CAST")
                yield(v[(i shl 3) + j] as T)
              }
            }

            if (bitCount != 8) break
          }
        }
    }
    }
}

/*
 * Copies the part of a slot's index range that overlaps first..last into both the key map and the
 * target's key array.
 */
package unnamed

internal class RangeFillMapper(
    private val first: Int,
    private val last: Int,
    private val map: IndexedKeyMap,
    private val target: RangeFillTarget
) : (SlotPair) -> Unit {

    override fun invoke(slot: SlotPair) {
        val cellIndex = slot.content.key
        val inputStart = slot.start
        val okToFill = maxOf(this.first, inputStart)
        // Clamp to the overlap, e.g. first=3, last=8, start=5, size=10 gives 5..8; an empty
        // overlap skips the loop.
        val notOkToFill = minOf(this.last, slot.size + inputStart - 1)

        var i = okToFill
        while (i <= notOkToFill) {
            val value =
                cellIndex?.invoke(i - inputStart)
                    ?: IndexValue(i)

            this.map.put(i, value)
            this.target.keys[i - this.target.keysStartIndex] = value
            i++
        }
    }
}

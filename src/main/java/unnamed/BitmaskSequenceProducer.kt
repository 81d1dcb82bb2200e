package unnamed

class BitmaskSequenceProducer(
    private val set: BitmaskLongSet
) {
    // Yields the listed values first, then every set bit of both words as an offset from set.offset.
    fun produce(): Sequence<Long> = sequence {
        set.values?.forEach { yield(it) }
        if (set.lowWord != 0L) {
            for (i in 0 until 64) {
                if ((set.lowWord and (1L shl i)) != 0L) {
                    yield(set.offset + i)
                }
            }
        }
        if (set.highWord != 0L) {
            for (i in 0 until 64) {
                if ((set.highWord and (1L shl i)) != 0L) {
                    // High-word bits continue after the low word: bit 3 of highWord yields offset
                    // + 67.
                    yield(set.offset + 64 + i)
                }
            }
        }
    }
}

/*
 * Lazily yields the owner's occupied slots by scanning control words of eight one-byte entries,
 * setting the iterator's lastIndex before each yield.
 */
package unnamed

import kotlin.sequences.SequenceScope

private suspend fun SequenceScope<Any>.slotIterationSequence(owner: MutableSetAdapter,iterator: IndexedIterator) {
    var i:Int
    val adapter = owner.mutableSet


    //控制器
    val iC = adapter.controls

    // With fewer than two control words nothing is yielded; size 3 scans groups 0 and 1.
    val controlLength = iC.size - 2
    if (controlLength < 0) {
        return
    }
    var c = 0
    while (true) {
        var occ = iC.get(c)
        //整组全部为空或已删除时跳过
        if (((occ.inv() shl 7) and occ and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
            var mickfoo = 8 - (c - controlLength).inv().ushr(31) //c == controlLength 时为 7
            i = 0
            while (i < mickfoo) {
                // A low byte below 128 marks an occupied slot, and each shift right by 8 moves to
                // the next byte.
                if ((occ and 0xFFL) < 128) {
                    // For example, group 2 byte 3 gives slot 19.
                    val him = (c shl 3) + i
                    iterator.lastIndex = him
                    yield(owner.mutableSet.slots.get(him))
                }
                occ = occ shr 8
                i++
            }
            // A group shorter than 8 is the last one.
            if (mickfoo != 8) {
                return
            }
        }
        if (c == controlLength) {
            return
        } else {
            c++
        }
    }
}

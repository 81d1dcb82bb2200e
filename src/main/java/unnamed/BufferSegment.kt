/*
 * Holds a fixed 8192-byte chunk whose readable bytes lie between pos and limit, linked to other
 * segments through prev and next in a ring. push and pop link and unlink segments, sharedCopy lets
 * two segments read one array, and writeTo moves bytes into a sink segment that must own its
 * array.
 */
package unnamed

class BufferSegment {
    val data: ByteArray
    var pos: Int = 0
    var limit: Int = 0
    val owner: Boolean
    var shared: Boolean
    var next: BufferSegment? = null
    var prev: BufferSegment? = null

    companion object {}

    constructor() {
        this.data = ByteArray(8192)
        this.owner = true
        this.shared = false
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    fun pop(): BufferSegment? {
        val nextSegment = this.next
        // When next points back to this segment, it is alone in the ring, so pop returns null.
        val result = if (nextSegment === this) null else nextSegment
        val previous = this.prev
        // pop requires a linked segment, because an unset prev or next throws at the !! check.
        previous!!.next = this.next
        val following = this.next
        following!!.prev = this.prev
        this.next = null
        this.prev = null
        return result
    }

    fun push(segment: BufferSegment) {
        segment.prev = this
        segment.next = this.next
        // This segment must already be in a ring, since next is dereferenced with !!.
        this.next!!.prev = segment
        this.next = segment
    }

    fun sharedCopy(): BufferSegment {
        // The original is marked shared so it is never compacted later. The copy is not an owner,
        // so writeTo refuses it as a sink.
        this.shared = true
        return BufferSegment(this.data, this.pos, this.limit, true, false)
    }

    fun writeTo(sink: BufferSegment, byteCount: Int) {
        val sinkData = sink.data
        if (!sink.owner) {
            throw IllegalStateException("only owner can write")
        }
        if (sink.limit + byteCount > 8192) {
            // Compaction shifts bytes inside the array, which every segment sharing that array
            // would see.
            if (sink.shared) {
                throw IllegalArgumentException()
            }
            // Example: with pos 3000, limit 8000 and byteCount 1000, the sum 9000 is over 8192,
            // but 6000 unread bytes plus 1000 fit. The bytes move to the front (pos 0, limit 5000)
            // and the write ends at limit 6000.
            if ((sink.limit + byteCount) - sink.pos > 8192) {
                throw IllegalArgumentException()
            }
            val sinkLimit = sink.limit
            val sinkPos = sink.pos
            sinkData.copyInto(sinkData, 0, sinkPos, sinkLimit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        val writeOffset = sink.limit
        val readPos = this.pos
        // Only the sink is range-checked, so callers must keep byteCount within this segment's
        // limit - pos.
        this.data.copyInto(sinkData, writeOffset, readPos, readPos + byteCount)
        sink.limit += byteCount
        this.pos += byteCount
    }
}

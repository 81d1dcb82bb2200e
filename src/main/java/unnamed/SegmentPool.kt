package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Pool of recycled [BufferSegment] instances, split into buckets chosen by thread id.
 */
object SegmentPool {

    /** Maximum byte count held by a single bucket */
    const val MaxPoolSize = 64 * 1024 // 64 KB per bucket

    /** Size of a pooled segment */
    const val SegmentSize = 8192

    /** Marker placed in a bucket while that bucket is being modified */
    @JvmField
    val EMPTY_SEGMENT = BufferSegment(
        ByteArray(0),
        0,
        0,
        false,
        false
    )

    /** Number of pool buckets, power of 2 for fast masking */
    @JvmField
    val bucketCount = Runtime.getRuntime().availableProcessors().let {
        // Smallest power of two not below the processor count, e.g. 6 gives 8, 4 gives 4, 1 gives
        // 1; masking needs a power of two.
        Integer.highestOneBit(it * 2 - 1)
    }

    /** Bucket array — each bucket is an independent AtomicReference stack head */
    @JvmField
    val buckets = Array(bucketCount) { AtomicReference<BufferSegment?>() }

    /**
     * Obtains a segment from the pool, or allocates a new one if the bucket is empty or busy.
     */
    @JvmStatic
    fun obtain(): BufferSegment {
        // Same thread id picks the same bucket in obtain and recycle.
        val bucketIndex = (Thread.currentThread().id and (bucketCount - 1).toLong()).toInt()
        val headRef = buckets[bucketIndex]

        // Take the segment at the head, replacing it with the marker
        val head = headRef.getAndSet(EMPTY_SEGMENT)

        return when {
            head == null -> {
                // Bucket is empty — clear the marker and allocate
                headRef.set(null)
                BufferSegment()
            }
            // The marker is left in place; the thread holding the bucket restores the real head.
            head === EMPTY_SEGMENT -> {
                // Another thread holds this bucket — allocate fresh
                BufferSegment()
            }
            else -> {
                // Pop the head, advance pointer to next
                headRef.set(head.next)
                head.next = null
                // limit held the bucket's running byte count, so it is reset before handing the
                // segment out.
                head.limit = 0
                head
            }
        }
    }

    /**
     * Recycles a segment back into the pool for future reuse.
     * The segment must not be linked to other segments.
     */
    @JvmStatic
    fun recycle(segment: BufferSegment) {
        // Linked segments throw IllegalArgumentException; this runs before the shared check.
        require(segment.next == null && segment.prev == null)
        // Shared segments are not recycled
        if (segment.shared) return

        val bucketIndex = (Thread.currentThread().id and (bucketCount - 1).toLong()).toInt()
        val headRef = buckets[bucketIndex]

        // Swapping in the marker locks the bucket until one of the sets below releases it.
        val head = headRef.getAndSet(EMPTY_SEGMENT)
        if (head === EMPTY_SEGMENT) {
            // Another thread holds this bucket; the segment is dropped
            return
        }

        // Guard: check bucket size limit
        val currentPoolSize = when (head) {
            // The head's limit is the byte total of the whole bucket.
            null -> 0
            else -> head.limit
        }
        // With 8192-byte segments this caps a bucket at 8 segments.
        if (currentPoolSize >= MaxPoolSize) {
            // Bucket full — don't recycle
            headRef.set(head)
            return
        }

        // Link the new segment at the head; its limit holds the bucket's byte count
        segment.next = head
        segment.pos = 0
        segment.limit = currentPoolSize + SegmentSize
        headRef.set(segment)
    }
}

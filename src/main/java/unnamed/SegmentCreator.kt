/*
 * Builds each SemaphoreSegment from the id and the previous segment, passing 0 third.
 */
package unnamed

object SegmentCreator : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?) =
        SemaphoreSegment(id, prev, 0)
}

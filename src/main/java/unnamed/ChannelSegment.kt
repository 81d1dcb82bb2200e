/*
 * Holds one fixed-size block of channel cells, keeping each cell's data slot and state slot side
 * by side in one atomic array. Cancelling a cell swaps a waiting sender or receiver state for an
 * interrupted marker with a compare-and-set and clears the data. For a receiver it then reports
 * the cell's global index to the channel, and in every case it signals the segment that a slot was
 * cleaned.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class ChannelSegment(
    id: Long,
    prev: ChannelSegment?,
    private val channel: BufferedChannel<*>?,
    pointers: Int
) : Segment<ChannelSegment?>(
    id,
    prev, pointers
) {
    /**
     * Cell k keeps its data at 2k and its state at 2k+1, so cell 3 uses slots 6 and 7.
     */
    val slots: AtomicReferenceArray<Any?> = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)

    public override fun getSize(): Int {
        return SEGMENT_SIZE
    }

    fun getState(index: Int): Any? {
        return slots.get(index * 2 + 1)
    }

    fun setState(index: Int, value: Any?) {
        slots.set(index * 2 + 1, value)
    }

    /**
     * Returns false only once the slot no longer holds from, so a failed attempt while the
     * expected value is still present is retried.
     */
    fun casState(index: Int, from: Any?, to: Any?): Boolean {
        val i = index * 2 + 1
        // Retry while the slot still holds the expected value
        do {
            if (slots.compareAndSet(i, from, to)) {
                return true
            }
        } while (slots.get(i) === from)
        return false
    }

    fun setData(index: Int, value: Any?) {
        slots.set(index * 2, value)
    }

    override fun cancelSlot(index: Int, context: CoroutineContext) {
        // Indices from SEGMENT_SIZE upward name the sender side of the same cells, so SEGMENT_SIZE
        // + 3 cancels cell 3 as a sender.
        val isSenderSide = index >= SEGMENT_SIZE
        val i = if (isSenderSide) index - SEGMENT_SIZE else index
        val element = slots.get(i * 2)
        while (true) {
            val segmentState = getState(i)
            if ((segmentState !is SendWaiter) && segmentState !is ReceiveWaiter) {
                if (segmentState === INTERRUPTED_SEND || segmentState === INTERRUPTED_RCV) {
                    setData(i, null)
                    if (isSenderSide) {
                        channel!!
                    }
                    return
                }
                // Another party is partway through updating this cell, so the loop spins and
                // rereads until the state settles.
                if ((segmentState === IN_PROGRESS_SEND) || segmentState === IN_PROGRESS_RCV) {
                    continue
                }
                if ((segmentState === BUFFERED) || segmentState === DONE_RCV || segmentState === CHANNEL_CLOSED) {
                    return
                }
                throw IllegalStateException("unexpected state: $segmentState".toString())
            } else {
                val newState = if (isSenderSide) INTERRUPTED_SEND else INTERRUPTED_RCV
                // If the race is lost, the next loop turn rereads the state and decides again.
                if (casState(i, segmentState, newState)) {
                    setData(i, null)
                    finishSlot(i, !isSenderSide)
                    if (isSenderSide) {
                        channel!!
                    }
                    return
                }
            }
        }
    }

    fun finishSlot(index: Int, isReceiver: Boolean) {
        if (isReceiver) {
            // Global cell number: segment id 2 and cell 5 give 2 * SEGMENT_SIZE + 5.
            channel!!.J(id * SEGMENT_SIZE + index)
        }
        onSlotCleaned()
    }
}

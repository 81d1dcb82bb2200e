/*
 * Iterates a segmented channel for a coroutine receiver. hasNext claims the next receive cell from
 * a shared counter, stores any element it finds in state, and suspends in the cell when none is
 * ready; next then hands out the stored element. A failed or missing cell makes the loop claim a
 * fresh index instead of retrying the same one. state moves between NO_RESULT, an element and
 * CLOSED, so next must follow a hasNext that returned true. Resumption on close goes through
 * resumeOnClose, which needs waiter to be set.
 */
package unnamed

import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ChannelReceiver<E>(
    val channel: ChannelSource<E>,
) : CellWaiter {
    /**
     * Holds the continuation while this receiver is registered in a cell, and is null once an
     * element or close has been delivered.
     */
    @JvmField
    var waiter: WaiterContinuation<Boolean>? = null

    /**
     * NO_RESULT means nothing is prepared, and CLOSED means a close has been observed.
     */
    @JvmField
    var state: Any? = ChannelConstants.NO_RESULT // the received element, or a marker

    /**
     * Forwards to the current waiter and does nothing when there is none.
     */
    override fun attachToCell(segment: SegmentNode?, index: Int) {
        waiter?.attachToCell(segment, index)
    }

    /**
     * Returns true at once when an element from an earlier hasNext is still unconsumed, so
     * repeated calls claim no extra cells.
     */
    suspend fun hasNext(): Boolean {
        // Check for prepared next element (fast path)
        if (state !== ChannelConstants.NO_RESULT && state !== ChannelConstants.CLOSED) {
            return true // there is! next element
        }
        return hasNext2()
    }

    fun next(): E {
        val state = this.state
        // Calling next without a preceding hasNext fails here.
        check(state !== ChannelConstants.NO_RESULT) { "`hasNext()` has not been invoked" }
        // Resetting state first means each element is returned only once, and the next hasNext
        // must fetch a new one.
        this.state = ChannelConstants.NO_RESULT
        // After close, next throws getClosedCause instead of returning the marker.
        if (state === ChannelConstants.CLOSED) throw channel.getClosedCause()
        return state as E
    }

    /**
     * Slow-path: we're getting a next element or CLOSED token.
     */
    private suspend fun hasNext2(): Boolean {
        // Starts the segment lookup from the channel's current receive segment.
        var current: CellSegment<E> = ChannelSource.receiveSegmentUpdater.get(channel) as CellSegment<E>
        while (true) {
            if (channel.isClosedForReceive()) {
                state = ChannelConstants.CLOSED
                val closeCause = channel.closeCause()
                if (closeCause != null) throw closeCause
                return false
            }
            // Each pass claims a new unique index, so a cell that failed is never revisited. For
            // example, with a segment size of 32, index 70 maps to segment id 2 and cell 6.
            val index = ChannelSource.receiveIndexUpdater.getAndIncrement(channel)
            val id: Long = index / ChannelConstants.SEGMENT_SIZE
            // If findSegment returns null, the pass ends and another index is claimed.
            val segment = when {
                current.id == id -> current
                else -> channel.findSegment(id, current) ?: continue // try again
            }
            val i = (index % ChannelConstants.SEGMENT_SIZE).toInt()
            val result = channel.updateCellReceive(segment, i, index, null)
            when {
                result === ChannelConstants.SUSPENDED -> error("unreachable")

                result === ChannelConstants.FAILED -> {
                    // cleanup runs only when the claimed index is below receiversCounter().
                    if (index < channel.receiversCounter()) {
                        segment.cleanup()
                    }
                    current = segment
                }

                // No element is ready, so the same cell is registered again with this receiver as
                // its waiter.
                result === ChannelConstants.SUSPEND_NO_WAITER -> {
                    return hasNextSuspend(segment, i, index)
                }

                else -> { // received an element!
                    segment.cleanup()
                    this.state = result
                    return true
                }
            }
        }
    }

    /**
     * Registers this receiver as the waiter of a cell and suspends until an element
     * arrives or the channel is closed.
     */
    private suspend fun hasNextSuspend(
        segment: CellSegment<E>, i: Int, index: Long,
    ): Boolean = suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = ContinuationFactory.getOrCreateCancellable(uCont.intercepted())
        try {
            // waiter must be set before updateCellReceive and attachToCell, because attachToCell
            // reaches the cell through it.
            waiter = cont
            run registration@{
                val result = channel.updateCellReceive(segment, i, index, this)
                when {
                    result === ChannelConstants.SUSPENDED -> {
                        attachToCell(segment, i)
                        return@registration
                    }

                    result === ChannelConstants.FAILED -> {
                        if (index < channel.receiversCounter()) {
                            segment.cleanup()
                        }
                        // Mirrors the loop in hasNext2 but passes this receiver, so
                        // SUSPEND_NO_WAITER is not an expected result here.
                        var current: CellSegment<E> = ChannelSource.receiveSegmentUpdater.get(channel) as CellSegment<E>
                        while (true) {
                            if (channel.isClosedForReceive()) {
                                // resumeOnClose already resumes the continuation, so registration
                                // returns without the resume to true.
                                resumeOnClose(this)
                                return@registration
                            }
                            val retryIndex = ChannelSource.receiveIndexUpdater.getAndIncrement(channel)
                            val id: Long = retryIndex / ChannelConstants.SEGMENT_SIZE
                            val retryCell = (retryIndex % ChannelConstants.SEGMENT_SIZE).toInt()
                            if (current.id != id) {
                                current = channel.findSegment(id, current) ?: continue // try again
                            }
                            val retryResult = channel.updateCellReceive(current, retryCell, retryIndex, this)
                            when {
                                retryResult === ChannelConstants.SUSPENDED -> {
                                    attachToCell(current, retryCell)
                                    return@registration
                                }

                                retryResult === ChannelConstants.FAILED -> {
                                    if (retryIndex < channel.receiversCounter()) {
                                        current.cleanup()
                                    }
                                }

                                retryResult === ChannelConstants.SUSPEND_NO_WAITER -> error("unexpected")

                                else -> { // received an element!
                                    current.cleanup()
                                    state = retryResult
                                    waiter = null
                                    break
                                }
                            }
                        }
                    }

                    else -> { // received an element!
                        segment.cleanup()
                        state = result
                        // The element is held in state, so no waiter is left registered.
                        waiter = null
                    }
                }
                // Reached only after an element was stored; the SUSPENDED and close branches
                // return before this line.
                cont.resumeWithHandler(true, null)
            }
        } catch (e: Throwable) {
            // Releases the continuation before rethrowing, so a failed registration leaves it
            // unused.
            cont.releaseOnFailure()
            throw e
        }
        cont.getResult()
    }

    companion object {
        /**
         * Clears waiter and sets CLOSED so that a later next throws. It resumes with false on a
         * normal close and with the cause otherwise, and the !! fails if no waiter is set.
         */
        @JvmStatic
        fun resumeOnClose(receiver: ChannelReceiver<*>) {
            val waiter = receiver.waiter!!
            receiver.waiter = null
            receiver.state = ChannelConstants.CLOSED
            val e = receiver.channel.closeCause()
            when {
                e == null -> {
                    waiter.resumeWith(Result.success(false))
                }

                else -> {
                    waiter.resumeWith(Result.failure(e))
                }
            }
        }
    }
}

/*
 * Creates the next channel segment after prev on prev's channel, using an internal coroutines
 * constructor; it throws if that channel is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ChannelSegment

object ChannelSegmentFactory {
    public operator fun <E> invoke(id: Long, prev: ChannelSegment<E>): ChannelSegment<E> {
        return ChannelSegment(id, prev, prev.channel!!, 0)
    }
}

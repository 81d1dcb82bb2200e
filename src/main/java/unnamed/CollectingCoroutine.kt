/*
 * A channel flow with two modes chosen by constructor: mode 0 wraps a suspending block run against
 * the producer scope, while mode 1 holds an iterable and launches one CollectingTask per element,
 * all feeding one shared ChannelCollector. copyWith rebuilds the same mode with new context,
 * capacity and overflow settings, and produceIn builds its own channel only in mode 1.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CollectingCoroutine : ChannelFlow2<Any?> {
    /**
     * 0 for the block constructor, 1 for the iterable one; every when below branches on it to cast
     * source back to its type.
     */
    val mode: Int
    val source: Any
    constructor(iterator: Iterable<*>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) : super(context, capacity, onBufferOverflow) {
        mode = 1
        source = iterator
    }
    constructor(iterator: suspend (MessageSender2) -> Unit, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) : super(context, capacity, onBufferOverflow) {
        mode = 0
        source = iterator
    }

    override suspend fun collectTo(scope: MessageSender2) {
        when (mode) {
            0 -> (source as suspend (MessageSender2) -> Unit)(scope)
            else -> {
                val collector = ChannelCollector(scope)
                // Each element gets a separate task launched in the scope; an empty iterable
                // launches nothing.
                for (flow in source as Iterable<FlowCollector2>) {
                    CoroutineLauncher.launch(scope, block = CollectingTask(flow, collector, null))
                }
            }
        }
    }

    override fun copyWith(coroutineContext: kotlin.coroutines.CoroutineContext, i: Int, dropOldest: BufferOverflow): ChannelFlow2<Any?> {
        return when (mode) {
            0 -> CollectingCoroutine(source as suspend (MessageSender2) -> Unit, coroutineContext, i, dropOldest)
            else -> CollectingCoroutine(source as Iterable<*>, coroutineContext, i, dropOldest)
        }
    }

    override fun produceIn(coroutineScope: CoroutineScope2): StreamChannel {
        return when (mode) {
            1 -> {
                val producer = ForwardingSuspendLambda(this, null)
                val overflow = BufferOverflow.SUSPEND
                val start = CoroutineStart.DEFAULT
                // The channel takes this flow's capacity but is given SUSPEND overflow rather than
                // the flow's own onBufferOverflow.
                val channel = ComposeUtils2.createChannel(super.capacity.toInt(), 4, overflow)
                val newContext = CoroutineContextsKt.newCoroutineContext(coroutineScope, super.context)
                val coroutine = MessageSenderImpl(newContext, channel)
                // The coroutine serves as both receiver and completion of the producer, and is
                // then returned as the channel.
                start(producer, coroutine, coroutine)
                coroutine
            }
            else -> super.produceIn(coroutineScope)
        }
    }

    override fun toString(): String {
        return when (mode) {
            0 -> "block[$source] -> ${super.toString()}"
            else -> super.toString()
        }
    }
}

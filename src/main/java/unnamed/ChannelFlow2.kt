/*
 * Runs a flow's body as a producer coroutine that writes into a channel, then drains that channel
 * into the collector on collect. Each instance carries a context, a capacity and an overflow
 * policy. fuse merges an outer set of these settings into a new instance through copyWith, or
 * returns the same instance when nothing changes. produceIn builds the channel and the producer.
 * Subclasses supply the body through collectTo and may add a label through describe, which
 * toString uses.
 */
package unnamed

import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class ChannelFlow(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : FlowSource {

    @JvmField
    val capacity: Int

    @JvmField
    val context: CoroutineContext

    @JvmField
    val onBufferOverflow: BufferOverflow

    init {
        this.context = context
        this.capacity = capacity
        this.onBufferOverflow = onBufferOverflow
    }

    /**
     * Body run inside the producer coroutine that produceIn starts.
     */
    abstract suspend fun collectTo(scope: CollectorScope)

    override suspend fun collect(collector: FlowCollector4) {
        // Opens a coroutine scope, starts the producer in it through produceIn and hands the
        // producer's channel to emitAll.
        CoroutineScopeUtils.runInCoroutineScope {
            collector.emitAll(produceIn(this))
        }
    }

    abstract fun copyWith(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow

    open fun describe(): String? {
        return null
    }

    open val channel: Conversation2?
        get() = null

    final override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Conversation2 {
        // This flow's own context is added last, so for any element key both sides share, this
        // flow's value wins over the caller's.
        val plus = context.plus(this.context)
        var fuseCapacity = capacity
        var fuseOverflow = onBufferOverflow
        // With a suspending overflow the capacities are combined; -3 and -2 are special capacity markers
        if (fuseOverflow == BufferOverflow.SUSPEND) {
            val b = this.capacity
            // Traced: own 10 and incoming 5 give 15, while own Int.MAX_VALUE and incoming 1 wrap
            // below zero and are clamped to Int.MAX_VALUE. A -3 on either side yields the other
            // side's value. An own -2 keeps the incoming value, and an incoming -2 takes the own
            // value.
            if (b != -3) {
                if (fuseCapacity != -3) {
                    if (b != -2) {
                        if (fuseCapacity != -2) {
                            fuseCapacity += b
                            if (fuseCapacity < 0) {
                                fuseCapacity = Int.MAX_VALUE
                            }
                        } else {
                            fuseCapacity = b
                        }
                    }
                } else {
                    fuseCapacity = b
                }
            }
            // A suspending request keeps this flow's own overflow policy; any other policy
            // replaces it, along with the incoming capacity, unchanged.
            fuseOverflow = this.onBufferOverflow
        }
        // When context, capacity and policy all match, this same instance is returned and no copy
        // is made.
        return if (plus == this.context && fuseCapacity == this.capacity && fuseOverflow == this.onBufferOverflow) this else copyWith(
            plus,
            fuseCapacity,
            fuseOverflow
        )
    }

    open fun produceIn(scope: CoroutineScope): StatusCollector {
        // A capacity of -3 is never passed to the channel; it is turned into -2 first.
        val i = if (capacity == -3) -2 else capacity
        val buffer = AbstractChannel.create(i, 4, onBufferOverflow)
        val producer = ProducerCoroutine(
            CoroutineContextsKt.newCoroutineContext(scope, this.context),
            buffer
        )
        CoroutineStartMode.ATOMIC.invoke({ collectTo(this) }, producer, producer)
        return producer
    }

    /**
     * Lists only settings that differ from the defaults, after the describe label. A flow with
     * capacity 64 and nothing else set prints as its class name followed by [capacity=64].
     */
    override fun toString(): String {
        val amap: MutableList<String?> = ArrayList<String?>(4)
        val describe = describe()
        if (describe != null) {
            amap.add(describe)
        }
        if (this.context !== EmptyCoroutineContext) {
            amap.add("context=" + this.context)
        }
        if (this.capacity != -3) {
            amap.add("capacity=" + this.capacity)
        }
        if (this.onBufferOverflow !== BufferOverflow.SUSPEND) {
            amap.add("onBufferOverflow=" + this.onBufferOverflow)
        }
        return javaClass.getSimpleName() + '[' + amap.joinToString(", ") + ']'
    }
}

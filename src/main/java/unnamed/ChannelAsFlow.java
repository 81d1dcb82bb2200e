/*
 * ChannelAsFlow wraps a receive channel as a flow. With capacity -3, which the two-argument
 * constructor passes, collect and produceIn hand the channel over directly. Any other capacity,
 * set through copyWith, goes to the base class's implementation. When consumeOnce is true, an
 * atomic flag allows collect or produceIn to run only once for each instance, even across threads.
 * A result equal to COROUTINE_SUSPENDED is passed back unchanged, and any other result becomes
 * Unit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChannelAsFlow extends ChannelFlow2 {
    public static final AtomicIntegerFieldUpdater CONSUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ChannelAsFlow.class, "consumed$volatile");
    public final ReceiveChannel channel;
    public final boolean consumeOnce;
    // Accessed by name through CONSUMED_UPDATER.
    private volatile int consumed$volatile;

    public ChannelAsFlow(ReceiveChannel receiveChannel, boolean z) {
        this(receiveChannel, z, EmptyCoroutineContext.INSTANCE, -3, BufferOverflow.SUSPEND);
    }

    @Override
    public final Object collect(FlowCollector3 flowCollector3, Continuation continuation) {
        Object q;
        if (this.capacity == -3) {
            boolean z = this.consumeOnce;
            if (z) {
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = CONSUMED_UPDATER;
                // getAndSet returns the old value. The first caller sees 0 and goes on, and every
                // later caller sees 1 and throws. The flag is never reset.
                if (atomicIntegerFieldUpdater.getAndSet(this, 1) != 0) {
                    throw new IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once");
                }
            }
            q = CoroutineUtil.emitAll(flowCollector3, this.channel, z, continuation);
            if (q != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return Unit.INSTANCE;
            }
        } else {
            // For any capacity other than -3, collection is left to the base class.
            q = super.collect(flowCollector3, continuation);
            if (q != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return Unit.INSTANCE;
            }
        }
        return q;
    }

    @Override
    public final String describe() {
        return "channel=" + this.channel;
    }

    @Override
    public final Object collectTo(MessageSender2 messageSender2, Continuation continuation) {
        // collectTo does not check or set the consumed flag. It forwards consumeOnce to emitAll
        // and wraps the sender so that it can receive emitted values.
        Object q = CoroutineUtil.emitAll(new CollectorAdapter(messageSender2), this.channel, this.consumeOnce, continuation);
        return q == CoroutineSingletons.COROUTINE_SUSPENDED ? q : Unit.INSTANCE;
    }

    @Override
    public final ChannelFlow2 copyWith(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // The copy keeps the channel and consumeOnce but starts with its own consumed flag at 0,
        // along with the new context, capacity and overflow policy.
        return new ChannelAsFlow(this.channel, this.consumeOnce, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final FlowCollector2 getChannel() {
        // This builds a fresh instance through the two-argument constructor, so capacity is back
        // to -3 and the consumed flag starts clear.
        return new ChannelAsFlow(this.channel, this.consumeOnce);
    }

    @Override
    public final ReceiveChannel produceIn(CoroutineScope coroutineScope) {
        // produceIn shares the consume-once check with collect, so whichever runs first claims the
        // channel.
        if (this.consumeOnce) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = CONSUMED_UPDATER;
            if (atomicIntegerFieldUpdater.getAndSet(this, 1) != 0) {
                throw new IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once");
            }
        }
        // With capacity -3 the same channel object is returned, with no buffering in between.
        return this.capacity == -3 ? this.channel : super.produceIn(coroutineScope);
    }

    public ChannelAsFlow(ReceiveChannel receiveChannel, boolean z, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(coroutineContext, i, bufferOverflow);
        this.channel = receiveChannel;
        this.consumeOnce = z;
        this.consumed$volatile = 0;
    }
}

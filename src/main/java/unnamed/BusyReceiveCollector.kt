/*
 * Waits for the next channel item while a second coroutine in the given scope keeps requesting
 * frames. collect launches that loop, suspends on receive, and cancels the loop in finally,
 * whether receive returns or throws.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Receives the next element while a second coroutine keeps requesting frames.
 */
internal class BusyReceiveCollector(private val receiver: ReceiveChannel<ChannelItem>) {
    suspend fun collect(scope: CoroutineScope): ChannelItem {
        val activeCoroutine = scope.launch { ActiveCoroutineLoop.run(this) }
        try {
            return receiver.receive()
        } finally {
            activeCoroutine.cancel()
        }
    }

    private object ActiveCoroutineLoop {
        object EmptyLongCallback : Function1<Long, Unit> {
            override fun invoke(value: Long) {}
        }

        suspend fun run(scope: CoroutineScope) {
            // Each withFrameNanos call suspends until the next frame; the loop stops when the
            // launched job is cancelled.
            while (scope.coroutineContext.isActive) {
                withFrameNanos(EmptyLongCallback)
            }
        }
    }
}

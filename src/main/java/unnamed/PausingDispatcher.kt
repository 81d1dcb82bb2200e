/*
 * Coroutine dispatcher over the main thread that holds work in a queue while paused and otherwise
 * forwards to the immediate main dispatcher.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class PausingDispatcher : CoroutineDispatcher() {
    @JvmField
    val dispatchQueue: DispatchQueue = DispatchQueue()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val queue = dispatchQueue
        val immediate: MainCoroutineDispatcher = Dispatchers.Main.immediate
        // Posting is used when off the right thread, or when the queue is finished or not paused.
        if (immediate.isDispatchNeeded(context) || queue.finished || !queue.paused) {
            immediate.dispatch(context, DeferredTaskRunner(25, queue, block))
            return
        }
        // Paused and already on the right thread: queue the block and run what can run.
        val offered: Boolean = queue.queue.offer(block)
        if (offered) {
            queue.drainQueue()
        } else {
            throw IllegalStateException("cannot enqueue any more runnables")
        }
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
            return true
        }
        val queue = dispatchQueue
        // True only while paused and not finished.
        return !(queue.finished || !queue.paused)
    }
}

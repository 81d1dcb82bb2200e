/*
 * Ties a coroutine context to one thread and its event queue, unparking that thread when a
 * completion is reported from any other thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingEventLoop(
    context: CoroutineContext,
    val thread: Thread,
    val eventQueue: EventQueue,
) : CoroutineContextHolder(context, true, true) {
    override fun afterCompletion(obj: Any?) {
        // Wake the blocked thread when completion happens elsewhere.
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread)
        }
    }

}

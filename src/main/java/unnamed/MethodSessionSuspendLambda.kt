/*
 * Holds a coroutine suspended while the host's source is acquired and the host/source pair is
 * stored in host.current. On cancellation, under the session lock, the session is marked as
 * draining, every pending client still reachable releases its handle, and the pending list is
 * emptied. After that, host.current is cleared and the source is released.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until cancelled; cancellation releases the session and the host's source.
internal suspend fun ViewBoundScope.runCancellable(methodSession: ExecutorTaskQueue): Nothing =
    suspendCancellableCoroutine { continuation ->
        val host = this.host
        val source = host.source
        source.acquire()
        host.current.set(ResolvedPair(host, source))
        continuation.invokeOnCancellation {
            synchronized(methodSession.lock) {
                methodSession.isDraining = true
                val pending = methodSession.pendingTasks
                val elements = pending.elements
                for (index in 0 until pending.size) {
                    // References can come back empty, and null clients are skipped.
                    val client = (elements[index] as SessionReference).get() as SessionClient?
                    if (client != null) {
                        val clientImpl = client as SessionClientImpl
                        val handle = clientImpl.handle
                        if (handle != null) {
                            clientImpl.release(handle)
                            // Setting handle to null after release means a later pass skips this
                            // client.
                            clientImpl.handle = null
                        }
                    }
                }
                methodSession.pendingTasks.clear()
            }
            val currentHost = this.host
            currentHost.current.set(null)
            currentHost.source.release()
        }
    }

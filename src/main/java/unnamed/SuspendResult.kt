/*
 * await casts the awaited result to T without a type check.
 */
package unnamed

class SuspendResult<T>(active: Boolean) : DeferredJob(active), Awaitable<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitResult() as T
}

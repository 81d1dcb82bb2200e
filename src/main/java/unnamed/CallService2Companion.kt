/*
 * Lazily creates one CallService2, caches it in CallService2.instance and returns it, all under
 * CallService2.lock.
 */
package unnamed

internal object CallService2Companion {
    fun getInstance(): CallService2 {
        return synchronized(CallService2.lock) {
            CallService2.instance ?: CallService2().also { CallService2.instance = it }
        }
    }
}

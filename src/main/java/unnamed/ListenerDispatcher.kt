/*
 * Calls every registered listener in list order with the given value, holding
 * ListenerRegistry.lock for the whole loop.
 */
package unnamed

object ListenerDispatcher : (Any?) -> Unit {
    override fun invoke(type: Any?) {
        synchronized(ListenerRegistry.lock) {
            val listeners = ListenerRegistry.listeners
            for (index in 0 until listeners.size) {
                listeners[index](type)
            }
        }
    }
}

/*
 * Runnable that passes its stored event to the owner's event bus, for every kind value.
 */
package unnamed

class EventRunnable(val owner: ContextHolder, val event: TypedException, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.eventBus().dispatch(event)

            else -> owner.eventBus().dispatch(event)
        }
    }
}

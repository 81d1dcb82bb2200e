/*
 * Fetches a handle from the owner's registryProvider and calls its runOnce with the event's key
 * and a RunOnceCallback holding both.
 */
package unnamed

class EventDispatchLambda(private val owner: PressOwner) : Function1<EventPayload, Unit> {
    override fun invoke(event: EventPayload) {
        val eventDispatchHandle = owner.registryProvider()
        eventDispatchHandle.runOnce(event.key, RunOnceCallback(event, eventDispatchHandle))
    }
}

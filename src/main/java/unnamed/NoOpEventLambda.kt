/*
 * Event callback that ignores every payload, null included.
 */
package unnamed

object NoOpEventLambda : Function1<EventPayload?, Unit> {
    override fun invoke(event: EventPayload?) {}
}

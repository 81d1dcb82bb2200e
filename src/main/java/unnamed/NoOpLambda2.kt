/*
 * Event callback that does nothing, for use wherever an Event handler is required.
 */
package unnamed

internal object NoOpLambda2 : Function1<Event, Unit> {
    override fun invoke(event: Event) {
    }
}

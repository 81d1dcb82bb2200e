/*
 * Event handler that ignores every event it receives.
 */
package unnamed

object NoOpConsumer8 : (Event) -> Unit {
    override fun invoke(it: Event) {
        //no-op
    }

}

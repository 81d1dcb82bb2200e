/*
 * Event handler whose invoke accepts any event and does nothing.
 */
package unnamed

object NoOpConsumer3 : (Event) -> Unit {
    override fun invoke(p1: Event) {
    }
}

/*
 * Accepts an Event and does nothing, wherever an (Event) -> Unit is expected.
 */
package unnamed

/**
 * No-op consumer.
 */
object EmptyEventConsumer : (Event) -> Unit {
    override fun invoke(event: Event): Unit {}
}

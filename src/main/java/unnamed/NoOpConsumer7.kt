/*
 * Shared ConsumerEvent handler that ignores every event it receives.
 */
package unnamed

val NoOpConsumer: (ConsumerEvent) -> Unit = { }

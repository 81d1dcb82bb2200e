/*
 * Holds a function value that ignores its argument and returns Unit.
 */
package unnamed

private val NoOpConsumer: (kpb) -> Unit = {}

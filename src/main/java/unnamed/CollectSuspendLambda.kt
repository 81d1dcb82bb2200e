/*
 * Produces a channel from this flow within scope and hands it to the collector's emitAll.
 */
package unnamed

suspend fun <T> ChannelBackedFlow<T>.collectSuspend(
  collector: ValueCollector<T>,
  scope: TaskScope,
) {
  val channel = produce(scope)
  collector.emitAll(channel, true)
}

/*
 * Emits a single null value to this collector.
 */
package unnamed

internal suspend fun ValueCollector.emitNull() {
	emit(null)
}

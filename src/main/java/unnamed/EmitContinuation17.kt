/*
 * Suspends while emitting a single null value through the EmitterHost.
 */
package unnamed

internal suspend fun EmitterHost.emitNull(): Unit = emit(null)

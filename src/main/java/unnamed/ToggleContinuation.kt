/*
 * Calls toggle on the local data source with null, zero and false and returns its result.
 */
package unnamed

suspend fun (MessageLocalDataSource).toggleContinuation(): Any? = toggle(null, 0L, false)

/*
 * Calls process on the local data source with a null argument and returns its result.
 */
package unnamed

suspend fun (MessageLocalDataSource).processContinuation2(): Any? = process(null)

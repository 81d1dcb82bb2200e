/*
 * Suspends on connect for this connection source and returns its result.
 */
package unnamed

suspend fun ConnectionSource.stepContinuation2(): Any? = connect()

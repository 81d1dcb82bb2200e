/*
 * Data-store state that carries the exception from a failed read.
 */
package unnamed

class ReadFailureResult(
    val readException: Throwable,
    statusCode: Int
) : DataStoreState(statusCode)

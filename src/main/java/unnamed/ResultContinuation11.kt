/*
 * Calls the receiver's execute with all four arguments null and returns its result.
 */
package unnamed

private suspend fun ResultSource.executeWithNullArguments(): Any? = execute(null, null, null, null)

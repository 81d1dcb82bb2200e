/*
 * Runs the pending query with a callback wrapping itself, then returns the result's value.
 */
package unnamed

internal suspend fun PendingQuery.awaitResult(): Any? = execute(QueryCallback(this)).value

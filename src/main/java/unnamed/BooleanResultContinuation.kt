/*
 * Runs the inbox filter with no ids or tag and without a cache update.
 */
package unnamed

suspend fun InboxFilter.BooleanResultContinuation() = filter(
    ids = null,
    tagId = null,
    updateCache = false
)

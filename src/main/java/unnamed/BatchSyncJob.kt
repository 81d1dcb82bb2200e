/*
 * Builds a SyncTask from host, key and entries and dispatches it against host.participantDao.
 */
package unnamed

private class BatchSyncJob(
    val host: MeetingsClient,
    val key: String?,
    val entries: List<String>?,
) {
    suspend operator fun invoke() {
        ActionDispatcher.dispatch(host.participantDao, SyncTask(host, key, entries))
    }
}

package unnamed

// Body of the coroutine launched on the caller's scope.
class ScopedLaunchAction(
    val holder: MeetingsClient,
    val key: String?,
    val items: List<Any?>,
) {
    fun run() {
        // Runs the exclusion transaction against the holder's meeting DAO through the executor.
        DaoExecutor.execute(holder.meetingDao, ExcludeUsersTransaction(holder, key, items))
    }


}

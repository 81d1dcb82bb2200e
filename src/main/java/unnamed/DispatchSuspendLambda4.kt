/*
 * Coroutine body that dispatches a single MeetingSyncAction, built from the captured client, flag,
 * reason and list, to the client's meetingDao.
 */
package unnamed

class DispatchSuspendLambda4(
    val client: MeetingsClient,
    val isLag: Boolean,
    val reason: String,
    val list: List<*>
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        ThemeUtils.dispatch(
            client.meetingDao,
            MeetingSyncAction(client, isLag, reason, list)
        )
    }
}

/*
 * Suspend lambda that ignores its scope and runs a MeetingSyncTask built from its four fields,
 * using the state's meetingDao.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DispatchSuspendLambda2(
    val state: MeetingsClient,
    val channel: MappedRow,
    val key: String,
    val value: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TaskRunner.execute(state.meetingDao, MeetingSyncTask(state, channel, key, value))
    }
}

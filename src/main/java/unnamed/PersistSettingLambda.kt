/*
 * Runs a ScopedLaunchTask on the background dispatcher with repository, room id and payload; a
 * null room id throws before anything runs.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun MeetingClientImpl.persistSetting(payload: String) {
    val repo = this.repository
    val roomId = this.meetingState.roomId!!
    withContext(
        Dispatchers2.background,
        ScopedLaunchTask(
            repo,
            true,
            roomId,
            payload,
            null
        )
    )
}

/*
 * Gets the room id from the meeting state, which must not be null, and runs FlowCollectLambda2
 * with the repository, room id and key on the IO dispatcher.
 */
package unnamed

class FetchByKeyCoroutine(val presenter: MeetingClientImpl, val key: String) {
    suspend operator fun invoke() {
        val repository = presenter.repository
        val roomId = presenter.meetingState.roomId!!
        CoroutineLauncher.withContext(IoDispatcher.instance, FlowCollectLambda2(repository, roomId, key, null))
    }
}

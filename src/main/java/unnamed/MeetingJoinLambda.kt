/*
 * Picks RECONNECT_DATA_CHANNEL or JOIN_MEETING from request.isReconnect, then launches
 * SubCategoryCollectSuspend with that action on the owner's scope and the IO dispatcher.
 */
package unnamed

class MeetingJoinLambda(
    private val owner: MeetingClientImpl,
    private val request: ConferenceInfo
) {
    suspend operator fun invoke() {
        val action = if (request.isReconnect) {
            AudioAction.RECONNECT_DATA_CHANNEL
        } else {
            AudioAction.JOIN_MEETING
        }

        // An exception thrown while launching is caught into a Result and handed to
        // ResultSupport.unwrap.
        val result = runCatching {
            CoroutineLauncher.launch(owner.scope, IoDispatcher.instance, null, SubCategoryCollectSuspend(owner, action, null), 2)
            Unit
        }
        ResultSupport.unwrap(result)
    }
}

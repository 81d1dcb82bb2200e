/*
 * Sends a screen-share conference action for the payload's conference and sharer through the
 * meeting client's repository. If either id is null, the !! throws NullPointerException before
 * anything is sent.
 */
package unnamed

class ScreenShareStartAction(
    private val meetingClient: MeetingClientImpl,
    private val payload: ScreenShareActionPayload
) {

    suspend operator fun invoke() {
        meetingClient.repository.sendConferenceMessageAction(
            meetingId = payload.conferenceId!!,
            viewerId = payload.screenSharerId!!,
            actionType = ViewType.SCREEN_SHARE
        )
    }
}

/*
 * Starts a call for a conference item, but only when the item carries an offer SDP and the
 * configuration does not restrict video. It picks a reconnect or join action, converts the remote
 * ICE candidates and launches the call on the client's scope using the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun joinMeeting(client: MeetingClientImpl, item: ConferenceInfo) {
    val offerSdp = item.offerSdp
    if (offerSdp != null) {
        val configurations = client.meetingState.configurations
        if (configurations == null || !configurations.isRestrictVideo) {
            // In single-video mode nothing is joined when the current user is among the pinned users
            if (client.meetingState.configurations?.isSingleVideo == true) {
                val pinnedUsers = item.globalPinUsersList
                if (pinnedUsers != null) {
                    val myId = client.meetingState.configurations?.userId
                    if (pinnedUsers.contains(myId!!)) return
                }
            }

            // A reconnect item only restores the downstream video stream, and any other item joins
            // the meeting.
            val action = if (item.isReconnect) {
                AudioAction.RECONNECT_VIDEO_DOWNSTREAM
            } else {
                AudioAction.JOIN_MEETING
            }

            val iceList = toIceCandidateList(item.remoteIceCandidates) ?: emptyList()

            // runCatching wraps only the launch call, so an exception thrown inside the launched
            // coroutine is not caught here. The function returns without waiting for the call to
            // start.
            runCatching {
                client.scope.launch(Dispatchers.IO) {
                    client.videoManager.initiateCall(
                        offerSdp,
                        action,
                        iceList
                    )
                }
            }
        }
    }
}

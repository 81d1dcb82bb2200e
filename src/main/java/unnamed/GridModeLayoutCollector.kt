/*
 * Returns rtcpMembers unchanged, after reading current member state when it is non-null.
 */
package unnamed

fun gridModeLayoutCollector(meetingClient: MeetingClientImpl,  rtcpMembers: RtcpMeetingMember?, viewMode: ViewMode?) : RtcpMeetingMember? {
    if (rtcpMembers != null) {
        // Throws NullPointerException when there is no current member or no userId.
        meetingClient.meetingState.currentMember?.userId!!
        if (viewMode == ViewMode.GRID) {
            meetingClient.meetingState.currentMember?.layoutState?.isActive
        }
    }
    return rtcpMembers
}

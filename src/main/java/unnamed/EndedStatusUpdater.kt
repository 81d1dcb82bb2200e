/*
 * Leaves or ends the meeting, with REMOVED_YOU only for status code 5, otherwise ENDED_FOR_YOU.
 */
package unnamed

suspend fun updateEndedStatus(session: MeetingClientImpl, callSetup: CallSetup) {
    val statusCode = callSetup.statusCode
    session.leaveOrEndMeeting(
        true,
        null,
        if (statusCode == null || statusCode != 5) MeetingEndReason.ENDED_FOR_YOU else MeetingEndReason.REMOVED_YOU
    )
}

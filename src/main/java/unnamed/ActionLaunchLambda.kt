/*
 * Hands the meetings and the other arguments to a BatchInsertTransaction, which is run through
 * participantDao.runInTransaction.
 */
package unnamed

internal suspend fun ActionLaunchLambda(
    meetingsClient: MeetingsClient,
    meetings: List<Meeting>,
    removeCurrentMeeting: String,
    clientListener: MeetingPermission
) {
    // The constructor takes the arguments in a different order from this function's parameters.
    meetingsClient.participantDao.runInTransaction(
        BatchInsertTransaction(
            meetings, meetingsClient,
            removeCurrentMeeting, clientListener
        )
    )
}

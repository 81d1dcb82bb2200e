/*
 * Calls leaveConference with a null conferenceId and failureType, and with endCallParticipant set
 * to false.
 */
package unnamed

/**
 * Resumes [ConferenceController.leaveConference].
 */
internal suspend fun ConferenceController.ResumeLeaveConference() {
    leaveConference(
        conferenceId = null,
        failureType = null,
        endCallParticipant = false
    )
}

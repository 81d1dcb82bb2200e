/*
 * Runs a RecordingStateResetTask for this client inside the recording DAO's transaction.
 */
package unnamed

internal suspend fun MeetingsClient.resetRecordingState() {
    this@resetRecordingState.recordingDao.transaction(RecordingStateResetTask(this@resetRecordingState))
}

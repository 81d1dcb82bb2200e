/*
 * Starts meeting audio, choosing the reconnect-upstream action when the config flags a reconnect
 * and the join action otherwise.
 */
package unnamed

internal class MeetingConnectionStarter(
    private val connectionManager: MeetingClientImpl,
    private val meetingConfig: ConferenceInfo
) {

    suspend fun start() {
        val audioAction =
            if (meetingConfig.isReconnect) {
                AudioAction.RECONNECT_AUDIO_UPSTREAM
            } else {
                AudioAction.JOIN_MEETING
            }

        connectionManager.enableAudio(audioAction, true)
    }

}

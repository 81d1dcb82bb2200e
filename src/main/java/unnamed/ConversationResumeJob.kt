package unnamed

/**
 * Re-applies the audio router's route (resolved for a video call) once a Bluetooth headset is
 * connected but its audio did not come up (started by checkBluetoothHeadset).
 */
class ConversationResumeJob(
    private val audioSessionManager: BluetoothAudioRouter,
) {
    suspend operator fun invoke() {
        audioSessionManager.applyRoute(
            AudioSessionRoute.resolveVideoMode(audioSessionManager.currentRoute, BluetoothAudioRouter.onConnectedCallback),
            false
        )
        // Set only after applyRoute returns, so a throwing route change leaves the manager not
        // resumed.
        audioSessionManager.isResumed = true
    }
}

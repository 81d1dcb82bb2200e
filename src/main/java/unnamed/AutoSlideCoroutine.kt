/*
 * When the wait ends, the connection state picks the branch. If a connection is still being
 * attempted, the next TURN server is tried, muted, for the same category. If a live connection is
 * open, the reconnect loop is restarted with the current eventSink.
 */
package unnamed

/**
 * Waits ten seconds, then either retries with the next server
 * or restarts the reconnect job.
 */
class AutoSlideCoroutine(val carouselState: AudioEngine) {
    suspend operator fun invoke() {
        Delays.delay(10000L)
        if (carouselState.connecting && !carouselState.isConnected) {
            // The index wraps around: with three turnServers, index 2 becomes 3 and is reset to 0.
            // The !! throws if turnServers is null.
            carouselState.serverIndex++
            if (carouselState.serverIndex == carouselState.turnServers!!.size) {
                carouselState.serverIndex = 0
            }
            carouselState.muted = true
            carouselState.connect(currentCategory = carouselState.currentCategory)
            return
        } else if (carouselState.isConnected && !carouselState.isClosed) {
            val quality = carouselState.eventSink
            carouselState.isConnecting = true
            // The old job is cancelled before the field is replaced, so it does not run on beside
            // the new loop.
            carouselState.reconnectJob?.cancel(null)
            carouselState.reconnectJob = carouselState.scope.launch(carouselState.audioChannel, null, ReconnectLoop(carouselState, quality, null), 2)
        }
    }
}

/*
 * Switches the host's camera track video on or off by enable, doing nothing when there is no
 * track.
 */
package unnamed

class ToggleWorkerLambda(val enable: Boolean, val host: RtcMeetingsController) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (enable) {
            host.cameraTrack?.enableVideo()
        } else {
            host.cameraTrack?.disableVideo()
        }
    }
}

/*
 * Reads the camera track from the controller and throws ApiException when videoEnabled is false.
 */
package unnamed

internal suspend fun MessageSender.startVideoTrack(
    rtc: RtcMeetingsController,
    videoEnabled: Boolean,
    audioAction: IceConnectionState
    ) {
    val cameraTrack = rtc.cameraTrack
    if (!videoEnabled) {
        throw ApiException("Video track is not created")
    }

}

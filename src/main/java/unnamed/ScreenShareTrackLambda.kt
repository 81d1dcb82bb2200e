/*
 * Reads the controller's screenTrack, then always throws ApiException2 saying the screen share
 * track is not created.
 */
package unnamed

internal class ScreenShareTrackLambda(
    private val controller: RtcMeetingsController,
    private val action: AudioAction
) : suspend (MessageSender2) -> Unit {
    override suspend operator fun invoke(sender: MessageSender2) {
        controller.screenTrack
        throw ApiException2(errorMessage = "Screen share track is not created")
    }


}

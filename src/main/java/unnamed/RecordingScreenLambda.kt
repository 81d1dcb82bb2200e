package unnamed

import com.zoho.rtcp_player.recording.ui.PlayRecordingScreen

class RecordingScreenLambda(
    private val recordingData: RecordingData,
    private val wssRecordingData: RecordingData2,
    private val isInPip: ika<Boolean>,
    private val sid: String,
    private val changed: Int,
) : (j03, Int) -> Unit {
    override fun invoke(composer: j03, value: Int) {
        PlayRecordingScreen(
            recordingData,
            wssRecordingData,
            isInPip,
            sid,
            composer,
            ComposeUtils.mixBits(changed or 1)
        )
    }
}

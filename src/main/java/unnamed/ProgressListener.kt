package unnamed

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

/**
 * A transcript row whose message carries a file transfer (image, file, audio). ChatMessageAdapter
 * binds it, applies status and progress payloads to it and resets it when the row is recycled.
 */
interface ProgressListener {

    fun bind(message: TranscriptMessage.Message)

    /** True while an upload or download runs for the bound message. */
    fun isTransferring(): Boolean

    /** Reapplies a changed status; false when the holder does not show it (the row is rebound). */
    fun onStatusChanged(message: TranscriptMessage.Message): Boolean

    fun setProgress(progress: Int)

    fun onRecycle()

    /** Whether the row takes part in swipe gestures; the audio row opts out. */
    fun canSwipe(message: TranscriptMessage.Message): Boolean = true
}

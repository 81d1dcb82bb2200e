/*
 * Turns a picked file or stream into a chat attachment message. A stream without a file is first
 * copied into the cache directory; the file is then probed for image bounds and, for audio or
 * video, a playback length, classified by MIME prefix, and handed to the chat view model.
 * Afterwards the input loses focus on the main thread and the message action state is reset.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers

internal class SendAttachmentLambda(
    private val file: File?,
    private val messageTime: Long?,
    private val stream: InputStream?,
    private val fileName: String,
    private val size: Long,
    private val mimetype: String?,
    private val fragment: ChatFragment,
    private val isVoiceNote: Boolean
) {
    suspend operator fun invoke() {
        var tempFile: File? = file
        // Falls back to the current time when no message time is given; the same value names the
        // cached copy and is sent as a string.
        val observer = messageTime ?: ClockUtil.currentTime()
        // A given file wins over the stream; with neither, tempFile stays null and the whole block
        // below is skipped, so nothing is sent or reset.
        if (tempFile == null && stream != null) {
            val fileName = AttachmentFileHelper.getFileName(fileName, observer)
            tempFile = AttachmentFileHelper.writeFileToCacheDirectory(stream, fileName)
        }

        tempFile?.let { file ->
            var dimensions: Message.Attachment.Dimension? = null
            // Bounds are read only up to the limit; a size of exactly 51200000 still gets
            // dimensions yet is also flagged as too large below.
            if (size <= 51200000L) {
                if (mimetype != null && StringUtils.startsWith(mimetype, "image", false)) {
                    // Only the bounds are read, the pixels are not decoded
                    val options =
                        BitmapFactory.Options().apply {
                            inJustDecodeBounds = true
                            inInputShareable = false
                            inPurgeable = true
                            inPreferredConfig = Bitmap.Config.ALPHA_8
                            inDither = true
                        }
                    BitmapFactory.decodeFile(file.absolutePath, options)
                    dimensions =
                        AttachmentFileHelper.getDimensions(options.outWidth, options.outHeight)
                }
            }

            // -1 and null mark an unknown length; they are passed on as is when the file is not
            // audio or video, the fragment has no context, or no length is found.
            var duration: Long = -1
            var str: String? = null
            val l = "video"
            val l8 = "audio"
            val fileName2 = (mimetype != null && StringUtils.startsWith(mimetype, l, false)) ||
                    (mimetype != null && StringUtils.startsWith(mimetype, l8, false))
            var videoError = false
            if (fileName2 && fragment.context != null) {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                // A failed data source is logged and remembered, but extraction and release still
                // run on the same retriever.
                try {
                    mediaMetadataRetriever.setDataSource(fragment.context, Uri.fromFile(file))
                } catch (th: Throwable) {
                    videoError = true
                    LiveChatUtil.log(th)
                }
                val metadata = mediaMetadataRetriever.extractMetadata(9)
                mediaMetadataRetriever.release()
                // Missing or non-numeric metadata leaves duration at -1, so no text length is
                // made.
                val l = metadata?.let { NumberParser.toLongOrNull(it) }
                duration = l ?: -1
                if (duration != -1L) {
                    // Formatted as mm:ss
                    val seconds = (duration / 1000) / 60
                    // Both parts come from whole seconds; for example 125000 gives 125 seconds, so
                    // 2 and 5, written as 02:05.
                    val seconds1 = (duration / 1000) % 60
                    val append = StringBuilder().append("").append(if (seconds < 10L) "0" else "")
                        .append(seconds).append(":")
                        .append((if (seconds1 < 10L) "0" else "")).append(seconds1)
                    str = append.toString()
                }
            }

            val chat = fragment.chat
            val chid = chat?.getChid()
            val visitorid = chat?.getVisitorid()
            val rchatid = chat?.getRchatid()
            // Without all three ids no message is sent, yet focus clearing and the state reset
            // below still run.
            if (chid != null && visitorid != null && rchatid != null) {
                val viewModel = fragment.getChatViewModel()
                val convID = chat?.getConvID()
                // Checked in this order; a video MIME type whose data source failed is not Video
                // and, not being audio, ends as File.
                var type: Message.FileType =
                    if (mimetype != null && StringUtils.startsWith(mimetype, "image", false)) {
                        Message.FileType.Image
                    } else if (mimetype != null && StringUtils.startsWith(
                            mimetype,
                            l,
                            false
                        ) && !videoError
                    ) {
                        Message.FileType.Video
                    } else if (mimetype != null && StringUtils.startsWith(mimetype, l8, false)) {
                        Message.FileType.Audio
                    } else {
                        Message.FileType.File
                    }

                val s = observer.toString()
                val attachment = Message.Attachment(
                    null, null, null, null, null, null,
                    mimetype, null, size, fileName, file.absolutePath, dimensions,
                    null, null, null, null, null, null, null, null, null, mimetype
                )
                val extras = Message.Extras(
                    file.absolutePath, file.name,
                    size, duration, str, if (isVoiceNote) MessageType.VoiceNote else MessageType.Attachment
                )
                // Uses the same bound as the too-large flag passed to sendMessage, so the dialog
                // and the flag agree.
                if (size >= 51200000L) {
                    CoroutineLauncher.runIn(Dispatchers.Main) {
                        fragment.showFileSizeLimitDialog(false, null)
                    }
                }

                // Files over the limit are still passed on, flagged as too large
                viewModel.sendMessage(
                    convID, chid, visitorid, null, type, s, attachment,
                    extras, null, file, size >= 51200000L
                )
            }
            // This runs on the main thread for every resolved file, sent or not. It throws if chatViewHolder is null.
            CoroutineLauncher.runIn(Dispatchers.Main) {
                with(fragment) {
                    chatViewHolder!!.inputView.clearFocus()
                    scrollToBottom()
                }
            }
            fragment.getChatViewModel().resetMessageActionState()
        }
    }
}

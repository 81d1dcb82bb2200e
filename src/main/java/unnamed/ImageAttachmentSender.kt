/*
 * Sends one image file as a chat message. Files under the size limit are measured from their
 * bounds only, and an attachment is built from the chat's ids. Oversized files get a dialog on the
 * main thread instead; the rest are uploaded from a coroutine launched in the app-wide scope. That
 * job is recorded in a shared pending-jobs map, and send() returns without waiting for the upload.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageAttachmentSender(
    private val messageTime: Long?,
    private val file: File,
    private val salesIQChat: SalesIQChat,
    private val fileName: String?,
) {
    suspend fun send() {
        val currentTime = messageTime ?: TimeUtil.currentTime
        var dimensions: Message.Attachment.Dimension? = null
        val fileSize = file.length()

        val isImage = "image/jpg".contentTypeMatches("image")
        // Files of 51,200,000 bytes or more skip measurement here and are rejected by the size
        // check further down, so dimensions stays null for them.
        if (fileSize < 51200000L && isImage) {
            // Only the bounds are decoded to read the image dimensions
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                inInputShareable = false
                inPurgeable = true
                inPreferredConfig = Bitmap.Config.ALPHA_8
                inDither = true
            }
            BitmapFactory.decodeFile(file.absolutePath, options)
            // If decoding fails, outWidth and outHeight are -1 and are passed on unchanged.
            dimensions = ImageStorage.getDimensions(options.outWidth, options.outHeight)
        }

        val cuid = salesIQChat.chid
        val visitorId = salesIQChat.visitorid
        val convId = salesIQChat.convID
        // A missing chat, visitor or rchatid value ends the call silently, before any dialog or
        // upload; convId may still be null and is passed through.
        if (cuid == null || visitorId == null || salesIQChat.rchatid == null) return
        
        // The timestamp doubles as the client message id, e.g. 1234 gives "1234", so a supplied
        // messageTime always yields the same id.
        val clientMessageId = currentTime.toString()
        val messageType = Message.f.Image
        
        val attachment = Message.Attachment(
            fileSize = fileSize,
            fileName = fileName,
            filePath = file.absolutePath,
            dimensions = dimensions,
            mime_type = "image/jpg",
            extn = "image/jpg"
        )
        
        val extras = ChatMessageUtils.createFileExtras(file.name)
        
        if (fileSize >= 51200000L) {
            // Oversized files are not uploaded; the user is shown a dialog instead
            withContext(Dispatchers.Main) {
                ActivityHolder.activity?.let { activity ->
                    DialogHelper.showDialog(
                        context = activity,
                        title = activity.getString(R.string.mobilisten_file_upload_size_limit_exceeded),
                        buttonText = activity.getString(R.string.mobilisten_common_okay)
                    )
                }
            }
        } else {
            val job = AppScopes.appScope.launch {
                sendMessageWithAttachment(
                    convId,
                    cuid,
                    visitorId,
                    clientMessageId,
                    null,
                    messageType,
                    attachment,
                    extras,
                    file
                )
            }
            (file ?: attachment)?.let {
                // With cuid "c1" and id "1234" the key is "c1_1234"; the job is stored after
                // launch, so it may already be running or finished.
                AppFlags.pendingJobs[cuid + "_" + clientMessageId] = job
            }
        }
    }
}

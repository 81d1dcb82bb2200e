/*
 * Handles an attachment send result: it refreshes the attachment view when a sent message's local
 * copy is incomplete and not downloading, and otherwise rebinds the holder on success.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class AttachmentSentCallback(private val holder: ChatMessageHolder) : (Boolean?, Message?) -> Unit {
    override fun invoke(isSuccess: Boolean?, response: Message?) {
        if (response?.status == Message.Status.Sent) {
            // The local copy is smaller than the attachment and no download is running for it
            if (BoolUtils.toIntOrZero(response.extras?.localFileSize) < BoolUtils.toIntOrZero(response.attachment?.size) && !DownloadTracker.getInstance().pendingUrls.contains(response.id)) {
                holder.uploadProgress.reset()
                holder.updateAttachmentView()
                // Returning here skips the rebind below.
                return
            }
        }
        // A null flag counts as failure, and on success the response must be non-null for binding.
        if (isSuccess?:false) {
            val chat: SalesIQChat = holder.chat
            holder.bindMessage(chat,response!!)
        }
    }
}

/*
 * Delivers this chat, or its failure, to a pending callback stored under key and then unregisters
 * that callback. Chat callbacks are checked first and get the converted chat. Visitor-chat
 * callbacks are checked next and get the visitor chat object. Both can fire for one key.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

class ChatResultDispatcher(
    private val key: String,
    private val chat: SalesIQChat?,
    private val salesIQResult: Result2
) : suspend (CoroutineScopeHandle) -> ResultCallback4? {

    override suspend fun invoke(scope: CoroutineScopeHandle): ResultCallback4? {
        var callback = AcknowledgementSender.chatCallbacks()[key]
        callback?.let {
            val result = if (chat != null) {
                Result2.Factory.success(AcknowledgementSender.convertChat(chat))
            } else {
                // A result with no error is still reported as a failure, using ChatErrors.GENERIC.
                val error = salesIQResult.error() ?: ChatErrors.GENERIC
                Result2.Factory.failure(error)
            }
            it.onResult(result)
            AcknowledgementSender.chatCallbacks().remove(key)
        }

        callback = AcknowledgementSender.visitorChatCallbacks()[key]
        callback?.let {
            val result = if (chat != null) {
                Result2.Factory.success(LiveChatUtil.getVisitorChatObject(chat))
            } else {
                val error = salesIQResult.error() ?: ChatErrors.GENERIC
                Result2.Factory.failure(error)
            }
            it.onResult(result)
            // Only this branch returns non-null, the value that remove hands back; a match among
            // chat callbacks alone ends with null.
            return AcknowledgementSender.visitorChatCallbacks().remove(key)
        }
        return null
    }
}

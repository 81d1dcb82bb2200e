/*
 * Message record whose toString renders the instance through JsonHolder.serializer.
 */
package unnamed

import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import kotlin.jvm.Transient

internal data class ConversationMessage(
    @Transient val messageId: String?,
    @Transient val senderName: String?,
    @Transient val senderId: String?,
    @Transient val time: String?,
    @Transient val displayTime: String?,
    @Transient val sessionId: String?,
    @Transient val chatId: String?,
    val isRead: Boolean,
    val type: CallStatus2?,
    @Transient val url: String?,
    @Transient val thumbnailUrl: String?,
    val sizeBytes: Int,
    @Transient val position: Int,
    val meta: SalesIqMessage?,
    @Transient val media: SalesIQConversation.Media?
) : BaseMessage() {

    override fun toString(): String {
        // If m throws or returns null, BaseMessage's toString is used.
        val json = runCatching { JsonHolder.serializer.m(this) }.getOrNull()
        return json ?: super.toString()
    }
}

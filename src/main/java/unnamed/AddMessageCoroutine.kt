/*
 * Forwards the message and the previous-message-time flag to addMessageInCallback on the handler
 * held by lazyHandler2.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal suspend fun AddMessageCoroutine(
    message: Message,
    addPreviousMessageTime: Boolean
) {

    ChatMessageUtils.lazyHandler2.value.addMessageInCallback(message, addPreviousMessageTime)

}

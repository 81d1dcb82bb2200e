/*
 * Sends a message through the manager's message sender, combining IDs from the shared chat
 * reference with the media response's conversation ID.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import kotlin.jvm.internal.Ref

class InviteOperationLambda(
    private val callNotificationManager: CallNotificationManager,
    private val chat: Ref.ObjectRef<SalesIQChat?>,
    private val mediaResponse: MediaResponse
) {
    suspend fun invoke() {
        // The chat is read from the reference at call time. chid is force-unwrapped, so this
        // throws NullPointerException when the chat or its chid is null, while convID and rchatid
        // may pass through as null.
        callNotificationManager.messageSender.value.sendMessage(
                chat.element?.convID,
                mediaResponse.conversationId,
                chat.element?.chid!!,
                chat.element?.rchatid,
                null,
                null,
                null,
                false,
                messageAlignment = MessageAlignment.Bottom,
                true,
                false,
            )
    }
}

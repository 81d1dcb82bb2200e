package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun mapChatRatings(chats: List<SalesIQChat>): List<SalesIQChat> {
    // These casts throw if the flow or repository holds another type.
    val messagesData = AcknowledgementSender.messageSenderFlow.value as MessagesDataSource
    val messages = (messagesData.repository as MessagesRepository).getLatestMessages().data as List<Message>?

    val result = chats.map {
        ///Set last message to post rating chats
        val backup = it
        if (messages != null) {
            // The first message matching the chat id wins, so list order decides.
            var temp = messages.find { msg ->
                it.chid == msg.chatId
            }
            if (temp != null) {
                // Feedback text is replaced in this order: the rating response when the rating
                // is set and not 0, then the feedback response when a rating message has text, then the
                // thanking response.
                if (temp.messageType == Message.f.Feedback) {
                    val ratingResponse = if (temp.attachment?.rating != null && !StringUtils.isValueEqual(temp.attachment?.rating, 0)) {
                        LiveChatUtil.getRatingResponse(
                            MobilistenInitProvider.application(),
                            StringUtils.orZero(
                                temp.attachment?.rating
                            )
                        )
                    } else if (StringUtils.hasText(temp.attachment?.ratingMessage)) {
                        LiveChatUtil.getFeedbackResponse(backup, MobilistenInitProvider.application())
                    } else {
                        LiveChatUtil.getThankingResponse(backup, MobilistenInitProvider.application())
                    }
                    temp = temp.copy(message = ratingResponse)
                }
                // This mutates the input chat; the result holds the same objects.
                it.lastMessage = temp
            }
        }
        backup
    }

    return result
}

package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

// Looks up the chat stored under the temporary chat id.
suspend fun TemporaryChatFetcher(temporaryChatId: String): SalesIQChat? {
    // The result may be null, so callers must handle a missing chat.
    return LiveChatUtil.getChat(temporaryChatId)
}

package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDContract

/**
 * Used by the push handler's end of chat and the chat screen's loader,
 * which pass its count to LiveChatUtil.updateBadgeListener.
 */
object NotificationUtils {
    /**
     * The unread messages of the visitor's stored chats (0 before the library holds the
     * Application).
     */
    @JvmStatic
    fun countUnreadConversations(): Int {
        val resolver = MobilistenInitProvider.application()?.contentResolver ?: return 0
        resolver.query(ZohoLDContract.ChatConversation.contenturi, arrayOf("SUM(" + ZohoLDContract.ConversationColumns.UNREAD_COUNT + ")"), null, null, null).use { cursor ->
            return if (cursor != null && cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }
}

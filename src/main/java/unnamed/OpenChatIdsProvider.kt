/*
 * Returns the IDs of all open chats of type Chat, fetched anew on each call.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

object OpenChatIdsProvider : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return LiveChatUtil.getAllOpenChatIds(SalesIQChat.Type.Chat)
    }
}

/*
 * Loads the fragment's chat, syncs its transcript when it has a visitor or status 7, then attaches
 * a view if Reply is enabled.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setupChat(fragment: ChatFragment, convID: String?, chatId: String?) {
    // A non-null convID takes precedence, and chatId is used only otherwise.
    fragment.chat = if (convID != null) LiveChatUtil.getChatFromConvID(convID) else LiveChatUtil.getChat(
        chatId
    )
    // Both tests fail when chat is null, so this block runs only with a chat loaded.
    if (fragment.chat?.visitorid != null || fragment.chat?.status == 7) {
        fragment.chatViewModel.syncMessagesTranscript(
            fragment.chat?.convID,
            fragment.chat?.visitorid,
            fragment.chat!!.chid,
            fragment.chat?.rchatid,
            null,
            null,
            null,
            fragment.chat?.status == 7,
            true,
            MessageAlignment.Bottom,
            null
        )
        fragment.networkAvailable = true
    }
    if (fragment.chatViewModel.isActionEnabled(ActionType.Reply)) {
        // The attach call touches a view, so it runs on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            fragment.getSharedViewModel().attach(fragment.chatViewHolder.root)
        }
    }
}

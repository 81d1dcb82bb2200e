/*
 * Produces a suspend block that sets the fragment's chat, looked up first by conversation ID.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

    /**
     * When that lookup returns null, getChat is tried instead, with a fixed literal key if
     * acknowledgementKey is null.
     */
    fun loadChatForKey(fragment: ChatFragment, acknowledgementKey: String?): suspend CoroutineScope.() -> Unit = {
        var chatFromConvID = LiveChatUtil.getChatFromConvID(acknowledgementKey)
        if(chatFromConvID==null)
            chatFromConvID  = LiveChatUtil.getChat(acknowledgementKey ?: "trigger_temp_chid")
        fragment.chat = chatFromConvID
    }

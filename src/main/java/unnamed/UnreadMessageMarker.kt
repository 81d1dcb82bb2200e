/*
 * Looks for the first message in the messagesStateFlow list that is unread, not from a bot, not
 * sent by LiveChatUtil.getAnnonID() and whose uniqueID contains "_". If one exists and the d_2 and
 * PreferenceStore checks pass, readMessage is called with d_2's visitorid and that uniqueID;
 * otherwise nothing happens.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

class UnreadMessageMarker(private val fragment: ChatFragment) {
    
    suspend operator fun invoke() {
        val lastUnreadMessage = fragment.G().messagesStateFlow.value?.firstOrNull { message ->
            message != null && message.sender != LiveChatUtil.getAnnonID() && message.isRead != true && !message.isBot && message.uniqueID != null && message.uniqueID.contains("_")
        }

        // only for an open chat (status 2) with a known visitor
        val isReadReceiptEnabled = lastUnreadMessage != null && fragment.d_2 != null && fragment.d_2?.status == 2 && fragment.d_2?.visitorid != null && PreferenceStore.getInstance().isEnabled

        if (isReadReceiptEnabled) {
            fragment.G().readMessage(fragment.d_2?.visitorid!!, lastUnreadMessage!!.uniqueID)
        }
    }
}

/*
 * Passes the chat's chid to the fragment's o0 while suspended.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

internal suspend fun ChatFragment.loadChatId(chat: SalesIQChat) {
    o0(chat.chid)
}

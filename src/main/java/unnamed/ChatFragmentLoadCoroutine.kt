/*
 * Leaves the fragment's current chat by its id, throwing if no chat is set.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

suspend fun ChatFragment.leaveCurrentChat() {
    leaveChat(chat!!.chid)
}

/*
 * Suspends while ChatStore syncs the fragment's current d_2 conversation.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

internal suspend fun ChatFragment.runConversationSync() {
    ChatStore.syncConversation(d_2)
}

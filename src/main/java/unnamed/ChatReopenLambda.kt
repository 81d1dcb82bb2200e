/*
 * Shows or hides the chat fragment's reopen bar. The bar is shown only when the reopen preference
 * is on, chat and reopen are both enabled, the call is not for feedback and the user has typed; in
 * every other case it is hidden.
 */
package unnamed

import android.view.View
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

class ChatReopenLambda(
    private val fragment: ChatFragment
) : (Boolean) -> Unit {
    override fun invoke(isFeedback: Boolean) {
        val preferences = getPreferencesHolder()
        // The cast accepts null, but a non-null value that is not a Boolean would throw
        // ClassCastException.
        val isReopenEnabled = (preferences.get(PreferenceKey.ChatComponentReopenChat).value as Boolean?).isTrue()

        if (isReopenEnabled
            && LiveChatUtil.isChatEnabled()
            && LiveChatUtil.isReopenEnabled()
            && !isFeedback
        ) {
            if (fragment.hasTyped) {
                fragment.chatViewHolder.reopenLayout.visibility = View.VISIBLE
                // The subtitle is refreshed only when the bar becomes visible.
                fragment.updateSubtitle()
                fragment.chatViewHolder.reopenButton.setOnClickListener(
                    ChatFragmentClickListener2(3, fragment)
                )
            } else {
                fragment.chatViewHolder.reopenLayout.visibility = View.GONE
            }
        } else {
            fragment.chatViewHolder.reopenLayout.visibility = View.GONE
        }
    }
}

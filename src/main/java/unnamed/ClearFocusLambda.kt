/*
 * Clears focus from the chat input, then scrolls to the bottom; needs chatViewHolder non-null.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

internal class ClearFocusLambda(private val fragment: ChatFragment) {
    operator fun invoke() {
        fragment.chatViewHolder!!.inputView.clearFocus()
        fragment.scrollToBottom()
    }
}

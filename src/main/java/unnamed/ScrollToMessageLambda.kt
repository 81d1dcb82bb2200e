/*
 * Wraps a call to ChatFragment.highlightMessage with a fixed message position and fragment, so it
 * can run later as a no-argument function.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class ScrollToMessageLambda(
    private val targetMessagePosition: Int,
    private val fragment: ChatFragment
) : () -> Unit {

    override fun invoke() {
        ChatFragment.highlightMessage(targetMessagePosition, fragment)
    }
}

/*
 * Only asks the fragment to show its file-size-limit dialog, passing false and null.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

internal class ResetChatViewLambda(private val fragment: ChatFragment) {
    operator fun invoke() {
        fragment.showFileSizeLimitDialog(false, null)
    }
}

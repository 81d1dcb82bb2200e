/*
 * Click handler for ChatFragment views whose behaviour is chosen by the action code given at
 * construction. Code 0 starts a chat request thread and hides the banner when connected. Code 1
 * scrolls to a pending unread section or launches a smooth scroll. Code 2 attaches a layout
 * listener. Any other code enables chat input.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class ChatFragmentClickListener2(
    private val action: Int,
    private val fragment: ChatFragment
): View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                ChatFragment.DEFAULT_INT
                // When the connection is not CONNECTED, nothing happens and the banner stays
                // visible.
                if (FeatureFlagUtil.connectionState == ConnectionState3.CONNECTED) {
                    ChatRequestThread(
                        fragment.chat?.visitorid,
                        fragment.chat?.deptid,
                        fragment.chat?.chid,
                        ChatFragmentCallback(fragment, 0)
                    ).start()

                    // The banner is hidden as soon as the thread starts, without waiting for the
                    // callback.
                    fragment.chatViewHolder.bannerView.visibility = View.GONE
                }
            }
            1 -> {
                ChatFragment.DEFAULT_INT
                val layoutManager: LinearLayoutManager? = fragment.layoutManager
                // A null layout manager skips hiding and falls through to the scroll branch.
                if (layoutManager != null && layoutManager.Y0() == 0) {
                    ViewUtils.hide(v)
                } else {
                    fragment.chatViewHolder.chatRecyclerView.t0()
                    val value = fragment.recyclerLazy.value
                    // The last section is removed from the list, so it is consumed here: each
                    // click pops one section until the list is empty.
                    val unreadSection = if (value.items().isNotEmpty())
                        value.items().removeAt(value.items().size - 1)
                    else {
                        null
                    }
                    if (unreadSection != null) {
                        // Scrolls to the popped section's message and unread ckid, passing mode 2
                        // to scrollToMessage.
                        ChatFragment.scrollToMessage(
                            fragment,
                            unreadSection.messageId,
                            unreadSection.unreadCkid,
                            2
                        )
                    } else {
                        val recyclerView: RecyclerView = fragment.chatViewHolder.chatRecyclerView
                        // With no unread section left, a SmoothLandingScrollLambda on the chat
                        // list is launched in the fragment's lifecycle scope.
                        CoroutineLauncher.launch(
                            LifecycleScopes.scopeOf(fragment),
                            null,
                            null,
                            SmoothLandingScrollLambda(recyclerView, 0, false, null, null, null),
                            3
                        )
                    }
                }
            }
            2 -> {
                ChatFragment.DEFAULT_INT
                // Without a layout manager there is nothing to attach to, so the click does
                // nothing.
                if (fragment.layoutManager != null) {
                    fragment.attachLayoutListener()
                }
            }
            else -> {
                ChatFragment.DEFAULT_INT
                fragment.enableChatInput()
            }
        }
    }
}

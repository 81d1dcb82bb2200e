/*
 * Keeps the chat list at the bottom when its view shrinks. On each layout change it compares the
 * item view's measured height with the height stored last time. It scrolls to the bottom only when
 * the height dropped and either fragment flag is set. It then updates the empty state and stores
 * the new height for the next call.
 */
package unnamed

import android.view.View
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

class ChatRecyclerLayoutListener(
    private val chatFragment: ChatFragment,
    private val recyclerViewHeight: Ref.IntRef,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        with(chatFragment) {
            val currentHeight = chatViewHolder.itemView.measuredHeight
            val previousHeight = recyclerViewHeight.element
            LiveChatUtil.log(
                "ChatRecyclerView: previous height: $previousHeight, current height: $currentHeight, shouldScrollToBottom: $isCountZero, isLastItemCompletelyVisible: $isTextWatcherEnabled"
            )
            // For example, a change from 1800 to 1200 scrolls when either flag is true. A change
            // from 1200 to 1800, or no change, never scrolls.
            if (currentHeight < previousHeight && (isCountZero || isTextWatcherEnabled)) {
                LiveChatUtil.log("ChatRecyclerView: scrolling to bottom")
                scrollToBottom()
            }
            updateEmptyState()
            recyclerViewHeight.element = currentHeight
        }
    }

}

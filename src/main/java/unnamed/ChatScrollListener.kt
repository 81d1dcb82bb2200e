/*
 * ChatScrollListener re-evaluates chat list state on every scroll, reading and writing flags held
 * on the ChatFragment. When position 0 is reached it clears tracked items and may do a one-time
 * full-bottom scroll. It shows the banner once a pending position in chatSettings becomes visible,
 * and toggles the scroll-to-bottom button. After the first message load it requests older messages
 * when the last visible index reaches set points near the end. isClosedChatLoading links
 * successive scrolls, so only the first request is a bottom fetch.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

class ChatScrollListener(val chatFragment: ChatFragment) : RecyclerScrollListener() {

    /**
     * Refreshed from d1() on each scroll after the first message load; compared with itemCount to
     * decide whether older messages are requested.
     */
    var lastVisibleItem: Int = 0
    var itemCount: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        with(chatFragment) {
            val firstCompleteVisiblePosition = firstVisiblePosition
            // isCountZero is cleared after the first full-bottom scroll, so the scroll runs once
            // per time the flag is set.
            if (firstCompleteVisiblePosition == 0) {
                recyclerLazy.value.trackedItems.clear()
                if (isCountZero) {
                    scrollToFullBottom(recyclerView)
                    isCountZero = false
                }
            }

            if (isClosedChat) {
                if (isAttachmentsOpen) {
                    val chatView = chatViewHolder
                    chatView.containerView.viewTreeObserver.removeOnGlobalLayoutListener(backPressListener)
                    isAttachmentsOpen = false
                    isClosedChat = false
                }
            }
            chatSettings?.let {
                var startPosition = layoutManager?.c1()
                // A -1 from c1() counts as absent, so the chain falls back to d1() and then to 0;
                // e.g. c1() = -1 and d1() = 5 gives first = 5, and with d1() at NO_POSITION it
                // gives 0.
                if (startPosition == -1) {
                    startPosition = null
                }
                val first = startPosition ?: layoutManager?.d1()?.takeIf { it -> it != RecyclerView.NO_POSITION }
                ?: 0
                LiveChatUtil.log(
                    "$chatSettings ${layoutManager?.c1()} ${layoutManager?.Y0()} ${layoutManager?.d1()} "
                            + "${layoutManager?.b1()} final: $first $firstCompleteVisiblePosition"
                )

                // With no layoutManager the range collapses to 0..0, so only a pending position of
                // 0 can match here.
                val visibleRange = (layoutManager?.b1() ?: 0)..(layoutManager?.d1() ?: 0)
                val position = chatSettings
                // chatSettings is cleared after showing, so the banner shows once per pending
                // value; the second branch also catches a pending value equal to the computed
                // first position.
                if (position != null && position in visibleRange) {
                    bannerLayoutLazy.value.show()
                    chatSettings = null
                } else if (chatSettings == first) {
                    bannerLayoutLazy.value.show()
                    chatSettings = null
                }
            }

            if (adapter?.items?.size == 0 && firstCompleteVisiblePosition > 0) {
                // isRecyclerReady makes k(null, true) run only on the change from ready, while
                // g(null, true) runs on every other scroll.
                if (isRecyclerReady) {
                    isRecyclerReady = false
                    chatViewHolder.scrollToBottomButton.k(null, true)
                }
            } else {
                isRecyclerReady = true
                chatViewHolder.scrollToBottomButton.g(null, true)
            }

            if (chatViewModel.isMessagesReceivedAfterFirstApi()) {
                itemCount = layoutManager?.Q() ?: 0
                layoutManager?.G()
                lastVisibleItem = layoutManager?.d1() ?: 0
                val messages = chatViewModel.messagesStateFlow.value?.sortedBy { it.serverTime }
                val messageList = messages?.firstOrNull()

                // Older messages are requested only when the list is near its last items
                val syncData: ChatScrollListener? =
                    if (!chatViewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop &&
                        (chat?.visitorid != null || chat?.status == 7)
                    ) {
                        when (lastVisibleItem) {
                            // Only these exact indices trigger a fetch; with itemCount 50 that is
                            // lastVisibleItem 49 or 40, so a fling that skips both requests
                            // nothing.
                            itemCount - 1, itemCount - 10 -> {
                                val sequenceId = messageList?.sequenceId ?: -1L
                                // A known serverTime with sequence id unknown (-1) or above 1
                                // always fetches; otherwise the fetch is skipped while
                                // isClosedChatLoading is set.
                                if (messageList?.serverTime != null && (sequenceId == -1L || sequenceId > 1L)) {
                                    this@ChatScrollListener
                                } else if (isClosedChatLoading) null else this@ChatScrollListener
                            }
                            else -> null
                        }
                    } else {
                        null
                    }
                syncData?.let {
                    // The guard above ensures chat is non-null here, but chid must also be set or
                    // the !! throws; isBottomFetch is true only before the first request sets
                    // isClosedChatLoading.
                    chatViewModel.syncMessagesTranscript(
                        chat?.convID, chat?.visitorid, chat!!.chid!!,
                        chat?.rchatid,
                        serverTime = messageList?.serverTime,
                        isOpenMessage = chat?.status == 7,
                        isBottomFetch = !isClosedChatLoading,
                        position = MessageAlignment.Top
                    )
                    // Later requests from this fragment therefore go out with isBottomFetch false,
                    // and those that reach the else-if branch are suppressed.
                    isClosedChatLoading = true
                }
            }
            isFirstItemVisible = if (firstVisiblePosition == 0) true else false
        }
    }
}

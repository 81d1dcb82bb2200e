/*
 * Runs the click action chosen by the actionId fixed at construction, using the view holder's
 * message and listeners. Ids 0 to 4 each have their own branch, and any other id opens the options
 * for the message. Each branch does nothing when the listener it needs is null. Each branch casts
 * that listener to ChatFragment, so a listener of another type throws ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

class ChatActionClickListener(val chatController: MessageViewHolder, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> chatController.message?.let { message ->
                chatController.actionListener?.let { listener ->
                    val fragment = listener as ChatFragment
                    // Passes a MessageActionTask built from the message and fragment to kmi.F,
                    // together with ov6.t0(fragment).
                    kmi.F(ov6.t0(fragment), null, null, MessageActionTask(message, fragment, null), 3)
                }
            }
            1 -> {
                // isPending is cleared only once the skip is sent, so a click that only showed
                // the offline toast can be repeated.
                if (chatController.isPending) {
                    // This branch reads chatActionListener rather than actionListener, as branch 2
                    // also does.
                    chatController.chatActionListener?.let { listener ->
                        val fragment = listener as ChatFragment
                        if (isNetworkAvailable()) {
                            // Cleared before anything is sent, so later clicks on the same holder
                            // skip this whole block.
                            chatController.isPending = false
                            fragment.chatViewHolder.messageEditText?.let { editText ->
                                LiveChatUtil.hideKeyboard(editText)
                            }
                            // The draft is emptied and the last message time is set before
                            // syncing, so the synced conversation carries both.
                            fragment.salesIQChat?.setDraft("")
                            fragment.salesIQChat?.setLastmsgtime(currentTime())
                            ConversationSyncManager.syncConversation(fragment.salesIQChat)
                            fragment.chatViewHolder.messageEditText.setText("")
                            fragment.handleAction("-", Message.ActionType.Skip)
                        } else {
                            Toast.makeText(
                                fragment.context,
                                R.string.livechat_common_nointernet,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            // Unlike branch 1, this branch has no pending or network check, so every click sends a
            // skip.
            2 -> chatController.chatActionListener?.let {
                (it as ChatFragment).sendMessageWithResponse("-", Message.ActionType.Skip, "-", null)
            }
            3 -> chatController.message?.let { message ->
                chatController.actionListener?.let { listener ->
                    val fragment = listener as ChatFragment
                    if (message.replyTo?.uniqueID != null) {
                        val listHeight = fragment.chatViewHolder.messageListView.height -
                            fragment.chatViewHolder.messageListView.paddingBottom
                        val messageBottom = fragment.layoutManager
                            ?.findViewByPosition(fragment.messagesAdapter.getMessagePositionUID(message.uniqueID))
                            ?.bottom
                        val messageBottomOffset = messageBottom.orZero()
                        val replyScrollPositions = fragment.replyScrollPositions
                        // Stores how far the message's bottom sits above the list's visible
                        // bottom; for example, height 1000, bottom padding 40 and view bottom 700
                        // give 260.
                        val position = ReplyScrollPosition(message, listHeight - messageBottomOffset)
                        // Keeps at most three positions, dropping the oldest
                        if (replyScrollPositions.positions.size >= 3) {
                            // When three positions are already stored, a fourth click removes
                            // index 0 first, so the list stays at three.
                            replyScrollPositions.positions.removeAt(0)
                        }
                        replyScrollPositions.positions.add(position)
                        fragment.scrollToMessage(message.replyTo)
                    } else {
                        // Without a replied-to UID nothing is stored and no scroll happens; only a
                        // log line is written.
                        LiveChatUtil.log("Replied message UID must be non-null")
                    }
                }
            }
            4 -> chatController.actionListener?.let {
                (it as ChatFragment).attachLayoutListener()
            }
            else -> chatController.actionListener?.let {
                // Any id other than 0 to 4 lands here, and message must be non-null or the !!
                // throws.
                val message = chatController.message
                chatController.bindingAdapterPosition
                (it as ChatFragment).onOptionsSelected(message!!)
            }
        }
    }
}

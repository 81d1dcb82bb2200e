/*
 * Dispatches clicks from several list and drawer views through one listener. The integer kind
 * picks the handler and fixes the types that target and payload are cast to, so a mismatched pair
 * fails with a ClassCastException. Handlers cover canned replies, sender avatars, quoted replies,
 * masked images and navigation-drawer choices.
 */
package unnamed

import android.view.View
import androidx.navigation.Navigation
import com.zoho.salesiq.ChatTranscriptFragmentDirections
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.conversations.entities.DrawerItem
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.resources.entities.CannedReply

// Shared click listener; [kind] selects which handler runs for the given target and payload.
class ClickRouter(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kinds other than 1, 4, 5, 6 and 15 have no branch, so the click does nothing.
        when (kind) {
            1 -> {
                val holder = target as CannedReplyViewHolder
                val adapter = payload as CannedReplyAdapter
                // -1 is RecyclerView.NO_POSITION, which is reported once the holder is no longer
                // bound, so a click during removal or rebinding is dropped.
                if (holder.getBindingAdapterPosition() != -1) {
                    // Only Message and Category items react. A Message is handed over whole, while
                    // a Category is passed only as its id and name.
                    if (adapter.cannedReplies.get(holder.getBindingAdapterPosition()) is CannedReply.Message) {
                        if (adapter.clickListener != null) {
                            adapter.clickListener?.onCannedReplyMessageItemClick(
                                adapter.cannedReplies
                                    .get(holder.getBindingAdapterPosition()) as CannedReply.Message
                            )
                        }
                    } else if (adapter.cannedReplies.get(holder.getBindingAdapterPosition()) is CannedReply.Category) {
                        if (adapter.clickListener != null) {
                            adapter.clickListener?.onCategoryItemClick(
                                (adapter.cannedReplies
                                    .get(holder.getBindingAdapterPosition()) as CannedReply.Category).id,
                                (adapter.cannedReplies
                                    .get(holder.getBindingAdapterPosition()) as CannedReply.Category).name
                            )
                        }
                    }
                }
            }

            4 -> {
                val holder = target as MessageViewHolder2
                val adapter = payload as ChatMessageAdapter
                // The holder's position indexes the preview adapter's current list, so both must
                // describe the same rows.
                if (holder.getBindingAdapterPosition() < 0) return
                var id: String? = null
                val message = holder.previewAdapter.getCurrentList()
                    .get(holder.getBindingAdapterPosition()) as? TranscriptMessage.Message
                if (message?.sender != null) {
                    id = message.sender.id
                }
                // With no sender id, or with a bot sender, nothing happens.
                if (id == null) return
                if (message != null && message.sender != null && message.sender.isBot) return
                val operatorId = AppUtils.getUserIdByWmsId(id)
                // A zero result means the id matches no operator. In that case an id containing a
                // dollar sign is treated as a visitor, and any other id is ignored.
                if (operatorId != 0L) {
                    Navigation.findNavController(v).navigate(
                        ChatTranscriptFragmentDirections.actionChatTranscriptFragmentToOperatorProfileFragment(
                            operatorId
                        )
                    )
                } else if (id.contains("$", false)) {
                    adapter.longClickListener.onVisitorImageClicked()
                }
            }

            5 -> {
                val holder = target as MessageViewHolder2
                val replyTo = payload as TranscriptMessage.Message.ReplyTo
                var replyToIndex = -1
                for (i in holder.previewAdapter.getCurrentList().indices) {
                    val item = holder.previewAdapter.getCurrentList().get(i)
                    // Finds the first message with the quoted uid. A match at index 3 yields
                    // invoke(3, uid), and no match leaves -1, which is still passed on.
                    if ((item as? TranscriptMessage.Message)?.uid == replyTo.uid) {
                        replyToIndex = i
                        break
                    }
                }
                if (holder.onMessageAction != null) {
                    // The quoted uid must be non-null here, or the !! throws.
                    holder.onMessageAction.invoke(replyToIndex, replyTo.uid!!)
                }
            }

            6 -> {
                val imageMarkdownViewHolder = target as ImageMarkdownViewHolder
                val msg = payload as TranscriptMessage.Message
                val btnText = imageMarkdownViewHolder.buttonAction
                val progress = imageMarkdownViewHolder.progressAction
                // The button label doubles as state. While it shows the show-image text the image
                // is masked, so the click requests the unmasked message; otherwise the mask is
                // restored.
                if (btnText.getText().equals(v.getContext().getString(R.string.livechat_show_image))) {
                    progress.visibility = View.VISIBLE
                    btnText.setText("")
                    val mdActionListener = SwitchedCallback(imageMarkdownViewHolder, 17)
                    imageMarkdownViewHolder.listAdapter.longClickListener
                        .getMaskedMessage(msg, mdActionListener)
                } else {
                    btnText.setText(R.string.livechat_show_image)
                    imageMarkdownViewHolder.blurTextMask.blurEnabled = true
                    progress.visibility = View.GONE
                }
            }

            15 -> {
                val adapter = target as DrawerListAdapter
                val drawerItem = payload as DrawerItem
                // With no activity, the click is ignored and the selection is left unchanged.
                if (adapter.activity != null) {
                    MainActivity.onNavDrawerItemChosen(adapter.activity, v, drawerItem)
                    // These two entries are still acted on but never become the selected item.
                    if ((drawerItem != DrawerItem.HelpAndSupport) &&
                        (drawerItem != DrawerItem.ResolveNotifications)
                    ) {
                        adapter.setSelectedItem(drawerItem)
                    }
                }
            }
        }
    }
}

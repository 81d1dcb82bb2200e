package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.zoho.salesiq.domain.conversations.entities.Conversation

/**
 * The conversation list's diff: a row is the same conversation when its conversation id is, and
 * rebinds when any field of the conversation changed.
 */
class ConversationDiffCallback : DiffUtil.ItemCallback<Conversation>() {

    override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation): Boolean =
        oldItem.conversationId == newItem.conversationId

    override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation): Boolean =
        oldItem == newItem
}

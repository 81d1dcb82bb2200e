package unnamed

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.ItemConversationBinding
import com.zoho.salesiq.domain.conversations.entities.Conversation

/**
 * One row of ConversationsAdapter: the visitor's name, the reference id, the last message (the
 * visitor's question until a message arrives), when the conversation last changed and the unread
 * count (hidden at 0). A tap goes to the adapter's itemClickListener. [countDownTimer] is the
 * row's running timer, which the adapter cancels when the row leaves the window or is recycled.
 */
class ConversationViewHolder(
    private val adapter: ConversationsAdapter,
    val binding: ItemConversationBinding
) : RecyclerView.ViewHolder(binding.root) {

    var countDownTimer: CountDownTimer? = null

    fun bind(conversation: Conversation) {
        binding.txtVisitorName.text = conversation.visitor.name
        binding.txtReferenceId.text = "#" + conversation.referenceId
        binding.txtConversationMsg.text = conversation.lastMessageInfo?.text ?: conversation.question
        binding.txtConversationTime.text = DateUtils.getRelativeTimeSpanString(conversation.lastModifiedTime)
        binding.txtUnreadCount.visibility = if (conversation.unreadCount > 0) View.VISIBLE else View.GONE
        binding.txtUnreadCount.text = conversation.unreadCount.toString()
        updateCategory(conversation)
        binding.root.setOnClickListener { adapter.itemClickListener?.onItemClick(conversation) }
    }

    /** The category line names the group the conversation is listed under. */
    fun updateCategory(conversation: Conversation) {
        binding.txtCategory.text = binding.root.resources.getStringArray(R.array.conversation_categories)[conversation.category.ordinal]
    }
}

/*
 * Shows conversations in a RecyclerView, where a null entry in the submitted list stands for a
 * loading footer drawn with a progress indicator. A row fades and slides in the first time a
 * position lower than any bound before appears. A row also slides from its old place when its
 * conversation id is bound at a new position. Payloads of only "category_title" update the
 * category alone, and recycling or detaching clears row animations and countdown timers.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.databinding.ItemConversationBinding
import com.zoho.salesiq.databinding.ItemRecyclerProgressBinding
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment

class ConversationsAdapter(private val chatStatus: ConversationsFragment.ChatStatus): ListAdapter<Conversation, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = ConversationDiffCallback()
    }

    var onScrollListener: Function<Unit>? = null
    var onLoadMoreListener: Function<Unit>? = null
    var pendingPayloadPair: Pair<*, *>? = null
    var itemClickListener: ConversationClickListener? = null
    var chatActionListener: ((Conversation, ChatAction) -> Unit)? = null
    /**
     * Highest position that has played the entrance animation; starting at -1 lets position 0
     * animate on its first bind.
     */
    private var lastAnimatedPosition = -1
    /**
     * Last bound position per conversation id, used to detect moves; conversations with a null id
     * all share one entry.
     */
    private val conversationPositions = HashMap<Long?, Int>()

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null element marks the loading footer and gets view type 1, while real conversations
        // get the default type 0 from super.
        return if (currentList[position] == null) 1 else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = ItemRecyclerProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ConversationsProgressViewHolder(binding)
        } else {
            val binding = ItemConversationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ConversationViewHolder(this, binding)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ConversationViewHolder) {
            // Stops the countdown once the row leaves the screen so it does not keep updating a
            // detached view.
            holder.countDownTimer?.cancel()
            holder.countDownTimer = null
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // A view reused mid-animation would otherwise appear faded or shifted, so the animation is
        // cancelled and the view is reset to rest.
        holder.itemView.animate().cancel()
        holder.itemView.alpha = 1f
        holder.itemView.translationY = 0f
        if (holder is ConversationViewHolder) {
            holder.countDownTimer?.cancel()
            holder.countDownTimer = null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Conversation? = currentList[position]
        if (item == null) {
            val loadMoreHolder = (holder as ConversationsProgressViewHolder).binding
            loadMoreHolder.loadMoreButton.visibility = View.GONE
            loadMoreHolder.loadMoreProgress.visibility = View.VISIBLE
            return
        } else {
            val cvHolder = holder as ConversationViewHolder
            cvHolder.bind(item)
            val itemView = holder.itemView

            // For example, after positions 0 to 7 have animated, scrolling back to 3 only resets
            // alpha and offset.
            if (position > lastAnimatedPosition) {
                lastAnimatedPosition = position
                val animateDistance = AppUtils.dpToPixelsInt(24.0)
                itemView.alpha = 0f
                itemView.translationY = animateDistance.toFloat()
                itemView.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(250L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            } else {
                itemView.alpha = 1f
                itemView.translationY = 0f
            }

            // Runs after the entrance setup; if the conversation moved since its last bind, the
            // move animation cancels and replaces the entrance.
            animateItemPosition(holder.itemView, item, position)
            return
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val conversation = currentList[position]
        if (conversation != null &&
            holder is ConversationViewHolder &&
            payloads.isNotEmpty()) {

            // Full bind as soon as any payload is something other than a category title change
            for (payload in payloads) {
                if (payload != "category_title") {
                    holder.bind(conversation)
                    // Payload rebinds skip the entrance animation but still animate a move.
                    animateItemPosition(holder.itemView, conversation, position)
                    return
                }
            }

            // Only category title changes: update the category alone
            holder.updateCategory(conversation)
            animateItemPosition(holder.itemView, conversation, position)
        } else {
            // An empty payload list, a footer entry or another holder type falls back to super,
            // which performs a full bind through the two-argument overload.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun createTextBuilder(text: String): StringBuilder {
        if (text.length > 0) {
            return StringBuilderUtils.transform(StringBuilder(text))
        }
        return StringBuilder(text)
    }

    private fun animateItemPosition(view: View, conversation: Conversation, position: Int) {
        // put records the new position and returns the old one, so the map is updated even when
        // nothing animates.
        val id = conversation.conversationId

        // Get previous position
        val previousIndex = conversationPositions.put(id, position)

        // Animate only if position has changed
        if (previousIndex != null && previousIndex != position) {
            val animateDistance = AppUtils.dpToPixelsInt(20.0)

            view.animate().cancel()
            view.alpha = 0f

            // Direction: slide down if moving to later, slide up if moving earlier
            val translationStart = if (previousIndex > position) animateDistance else -animateDistance
            // Example: a move from 5 to 2 starts the row 20dp lower and slides it up; a move from
            // 2 to 5 starts it 20dp higher.
            view.translationY = translationStart.toFloat()

            view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }



}

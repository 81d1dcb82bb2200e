package unnamed

import android.view.View

/**
 * Long presses on a transcript message row (MessageViewHolder2): kind 0 on the content views,
 * kind 1 on the reply preview. Both open the message's long-press menu through the adapter.
 */
class MessageRowLongClickListener(private val holder: MessageViewHolder2, private val kind: Int) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            0, 1 -> holder.listAdapter.dispatchLongClick(holder.bindingAdapterPosition, holder.itemView, holder.placeholderPair)
        }
        // The press is consumed, as the older row holder's long-press did.
        return true
    }
}

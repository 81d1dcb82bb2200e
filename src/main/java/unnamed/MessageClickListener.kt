package unnamed

import android.view.View
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

/**
 * Clicks on a transcript message row (MessageViewHolder2): kinds 0 (the row) and 1 (the bubble)
 * retry a failed message, kind 2 (the "edited" label) opens the message's edit history.
 */
class MessageClickListener(private val holder: MessageViewHolder2, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0, 1 -> holder.handleMessageClick()
            else -> {
                val adapter = holder.listAdapter
                val pos = holder.bindingAdapterPosition
                // -1 while the holder is unbound; the list may have changed since the bind.
                if (pos >= 0 && pos < adapter.currentList.size) {
                    val msg = adapter.currentList[pos]
                    if (msg is TranscriptMessage.Message) {
                        adapter.longClickListener.onEditedClick(msg)
                    }
                }
            }
        }
    }
}

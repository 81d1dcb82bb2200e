/*
 * Serves as a single long-click listener for five screens, with kind choosing how target and
 * source are cast. The casts require both objects to match their kind; otherwise a
 * ClassCastException is thrown. Three branches copy text for the item at the holder's adapter
 * position. One branch delegates to the image editor and returns its result. The message branch
 * opens message actions.
 */
package unnamed

import android.view.View
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.media.databinding.FragmentZmediaImageEditBinding
import com.zoho.media.transcoding.ui.ImageEditFragment
import com.zoho.salesiq.logs.LogsFragment

class LongClickHandler(
    val kind: Int,
    val target: Any,
    val source: Any
) : View.OnLongClickListener {
    /**
     * Returning true consumes the long click.
     */
    override fun onLongClick(v: View): Boolean {
        when(kind) {
            0 -> {
                val adapter = target as AdvanceInfoAdapter
                val vh = source as AdvanceInfoViewHolder
                val pos = vh.bindingAdapterPosition
                // Copies the visitor info value at the holder's bound position.
                val item = adapter.items[pos] as VisitorInfo
                val value = item.value
                AppUtils.copyToClipboard(value)
                return true
            }
            1 -> {
                val fragment = target as ImageEditFragment
                val binding = source as FragmentZmediaImageEditBinding
                // This branch returns whatever the fragment's handler decides.
                return ImageEditFragment.handleLongClick(binding, fragment, v)
            }
            2 -> {
                val fragment = target as LogsFragment
                val holder = source as LogViewHolder
                val logs = fragment.logsList
                val pos = holder.bindingAdapterPosition
                // The entire log entry's toString output is copied.
                val l = logs[pos] as LogsFragment.Log
                val msg = l.toString()
                AppUtils.copyToClipboard(msg)
                return true
            }
            3 -> {
                val fragment = target as CardInputState
                val vh = source as MessageViewHolder
                val actionsListener = fragment.fragment
                // With no actions listener nothing is shown, but the click is still reported as
                // handled.
                if(actionsListener != null) {
                    val pos = vh.bindingAdapterPosition
                    val msgs = fragment.messages
                    val msg = msgs[pos] as Message
                    actionsListener.showMessageActions(msg)
                }
                return true
            }
            else -> {
                val adapter = target as SupportTicketInfoAdapter
                val holder = source as TicketInfoViewHolder
                // This branch uses adapterPosition, and it unescapes the ticket content before
                // copying it.
                val pos = holder.adapterPosition
                val list = adapter.items!!
                val item = list[pos] as TicketInfoItem
                val value = item.content
                val msg = AppUtils.toUnescapedString(value)
                AppUtils.copyToClipboard(msg)
                return true
            }
        }
    }

}

/*
 * Handles a long click on a row, dispatching on kind: 0 for conversation rows, any other value for
 * gallery items.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.media.picker.ui.adapters.GalleryAdapter
import com.zoho.media.picker.ui.fragments.GalleryFragment
import com.zoho.salesiq.domain.conversations.entities.Conversation

class ItemLongClickListener(
    val host: RecyclerView.Adapter<*>,
    val item: Any,
    val viewHolder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = when (kind) {
        0 -> {
            // These casts throw ClassCastException if host, item or viewHolder do not match the
            // types expected for this kind.
            val adapter = host as ConversationsAdapter
            val item = item as Conversation
            val vh = viewHolder as ConversationViewHolder
            adapter.onLoadMoreListener?.apply {
                // Without a listener nothing is called, yet the click is still consumed; missing
                // pending coordinates fall back to 0f.
                onItemLongClick(item, vh.itemView, adapter.pendingPayloadPair?.first ?: 0f, adapter.pendingPayloadPair?.second ?: 0f)
            }
            true
        }

        else -> {
            // Here the return value of handleLongClick decides whether the event is consumed.
            GalleryAdapter.handleLongClick(
                host as GalleryAdapter,
                item as GalleryFragment.GalleryItem,
                viewHolder as GalleryAdapter.GalleryViewHolder,
                v
            )
        }
    }


}

package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.databinding.ItemRecyclerProgressBinding

/** The loading footer row of ConversationsAdapter. */
class ConversationsProgressViewHolder(val binding: ItemRecyclerProgressBinding) : RecyclerView.ViewHolder(binding.root)

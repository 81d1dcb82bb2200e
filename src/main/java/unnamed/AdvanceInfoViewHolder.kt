package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.databinding.ItemAdvanceInfoBinding

/** A row of AdvanceInfoAdapter. */
class AdvanceInfoViewHolder(val adapter: AdvanceInfoAdapter, val binding: ItemAdvanceInfoBinding) :
    RecyclerView.ViewHolder(binding.root)

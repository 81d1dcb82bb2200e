package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.databinding.ItemCampaignBinding

/** A campaign row of CampaignsAdapter. */
class CampaignViewHolder(val adapter: CampaignsAdapter, val binding: ItemCampaignBinding) :
    RecyclerView.ViewHolder(binding.root)

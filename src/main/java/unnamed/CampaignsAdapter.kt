/*
 * Shows Campaign rows in a RecyclerView. onCreateViewHolder inflates an ItemCampaignBinding
 * without attaching it to the parent. onBindViewHolder fills that binding from the campaign at the
 * given position: the unescaped name and status, a time relative to server time, a click listener,
 * and an icon tinted with the theme colour. getItemCount reads the public campaigns list directly,
 * so whoever changes that list must also notify the adapter.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.ItemCampaignBinding
import com.zoho.salesiq.domain.visitorhistory.entities.Campaign
import com.zoho.salesiq.util.AppearancesUtil

class CampaignsAdapter(
    val campaigns: ArrayList<Campaign>
) : RecyclerView.Adapter<CampaignViewHolder>() {
    var campaignClickListener: CampaignClickListener? = null

    val stableIds: Boolean = true

    override fun getItemCount(): Int {
        return campaigns.size
    }

    override fun onBindViewHolder(
        holder: CampaignViewHolder,
        position: Int
    ) {
        val campaign = campaigns[position]
        with(holder.binding) {
            campaignTitle.text = AppUtils.toUnescapedString(campaign.name)
            campaignStatus.imeOptions = 16384
            campaignStatus.text = AppUtils.toUnescapedString(campaign.status)
            campaignTime.text = AppUtils.getRelativeTime(AppUtils.getServerTime(), campaign.time)

            // The listener captures this position and campaign at bind time, so a row clicked
            // after the list changes, but before the row is rebound, reports the old values.
            holder.itemView.setOnClickListener(
                ClickActionListener(
                    this@CampaignsAdapter,
                    position,
                    campaign
                )
            )


            // This is a case-insensitive prefix test: "Open" or "OPENED" gets the email icon, and
            // anything else, such as "Draft", gets the drafts icon.
            if (campaign.status.startsWith("open", true)) {
                val drawable = AppUtils.tintDrawable(
                    R.drawable.ic_outline_email_24_px,
                    Color.parseColor(AppearancesUtil.getThemeColor())
                )
                this.campaignIcon.setImageDrawable(drawable)
            } else {
                val drawable = AppUtils.tintDrawable(
                    R.drawable.ic_outline_drafts_24px,
                    Color.parseColor(AppearancesUtil.getThemeColor())
                )
                this.campaignIcon.setImageDrawable(drawable)
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): CampaignViewHolder {
        val binding = ItemCampaignBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return CampaignViewHolder(this, binding)
    }
}

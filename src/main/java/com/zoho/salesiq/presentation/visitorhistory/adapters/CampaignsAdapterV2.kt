/*
 * Shows a list of Campaign entries in a RecyclerView, one ItemCampaignBinding row per campaign.
 * Each row gets the name, status and relative time, plus an envelope or drafts icon tinted with
 * the theme color. The background depends on which screen owns the adapter. Row taps are forwarded
 * to an optional OnItemClickListener the host assigns after construction.
 */
package com.zoho.salesiq.presentation.visitorhistory.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.ItemCampaignBinding
import com.zoho.salesiq.domain.visitorhistory.entities.Campaign
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.SalesIQUtil

/**
 * The items list is public and mutable; changing it does not refresh rows unless the caller also
 * calls one of RecyclerView's notify methods.
 */
class CampaignsAdapterV2(
    var items: ArrayList<Campaign>,
    private val isvisitorhistoryactivity: Boolean
) : RecyclerView.Adapter<CampaignsAdapterV2.MyViewHolder>() {

    /**
     * When this is null, taps on a row do nothing.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = ItemCampaignBinding.inflate(inflater, parent, false)
        return MyViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val campaign = items[position]

        holder.viewBinding.campaignTitle.text = SalesIQUtil.getString(campaign.name)

        holder.viewBinding.campaignStatus.imeOptions = 16384

        holder.viewBinding.campaignStatus.text = SalesIQUtil.getString(campaign.status)

        // The campaign time is rendered relative to the current time, which is read again on every
        // bind.
        holder.viewBinding.campaignTime.text =
            SalesIQUtil.getTimeConvention(SalesIQUtil.getCurrentTime(), campaign.time)

        // Position and campaign are captured when the row is bound, so the listener receives the
        // values from the most recent bind of this holder.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onCampaignClick(position, campaign)
        }

        // The status check ignores case, so "Open" and "OPEN" both get the envelope icon; any
        // other status, including an empty one, gets the drafts icon.
        if (campaign.status.equals("open", true)) {

            val icon = SalesIQUtil.changeDrawableColor(
                holder.itemView.context,
                R.drawable.ic_outline_email_24_px,
                Color.parseColor(AppearancesUtil.getThemeColor())
            )

            holder.viewBinding.campaignIcon.setImageDrawable(icon)

        } else {

            val icon = SalesIQUtil.changeDrawableColor(
                holder.itemView.context,
                R.drawable.ic_outline_drafts_24px,
                Color.parseColor(AppearancesUtil.getThemeColor())
            )

            holder.viewBinding.campaignIcon.setImageDrawable(icon)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The background is set once when the holder is created, because isvisitorhistoryactivity is
     * fixed for the adapter's lifetime and rebinding never changes it.
     */
    inner class MyViewHolder(val viewBinding: ItemCampaignBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            if (isvisitorhistoryactivity) {
                viewBinding.campaignParent.setBackgroundColor(
                    SalesIQUtil.getColorAttribute(
                        itemView.context,
                        R.attr.colorPrimary
                    )
                )
            } else {
                viewBinding.campaignParent.setBackgroundColor(
                    SalesIQUtil.getColorAttribute(
                        itemView.context,
                        R.attr.colorPrimaryDark
                    )
                )
            }
        }
    }

    /**
     * The host implements this to react to taps, receiving the adapter position together with the
     * tapped Campaign.
     */
    interface OnItemClickListener {
        fun onCampaignClick(position: Int, campaign: Campaign)
    }
}

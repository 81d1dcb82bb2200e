package unnamed

import com.zoho.salesiq.domain.visitorhistory.entities.Campaign

/** Told which campaign row was tapped (CampaignsAdapter). */
interface CampaignClickListener {
    fun onCampaignClick(position: Int, campaign: Campaign)
}

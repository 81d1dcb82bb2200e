/*
 * Forwards a click to the campaignClickListener of a CampaignsAdapter, passing the position and
 * Campaign captured at construction.
 */
package unnamed

import android.view.View
import com.zoho.salesiq.domain.visitorhistory.entities.Campaign

/**
 * type records which constructor ran: 0 campaign adapter.
 * onClick casts target and value by it.
 */
class ClickActionListener : View.OnClickListener {
    @JvmField val target: Any?
    @JvmField val position: Int
    @JvmField val type: Int
    @JvmField val value: Any?

    constructor(adapter: CampaignsAdapter?, position: Int, campaign: Campaign) {
        this.target = adapter
        this.position = position
        this.value = campaign
        this.type = 0
    }

    override fun onClick(view: View?) {
        // The only constructor sets type to 0; any other value would fall through and do nothing.
        when (type) {
            0 -> {
                val adapter = target as CampaignsAdapter
                val campaign = value as Campaign
                val listener = adapter.campaignClickListener
                // If the adapter has no campaignClickListener, the click is ignored.
                if (listener != null) {
                    listener.onCampaignClick(position, campaign)
                }
            }
        }
    }
}

package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit

/**
 * Opens the company's profile on a network from the company card (VisitorInfoAdapter2): network 0
 * facebook, 1 twitter, 2 linkedin, 3 crunchbase, each the site's base plus the stored handle.
 */
class SocialLinkClickListener(
    private val company: Clearbit.Company,
    private val holder: RecyclerView.ViewHolder,
    private val network: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = when (network) {
            0 -> "https://facebook.com/" + company.facebook?.handle
            1 -> "https://twitter.com/" + company.twitter?.handle
            2 -> "https://www.linkedin.com/" + company.linkedin?.handle
            else -> "https://www.crunchbase.com/" + company.crunchbase?.handle
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        holder.itemView.context.startActivity(intent)
    }
}

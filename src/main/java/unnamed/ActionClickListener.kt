/*
 * Handles taps on a visitor-info row by branching on actionType: 0 opens email, 1 opens the phone
 * dialer, 2 opens the live CRM info screen, and any other value opens the campaign screen. The
 * item's payload means something different in each branch. Navigation branches cast it to a Bundle
 * of screen arguments, while the dial branch reads it as the phone number.
 */
package unnamed

import androidx.navigation.Navigation
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import unnamed.VisitorInfoAdapter2.VisitorInfoViewHolder
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil

class ActionClickListener(
    private val holder: VisitorInfoViewHolder,
    private val item: ClearbitCompanyState,
    private val actionType: Int
) : View.OnClickListener {
    /**
     * Takes the item before the holder and forwards both to the primary constructor unchanged.
     */
    constructor(
        item: ClearbitCompanyState,
        holder: VisitorInfoViewHolder,
        actionType: Int
    ) : this(holder, item, actionType)

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val email: String
                // A Bundle payload is passed as arguments to the in-app email screen; any other
                // payload is treated as an address.
                if(item.payload is Bundle){
                    Navigation.findNavController(holder.itemView).navigate(R.id.emailFragmentV2, item.payload as Bundle, null)
                }
                else {
                    email = AppUtils.toUnescapedString(item.payload)
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:$email")
                    intent.putExtra(Intent.EXTRA_EMAIL, email)
                    try {
                        holder.itemView.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }

            1 -> {
                val logParams: HashMap<String, String> = HashMap()
                logParams["from"] = "Visitor info"
                ZAnalyticsUtil.setCustomLog("PHONE CALL", logParams)
                // A null payload takes the toast path, but a non-null payload that is not a String
                // throws ClassCastException here.
                val phone = item.payload as String?
                if (phone != null) {
                    var uri = "tel:"
                    // Surrounding spaces are trimmed before joining, so a payload of " 555 "
                    // becomes tel:555.
                    uri = UiUtilHelpers.concatTwoStrings(uri, phone.trim().toString())
                    val secondIntent = Intent(Intent.ACTION_DIAL)
                    secondIntent.data = Uri.parse(uri)
                    try {
                        holder.itemView.context.startActivity(secondIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                } else {
                    // With no number to dial, the row shows a short message instead of opening the
                    // dialer.
                    Toast.makeText(
                        SalesIQApplication.getAppContext(), holder.itemView.context
                            .getString(R.string.visitordetails_nophonenumber), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                Navigation.findNavController(holder.itemView).navigate(R.id.liveCrmInfoFragment, item.payload as Bundle, null)
            }

            else -> {
                // Every actionType other than 0, 1 and 2 reaches this branch.
                Navigation.findNavController(holder.itemView).navigate(R.id.viewCampaignFragment, item.payload as Bundle, null)
            }
        }
    }

}

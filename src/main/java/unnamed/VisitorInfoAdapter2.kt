/*
 * Shows a list of ClearbitCompanyState items in a RecyclerView using several row layouts.
 * getItemViewType derives a type from each item's state, and onCreateViewHolder inflates the
 * matching binding into a typed holder. onBindViewHolder then recomputes the type, casts the
 * holder back and fills it as a company card, a potential amount with closing date, or a detail
 * row. In the detail row, retries and forceRefresh decide the text style, action icon and click
 * target, and statusCode with fromCache decides a source icon. Since holders are reused, binding
 * resets listeners, visibility and images that an earlier item may have left.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.rolesandpermissions.datasources.local.PermissionsUtil
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.databinding.ItemClearbitVinfoBinding
import com.zoho.salesiq.databinding.ItemCompanyinfoBinding
import com.zoho.salesiq.databinding.ItemPotentialBinding
import com.zoho.salesiq.databinding.ItemVisitorInfoBinding

import java.util.ArrayList
import java.util.Locale

/**
 * Each element of visitorInfoItems must be a ClearbitCompanyState. getItemViewType and
 * onBindViewHolder cast it without checking, so any other element throws ClassCastException.
 */
class VisitorInfoAdapter2(
    activity: FragmentActivity?,
    var visitorInfoItems: MutableList<ClearbitCompanyState>,
    val compact: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The drawable id tinted with the colour hexColor ("#RRGGBB"). */
    private fun getColoredDrawable(id: Int, hexColor: String) = AppUtils.tintDrawable(id, Color.parseColor(hexColor))

    /**
     * Holds only the root view; no binding is kept, and its branch in onBindViewHolder fills
     * nothing.
     */
    class ClearbitViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class CompanyInfoViewHolder(val adapter: VisitorInfoAdapter2, val binding: ItemCompanyinfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Unlike the company and detail holders, it keeps no adapter reference, only its binding.
     */
    class PotentialViewHolder(val binding: ItemPotentialBinding) : RecyclerView.ViewHolder(binding.root)

    class VisitorInfoViewHolder(val adapter: VisitorInfoAdapter2, val binding: ItemVisitorInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return visitorInfoItems.size
    }

    /**
     * Checks run in order and stop at the first match, so this only returns 1, 2 or 4, the values
     * of VIEW_TYPE_DETAIL, VIEW_TYPE_COMPANY and VIEW_TYPE_POTENTIAL. An item whose company is
     * valid is type 2 even when isLoaded is also true. A loaded item without a valid company is 4,
     * and anything else, including a null company, is 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (visitorInfoItems[position] as ClearbitCompanyState).let { item ->
                item.company?.isValid() == true
            } -> 2
            (visitorInfoItems[position] as ClearbitCompanyState).let { item ->
                item.isLoaded
            } -> 4
            else -> 1
        }
    }

    /**
     * The type is read again from getItemViewType, which is the value onCreateViewHolder got for
     * this position. Each cast below therefore matches the holder class inflated for it, as long
     * as the item has not changed state since. data is read once here and used by the potential
     * and detail branches.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var item = visitorInfoItems[position] as ClearbitCompanyState
        val data = item.data
        when (getItemViewType(position)) {
            VIEW_TYPE_CLEARBIT -> {
                holder as ClearbitViewHolder
            }
            VIEW_TYPE_COMPANY -> {
                var companyHolder = holder as CompanyInfoViewHolder;
                val binding = companyHolder.binding
                // The company card needs a non-null company; without one the method returns and
                // leaves the holder's views as they were.
                val company = item.company ?: return
                // With a logo, Glide loads it into the image view. Without one, clear cancels any
                // load still pending for this recycled view before the themed placeholder is set,
                // so an earlier row's logo cannot arrive over it.
                company?.logo?.let {
                    Glide
                        .with(binding.companyLogo.context)
                        .load(it)
                        .into(binding.companyLogo)
                } ?: run {
                    Glide.with(binding.companyLogo.context).clear(binding.companyLogo)
                    binding.companyLogo.setImageResource(if (AppUtils.isDarkTheme()) R.drawable.ic_company_dark else R.drawable.ic_company)
                }
                // legalName wins over name; when both are null the title is not set here.
                if (company?.legalName != null) {
                    binding.companyName.text = company.legalName
                } else if (company.name != null) {
                    binding.companyName.text = company.name
                }
                if (company.description != null) {
                    binding.companyDesc.visibility = View.VISIBLE
                    binding.companyDesc.text = company.description
                    (binding.companyDesc.post{
                        var line = companyHolder.binding.companyDesc.getLayout().getEllipsisCount(companyHolder.binding.companyDesc.getLineCount() - 1)
                        if(line > 0) {
                            companyHolder.binding.deschead.visibility = View.VISIBLE
                        }else{
                            companyHolder.binding.deschead.visibility = View.GONE
                        }
                    }
                    )

                } else {
                    binding.companyDesc.visibility = View.GONE
                    binding.deschead.visibility = View.GONE
                }
                // Only fuzzy == true shows companyPrediction; false and null hide it.
                if (company?.fuzzy == true) {
                    binding.companyPrediction.visibility = View.VISIBLE
                } else {
                    binding.companyPrediction.visibility = View.GONE
                }
                // Each of the four social icons is shown only when its handle is non-null. Each
                // listener gets the company, the holder and an index: 0 Facebook, 1 Twitter, 2
                // LinkedIn, 3 Crunchbase. The GONE branches hide icons that a recycled holder
                // showed for an earlier company.
                if (company?.facebook?.handle != null) {
                    binding.sourceLogoFb.visibility = View.VISIBLE
                    binding.sourceLogoFb.setOnClickListener(SocialLinkClickListener(company, companyHolder, 0))
                } else {
                    binding.sourceLogoFb.visibility = View.GONE
                }
                if (company?.twitter?.handle != null) {
                    binding.sourceLogoTwtr.visibility = View.VISIBLE
                    binding.sourceLogoTwtr.setOnClickListener(SocialLinkClickListener(company, companyHolder, 1))
                } else {
                    binding.sourceLogoTwtr.visibility = View.GONE
                }
                if (company?.linkedin?.handle != null) {
                    binding.sourceLogoIn.visibility = View.VISIBLE
                    binding.sourceLogoIn.setOnClickListener(SocialLinkClickListener(company, companyHolder, 2))
                } else {
                    binding.sourceLogoIn.visibility = View.GONE
                }
                if (company?.crunchbase?.handle != null) {
                    binding.sourceLogoCb.visibility = View.VISIBLE
                    binding.sourceLogoCb.setOnClickListener(SocialLinkClickListener(company, companyHolder, 3))
                } else {
                    binding.sourceLogoCb.visibility = View.GONE
                }
            }
            VIEW_TYPE_POTENTIAL -> {
                var potentialViewHolder = holder as PotentialViewHolder;
                val binding = potentialViewHolder.binding
                // Type 4 rows require item.data to be a CrmPotential; any other value throws
                // ClassCastException here.
                val crmPotential = data as com.zoho.salesiq.domain.visitorhistory.entities.CrmPotential
                // Amounts from 1000 up are passed as a Double to formatShortNumber, and smaller
                // ones print as they are. So 999 shows as "999", while 1500 goes through the
                // formatter as 1500.0.
                if (crmPotential.amount >= 1000) {
                    binding.potentialValue.text =
                        AppUtils.formatShortNumber(
                            0,
                            crmPotential.amount.toDouble()
                        )
                } else {
                    binding.potentialValue.text = crmPotential.amount.toString()
                }
                binding.closingDate.text =
                    AppUtils.formatDayMonth(
                        crmPotential.closingDate
                    )
            }
            else -> {
                val visitorInfoViewHolder = holder as VisitorInfoViewHolder;
                // Cases 5 and 6 below set a row-level click listener; clearing it first keeps a
                // reused holder from firing an earlier item's action.
                visitorInfoViewHolder.itemView.setOnClickListener(null)

                visitorInfoViewHolder.binding.let { b ->
                    b.primaryItemHeadingText.text = item.domain
                    // The text is data's string form with HTML entities unescaped; it is built
                    // even when the SpannableString path below uses data directly.
                    val primaryItemText = AppUtils.unescapeHtml(data.toString())
                    b.actionicon.visibility = View.GONE
                    // Expired items allow five lines and others one; forceRefresh case 1 below
                    // lifts the limit to Integer.MAX_VALUE.
                    if(item.isExpired){
                        b.primaryItemText.setMaxLines(5)
                    }else{
                        b.primaryItemText.setMaxLines(1)

                    }

                    // retries selects how the row acts: 1 makes the whole text a link and 2 shows
                    // plain text that swallows taps. 3 adds a call icon and 4 an email icon. 5
                    // shows an arrow with a row click, and 6 a campaign icon with a touch
                    // background and row click. Any other value sets neither the text nor
                    // actioniconLayout's visibility.
                    if (item.forceRefresh) {
                        var retries = item.retries;
                        var cta = item.payload;
                        when (retries) {
                            1 -> {
                                b.actioniconLayout.visibility = View.GONE
                                // Both spans cover the whole text: LinkClickSpan2 gets code 5 and
                                // the payload, and the foreground span paints the text in the
                                // theme colour. LinkMovementMethod is what routes taps on the text
                                // to the click span.
                                val s = SpannableString(primaryItemText)
                                s.setSpan(LinkClickSpan2(5,cta,visitorInfoViewHolder),0,s.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                s.setSpan(ForegroundColorSpan(Color.parseColor(ThemeManager.getThemeColor())),0,s.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                b.primaryItemText.setMaxLines(Integer.MAX_VALUE)
                                b.primaryItemText.setText(s)
                                b.primaryItemText.setMovementMethod(LinkMovementMethod.getInstance())
                            }
                            2 -> {
                                b.actioniconLayout.visibility = View.GONE
                                b.primaryItemText.setText(primaryItemText)
                                // This adapter has no item listener, so a tap is taken and does
                                // nothing further.
                                b.primaryItemText.setOnClickListener { }
                            }
                            3 -> {
                                // actioniconLayout is made visible before the telephony check, and
                                // the call listener is built with the item first and code 1.
                                b.actioniconLayout.visibility = View.VISIBLE
                                b.primaryItemText.setText(primaryItemText)
                                // The call icon is shown only on devices with telephony. Without
                                // it, actioniconLayout is hidden.
                                if(AppUtils.hasTelephony()){
                                    b.actionicon.visibility = View.VISIBLE
                                    var drawable = AppUtils.tintDrawable(R.drawable.ic_outline_call_24px,Color.parseColor(ThemeManager.getThemeColor()));
                                    b.actionicon.setImageDrawable(drawable)
                                    b.actioniconLayout.setOnClickListener(ActionClickListener(item,visitorInfoViewHolder,1));
                                }else{
                                    b.actioniconLayout.visibility = View.GONE
                                    b.actionicon.visibility = View.GONE
                                }
                            }
                            4 -> {
                                b.primaryItemText.setText(primaryItemText)
                                // The email icon and its listener, with code 0, appear only when
                                // the follow-up mail permission for contacts is enabled; otherwise
                                // both views are hidden.
                                if(PermissionsUtil.isSubCategoryEnabled(PermissionsCategory.CONTACTS, PermissionsSubCategory.CONTACT_SEND_FOLLOWUP_MAIL)){
                                    b.actioniconLayout.visibility = View.VISIBLE
                                    b.actionicon.visibility = View.VISIBLE
                                    var drawable = AppUtils.tintDrawable(R.drawable.ic_outline_email_24_px,Color.parseColor(ThemeManager.getThemeColor()));
                                    b.actionicon.setImageDrawable(drawable)
                                    b.actioniconLayout.setOnClickListener(ActionClickListener(item,visitorInfoViewHolder,0));
                                }else{
                                    b.actioniconLayout.visibility = View.GONE
                                    b.actionicon.visibility = View.GONE
                                }
                            }
                           5 -> {
                                b.actioniconLayout.visibility = View.GONE
                                b.actionicon.visibility = View.VISIBLE
                                b.actionicon.setImageResource(R.drawable.ic_action_next)
                                // The arrow drawable is tinted with the theme colour through a
                                // SRC_ATOP filter, and the whole row, not actioniconLayout,
                                // receives the click with code 2.
                                b.actionicon.drawable.setColorFilter(PorterDuffColorFilter(Color.parseColor(ThemeManager.getThemeColor()), PorterDuff.Mode.SRC_ATOP))
                                b.primaryItemText.setText(primaryItemText)
                                visitorInfoViewHolder.itemView.setOnClickListener(ActionClickListener(visitorInfoViewHolder,item,2));
                            }
                            6 -> {
                                b.actioniconLayout.visibility = View.GONE
                                b.actionicon.visibility = View.VISIBLE
                                var drawable = AppUtils.tintDrawable(R.drawable.ic_campaign_icon,Color.parseColor(ThemeManager.getThemeColor()));
                                b.actionicon.setImageDrawable(drawable)
                                var outValue = TypedValue()
                                // selectableItemBackground is resolved against the application
                                // context's theme, and its resource id gives the row a touch
                                // feedback background before the row listener with code 3 is set.
                                SalesIQApplication.getAppContext().theme.resolveAttribute(
                                    android.R.attr.selectableItemBackground,
                                    outValue,
                                    true
                                )
                                visitorInfoViewHolder.itemView.setBackgroundResource(outValue.resourceId)
                                b.primaryItemText.setText(primaryItemText)
                                visitorInfoViewHolder.itemView.setOnClickListener(ActionClickListener(visitorInfoViewHolder,item,3));
                            }
                            else -> {}
                        }
                    } else {
                        b.actioniconLayout.visibility = View.GONE
                        // A SpannableString is set as is so its spans survive; unescaping its
                        // toString() would drop them.
                        if (data is SpannableString) {
                            b.primaryItemText.setText(data)
                        } else {
                            b.primaryItemText.setText(primaryItemText)
                        }
                    }

                    val statusCode = item.statusCode
                    // A source icon appears only for cached items with a status code; otherwise
                    // the image is hidden.
                    if(statusCode!=null && item.fromCache){
                        // Source icon by referral type; search engines and social networks are matched in the text
                        val contentImage = when(statusCode){
                            3-> {
                                when {
                                    primaryItemText == null -> null
                                    primaryItemText.lowercase(Locale.getDefault()).contains("google") -> getColoredDrawable(R.drawable.ic_google,"#888888")
                                    primaryItemText.lowercase(Locale.getDefault()).contains("yahoo") -> getColoredDrawable(R.drawable.ic_yahoo,"#888888")
                                    primaryItemText.lowercase(Locale.getDefault()).contains("aol") -> getColoredDrawable(R.drawable.ic_aol,"#888888")
                                    primaryItemText.lowercase(Locale.getDefault()).contains("ask") -> getColoredDrawable(R.drawable.ic_ask,"#888888")
                                    primaryItemText.lowercase(Locale.getDefault()).contains("baidu") -> getColoredDrawable(R.drawable.ic_baidu,"#888888")
                                    primaryItemText.lowercase(Locale.getDefault()).contains("bing") -> getColoredDrawable(R.drawable.ic_bing,"#888888")
                                    else -> null
                                }
                            }
                            1-> {
                                getColoredDrawable(R.drawable.ic_direct,"#888888")
                            }
                            5-> {
                                getColoredDrawable(R.drawable.ic_adwords,"#888888"
                                )
                            }
                            2-> {
                                getColoredDrawable(R.drawable.ic_share_referral,"#888888"
                                )
                            }
                            4-> {
                                getColoredDrawable(R.drawable.ic_campaign_icon,"#888888"
                                )
                            }
                            6-> {
                                when {
                                    primaryItemText == null -> null
                                    // lowercase() without an argument uses the invariant locale,
                                    // unlike the code 3 branch. Order matters here too:
                                    // "plus.google.com" misses twitter and facebook and matches
                                    // google.
                                    primaryItemText.lowercase().contains("twitter") -> getColoredDrawable(R.drawable.ic_x_logo,"#888888")
                                    primaryItemText.lowercase().contains("facebook") -> getColoredDrawable(R.drawable.ic_facebook,"#888888")
                                    primaryItemText.lowercase().contains("google") -> getColoredDrawable(R.drawable.ic_google,"#888888")
                                    primaryItemText.lowercase().contains("pinterest") -> getColoredDrawable(R.drawable.ic_pinterest,"#888888")
                                    primaryItemText.lowercase().contains("reddit") -> getColoredDrawable(R.drawable.ic_reddit,"#888888")
                                    primaryItemText.lowercase().contains("linkedin") -> getColoredDrawable(R.drawable.ic_linkedin,"#888888")
                                    primaryItemText.lowercase().contains("youtube") -> getColoredDrawable(R.drawable.ic_youtube,"#888888")
                                    primaryItemText.lowercase().contains("quora") -> getColoredDrawable(R.drawable.ic_quora,"#888888")
                                    primaryItemText.lowercase().contains("bing") -> getColoredDrawable(R.drawable.ic_bing,"#888888")
                                    else -> null
                                }
                            }
                            7-> {
                                getColoredDrawable(R.drawable.ic_telegram,"#888888"
                                )
                            }
                            else->null
                        }
                        // A null result is set too, clearing an earlier item's icon before the
                        // view is hidden.
                        b.contentImage.setImageDrawable(contentImage)
                        if(contentImage != null) {
                            b.contentImage.visibility = View.VISIBLE
                        }else{
                            b.contentImage.visibility = View.GONE
                        }
                    }else{
                        b.contentImage.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * viewType comes from getItemViewType. Any type not listed here gets the detail layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each binding is inflated with attachToRoot false because RecyclerView adds the item view
        // to the parent itself.
        when (viewType) {
            VIEW_TYPE_CLEARBIT -> {
                val binding = ItemClearbitVinfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ClearbitViewHolder(binding.root);
            }
            VIEW_TYPE_COMPANY ->  {
                val binding = ItemCompanyinfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CompanyInfoViewHolder(this, binding)
            }
            VIEW_TYPE_POTENTIAL -> {
                val binding = ItemPotentialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PotentialViewHolder(binding)
            }
            else -> {
                val binding = ItemVisitorInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return VisitorInfoViewHolder(this, binding)
            }
        }
    }

    /**
     * The values match the literals returned by getItemViewType: 1 detail, 2 company, 4 potential.
     */
    companion object {
        const val VIEW_TYPE_DETAIL = 1
        const val VIEW_TYPE_COMPANY = 2
        const val VIEW_TYPE_CLEARBIT = 3
        const val VIEW_TYPE_POTENTIAL = 4
    }
}

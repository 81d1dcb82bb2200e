/*
 * Feeds a RecyclerView with visitor detail rows, picking one of four row layouts for each item and
 * binding it through a matching view holder. getItemViewType inspects the VisitorInfoItem at a
 * position, onCreateViewHolder inflates the binding for that type, and onBindViewHolder works out
 * the same type again to cast the holder and call its bindItem. Plain key/value rows can become
 * web links, dial or mail actions, or navigation to other screens. Company and person rows show
 * profile links and a trimmed description. The whole list is swapped through changeData, and taps
 * on previous-chat rows go to the optional itemClickListener.
 */
package com.zoho.salesiq.presentation.visitorhistory.adapters

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil
import com.zoho.salesiq.databinding.ItemClearbitVinfoBinding
import com.zoho.salesiq.databinding.ItemCompanyinfoBinding
import com.zoho.salesiq.databinding.ItemPotentialBinding
import com.zoho.salesiq.databinding.ItemVisitorInfoBinding
import com.zoho.salesiq.domain.visitorhistory.entities.CrmPotential
import com.zoho.salesiq.presentation.visitorhistory.models.VisitorInfoItem
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.SalesIQUtil

import java.util.Locale

/**
 * isvisitorhistory is read only in the init blocks of the plain and company holders, so it takes
 * effect when a holder is created, not when it is bound. visitorInfoItems is reassigned by
 * changeData, which is why it is a var.
 */
class VisitorInfoAdapter(
    private var activity: Activity,
    private var visitorInfoItems: ArrayList<VisitorInfoItem>,
    private var isvisitorhistory: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional. While it is null, taps on PREVIOUS_CHAT rows do nothing. Bound rows read it at tap
     * time, not at bind time, so setting it after binding still takes effect.
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * These values only need to differ from each other. They tie getItemViewType to the layout
     * chosen in onCreateViewHolder and to the cast in onBindViewHolder.
     */
    companion object {
        private const val TYPE_VISITOR_INFO = 1
        private const val TYPE_COMPANY_INFO = 2
        private const val TYPE_CLEARBIT_VINFO = 3
        private const val TYPE_POTENTIAL_INFO = 4
    }

    /**
     * Any viewType not listed falls through to the plain visitor row, matching the else branch of
     * getItemViewType. Each binding is inflated with attachToRoot false because RecyclerView
     * attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COMPANY_INFO -> {
                val binding = ItemCompanyinfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CompanyInfoViewHolder(binding)
            }

            TYPE_CLEARBIT_VINFO -> {
                val binding = ItemClearbitVinfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ClearbitVInfoViewHolder(binding)
            }

            TYPE_POTENTIAL_INFO -> {
                val binding = ItemPotentialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PotentialInfoViewHolder(binding)
            }

            else -> {
                val binding = ItemVisitorInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VisitorInfoViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return visitorInfoItems.size
    }

    /**
     * The checks run in order. An item with a company wins over one with a user, and both win over
     * isPotential. For example, company null, user set and isPotential true gives
     * TYPE_CLEARBIT_VINFO, and isPotential is never consulted.
     */
    override fun getItemViewType(position: Int): Int {
        val item = visitorInfoItems[position]
        return when {
            item.containsCompany() -> TYPE_COMPANY_INFO
            item.containsUser() -> TYPE_CLEARBIT_VINFO
            item.isPotential -> TYPE_POTENTIAL_INFO
            else -> TYPE_VISITOR_INFO
        }
    }

    /**
     * The type is worked out again from the same item, so the cast matches the holder that
     * onCreateViewHolder built for it. This holds only while the list has not changed without a
     * notify call in between.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = visitorInfoItems[position]

        when (getItemViewType(position)) {
            TYPE_COMPANY_INFO -> {
                (holder as VisitorInfoAdapter.CompanyInfoViewHolder).bindItem(item)
            }

            TYPE_CLEARBIT_VINFO -> {
                (holder as VisitorInfoAdapter.ClearbitVInfoViewHolder).bindItem(item)
            }

            TYPE_POTENTIAL_INFO -> {
                (holder as VisitorInfoAdapter.PotentialInfoViewHolder).bindItem(item)
            }

            else -> {
                (holder as VisitorInfoViewHolder).bindItem(item)
            }
        }
    }

    /**
     * Stores the passed list reference without copying it, so later edits to that list reach the
     * adapter but need another notify call to redraw. notifyDataSetChanged rebinds every visible
     * row.
     */
    fun changeData(visitorInfoItems: ArrayList<VisitorInfoItem>) {
        this.visitorInfoItems = visitorInfoItems
        notifyDataSetChanged()
    }

    /**
     * Binds one key/value row. Holders are reused, so bindItem first drops click listeners and
     * clickability left by an earlier item before the branch for the new item adds its own.
     */
    inner class VisitorInfoViewHolder(private val viewBinding: ItemVisitorInfoBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // Colors the row background with the theme's colorPrimary, resolved once per holder
            // from the application context.
            if (isvisitorhistory) {
                viewBinding.singleitem.setBackgroundColor(
                    SalesIQUtil.getColorAttribute(
                        SalesIQApplication.getAppContext(),
                        R.attr.colorPrimary
                    )
                )
            }
            // The long press copies whatever primaryItemText shows when pressed, so it follows the
            // most recently bound item without being set again in bindItem.
            itemView.setOnLongClickListener {
                SalesIQUtil.copyText(viewBinding.primaryItemText.text.toString())
                true
            }
        }

        fun bindItem(visitorInfoItem: VisitorInfoItem) {
            // Resets state from a previous bind. Listeners on actioniconLayout are replaced only
            // by the phone and email branches below.
            itemView.setOnClickListener(null)
            viewBinding.primaryItemText.setOnClickListener(null)
            viewBinding.primaryItemText.isClickable = false
            viewBinding.primaryItemHeadingText.text = visitorInfoItem.keyName
            // data may be of any type. The string template turns a null into the text "null"
            // before unescaping. itemText feeds every text display below and the keyword matching
            // for source icons.
            val itemText = SalesIQUtil.unescapeHtml("${visitorInfoItem.data}")
            viewBinding.actionicon.visibility = View.GONE
            // Five lines for multi-line items and one otherwise. The URL branch later raises this
            // to unlimited.
            if(visitorInfoItem.allowMultiLines){
                viewBinding.primaryItemText.maxLines = 5
            }else{
                viewBinding.primaryItemText.maxLines = 1
            }
            // clickableType selects one of six branches. Each branch sets the text itself and
            // decides whether the action icon area is shown.
            if (visitorInfoItem.isClickable) {
                val infoType = visitorInfoItem.clickableType
                val info = visitorInfoItem.clickableInfo

                when (infoType) {
                    // web link
                    VisitorInfoItem.URL -> {
                        viewBinding.actioniconLayout.visibility = View.GONE

                        // The whole text becomes one link: the click span and the color span both
                        // run from 0 to itemText.length.
                        val text = SpannableString(itemText)
                        text.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                var uri = Uri.parse(info as String)
                                if (uri.scheme.isNullOrBlank()) {
                                    uri = Uri.parse("http://$info")
                                }
                                intent.data = uri
                                itemView.context.startActivity(intent)
                            }

                            // Forces an underline on top of the default link drawing.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = true
                            }
                        }, 0, itemText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Color.parseColor throws on a malformed string, so getThemeColor must
                        // return a color string it accepts. The same holds for every theme tint
                        // below.
                        text.setSpan(
                            ForegroundColorSpan(Color.parseColor(AppearancesUtil.getThemeColor())),
                            0,
                            itemText.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // Unlimited lines so a long link is not cut off. This runs after the
                        // multi-line choice above, so it takes precedence for URL rows.
                        viewBinding.primaryItemText.maxLines = Integer.MAX_VALUE
                        viewBinding.primaryItemText.text = text
                        // Without LinkMovementMethod the ClickableSpan only draws and never
                        // receives taps.
                        viewBinding.primaryItemText.movementMethod = LinkMovementMethod.getInstance()
                    }

                    // handled by the adapter's item click listener
                    VisitorInfoItem.PREVIOUS_CHAT -> {
                        viewBinding.actioniconLayout.visibility = View.GONE

                        viewBinding.primaryItemText.text = itemText
                        // bindingAdapterPosition is read at tap time, so it gives the row's
                        // current position. infoType lets the listener tell this kind of row apart
                        // from others.
                        viewBinding.primaryItemText.setOnClickListener { itemClickListener?.onItemClick(it, bindingAdapterPosition, infoType) }
                    }

                    // phone number
                    VisitorInfoItem.PHONE -> {
                        // The action area is shown, but the call icon appears only when calls are
                        // allowed. Otherwise its listener is cleared, so a dial action bound for
                        // an earlier item cannot run on this row.
                        viewBinding.actioniconLayout.visibility = View.VISIBLE

                        viewBinding.primaryItemText.text = itemText
                        if (SalesIQUtil.isCallAllowed()) {
                            viewBinding.actionicon.visibility = View.VISIBLE
                            val modifiedIcon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_outline_call_24px, Color.parseColor(AppearancesUtil.getThemeColor()))
                            viewBinding.actionicon.setImageDrawable(modifiedIcon)

                            // Logs an analytics event, then opens the dialer with the trimmed
                            // number, for example " 12345 " becomes tel:12345. ACTION_DIAL only
                            // prefills the dialer and needs no call permission. A null
                            // clickableInfo shows the empty-number toast instead.
                            viewBinding.actioniconLayout.setOnClickListener {
                                val args = hashMapOf<String, String>()
                                args["from"] = "Visitor info"
                                ZAnalyticsUtil.setCustomLog("PHONE CALL", args)
                                (visitorInfoItem.clickableInfo as String?)?.let { phoneNumber ->
                                    val phoneNo = "tel:${phoneNumber.trim()}"
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse(phoneNo)
                                    itemView.context.startActivity(intent)
                                } ?: Toast.makeText(
                                    SalesIQApplication.getAppContext(),
                                    viewBinding.root.context.getString(R.string.visitordetails_edit_numberempty),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            viewBinding.actionicon.visibility = View.GONE
                            viewBinding.actioniconLayout.setOnClickListener(null)
                        }
                    }

                    // e-mail address
                    VisitorInfoItem.EMAIL -> {
                        // A Bundle in clickableInfo navigates to the in-app email screen with that
                        // Bundle as its arguments. Any other value is turned into a string and
                        // handed to an external mail app through a mailto URI and EXTRA_EMAIL.
                        viewBinding.actioniconLayout.visibility = View.VISIBLE
                        viewBinding.actionicon.visibility = View.VISIBLE
                        val modifiedIcon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_outline_email_24_px, Color.parseColor(AppearancesUtil.getThemeColor()))
                        viewBinding.actionicon.setImageDrawable(modifiedIcon)

                        viewBinding.primaryItemText.text = itemText
                        viewBinding.actioniconLayout.setOnClickListener {
                            val mailInfo = visitorInfoItem.clickableInfo
                            if(mailInfo is Bundle)
                            Navigation.findNavController(itemView).navigate(R.id.emailFragmentV2, visitorInfoItem.clickableInfo as Bundle)
                            else{
                                val infoStr = SalesIQUtil.getString(mailInfo)
                                val intent = Intent(Intent.ACTION_SENDTO).apply {
                                    data = Uri.parse("mailto:$infoStr")
                                    putExtra(Intent.EXTRA_EMAIL, infoStr)
                                }
                                // If no app handles mailto, ActivityNotFoundException is caught,
                                // so the tap ends without a crash.
                                try {
                                    itemView.context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                }
                            }
                        }
                    }

                    // live CRM info
                    VisitorInfoItem.CRM -> {
                        // The whole row navigates to the live CRM screen. clickableInfo must be a
                        // Bundle, or the cast throws when tapped.
                        viewBinding.actioniconLayout.visibility = View.GONE

                        viewBinding.actionicon.visibility = View.VISIBLE
                        // The arrow is tinted with the theme color using SRC_ATOP, which keeps the
                        // drawable's shape and replaces its color.
                        viewBinding.actionicon.setImageResource(R.drawable.ic_action_next)
                        viewBinding.actionicon.drawable.setColorFilter(
                            PorterDuffColorFilter(
                                Color.parseColor(
                                    AppearancesUtil.getThemeColor()
                                ), PorterDuff.Mode.SRC_ATOP
                            )
                        )

                        viewBinding.primaryItemText.text = itemText
                        // The listener on itemView is removed at the start of every bind, so only
                        // rows of this type, and campaign rows, keep a whole-row tap.
                        itemView.setOnClickListener { Navigation.findNavController(itemView).navigate(R.id.liveCrmInfoFragment, visitorInfoItem.clickableInfo as Bundle) }
                    }

                    // campaign
                    VisitorInfoItem.CAMPAIGN -> {
                        viewBinding.actioniconLayout.visibility = View.GONE

                        viewBinding.actionicon.visibility = View.VISIBLE
                        val modifiedIcon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_campaign_icon, Color.parseColor(AppearancesUtil.getThemeColor()))
                        viewBinding.actionicon.setImageDrawable(modifiedIcon)
                        // Resolves selectableItemBackground from the application theme to give the
                        // row pressed feedback. With resolveRefs true, outValue.resourceId holds
                        // the drawable resource to use as the background.
                        val outValue = TypedValue()
                        SalesIQApplication.getAppContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                        itemView.setBackgroundResource(outValue.resourceId)

                        viewBinding.primaryItemText.text = itemText
                        // clickableInfo must be a Bundle here too. It becomes the arguments of the
                        // campaign screen.
                        itemView.setOnClickListener { Navigation.findNavController(itemView).navigate(R.id.viewCampaignFragment, visitorInfoItem.clickableInfo as Bundle) }
                    }
                }
            } else {
                viewBinding.actioniconLayout.visibility = View.GONE

                // Non-clickable data that is already a SpannableString is shown as it is so its
                // spans survive. Anything else is shown as the unescaped text.
                if (visitorInfoItem.data is SpannableString)
                    viewBinding.primaryItemText.text = visitorInfoItem.data as SpannableString
                else
                    viewBinding.primaryItemText.text = itemText
            }

            // The source icon appears only for items with a source and isFontIcon set. icon stays
            // null, and the image is hidden, for a source number not listed or for text that
            // matches none of the keywords.
            var icon: Drawable? = null

            if (visitorInfoItem.source != null && visitorInfoItem.isFontIcon) {
                val source = visitorInfoItem.source

                when (source) {
                    // direct
                    1 -> {
                        icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_direct, Color.parseColor("#888888"))
                    }

                    // referral
                    2 -> {
                        icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_share_referral, Color.parseColor("#888888"))
                    }

                    // adwords
                    5 -> {
                        icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_adwords, Color.parseColor("#888888"))
                    }

                    // search engine, picked by name
                    3 -> {
                        // Matching is a substring test on the lowercased text, and the first hit
                        // in the listed order wins. Text containing keywords of two entries gets
                        // the icon of the earlier entry.
                        if (itemText != null) {
                            if (itemText.lowercase(Locale.getDefault()).contains("google")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_google, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("yahoo")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_yahoo, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("aol")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_aol, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("ask")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_ask, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("baidu")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_baidu, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("bing")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_bing, Color.parseColor("#888888"))
                            }
                        }
                    }

                    // campaign
                    4 -> {
                        icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_campaign_icon, Color.parseColor("#888888"))
                    }

                    // social network, picked by name
                    6 -> {
                        // Uses the same first-match substring rule as the search branch, but with
                        // its own keyword list and order.
                        if (itemText != null) {
                            if (itemText.lowercase(Locale.getDefault()).contains("twitter")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_x_logo, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("facebook")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_facebook, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("google")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_google, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("pinterest")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_pinterest, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("reddit")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_reddit, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("linkedin")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_linkedin, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("youtube")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_youtube, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("quora")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_quora, Color.parseColor("#888888"))
                            } else if (itemText.lowercase(Locale.getDefault()).contains("bing")) {
                                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_bing, Color.parseColor("#888888"))
                            }
                        }
                    }

                    // telegram
                    7 -> {
                        icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_telegram, Color.parseColor("#888888"))
                    }
                }

                // Passing null clears any icon from a previous item before visibility is decided.
                viewBinding.contentImage.setImageDrawable(icon)
                if (icon != null) {
                    viewBinding.contentImage.visibility = View.VISIBLE
                } else {
                    viewBinding.contentImage.visibility = View.GONE
                }
            } else {
                viewBinding.contentImage.visibility = View.GONE
            }
        }
    }

    /**
     * The placeholder logo is chosen by theme when the holder is created, and is set again for a
     * company without a logo. Glide replaces it only when the company has a logo.
     */
    inner class CompanyInfoViewHolder(val viewBinding: ItemCompanyinfoBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Runs once per holder. The background and the theme-based placeholder set here persist
         * across binds unless bindItem replaces them.
         */
        init {
            if (isvisitorhistory) {
                viewBinding.companyinfoLayout.setBackgroundColor(
                    SalesIQUtil.getColorAttribute(
                        SalesIQApplication.getAppContext(),
                        R.attr.colorPrimary
                    )
                )
            }

            if (SalesIQUtil.isdarktheme())
                viewBinding.companyLogo.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.ic_company_dark, null
                    )
                )
            else
                viewBinding.companyLogo.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.ic_company, null
                    )
                )
        }

        fun bindItem(visitorInfoItem: VisitorInfoItem) {
            // Returns before touching any view when the item has no company.
            val company = visitorInfoItem.company ?: return

            if (company.logo != null) {
                Glide.with(viewBinding.companyLogo.context).load(company.logo)
                    .into(viewBinding.companyLogo)
            } else {
                // Clearing the Glide request first stops a load still pending for a previous
                // company from landing in this reused view after the placeholder is set.
                Glide.with(viewBinding.companyLogo.context).clear(viewBinding.companyLogo)
                viewBinding.companyLogo.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        if (SalesIQUtil.isdarktheme()) R.drawable.ic_company_dark else R.drawable.ic_company, null
                    )
                )
            }
            // legalName is preferred over name. When both are null the text is not set.
            if (company.legalName != null) {
                viewBinding.companyName.text = company.legalName
            } else if (company.name != null) {
                viewBinding.companyName.text = company.name
            }

            company.description?.let {
                viewBinding.companyDesc.visibility = View.VISIBLE
                viewBinding.deschead.visibility = View.VISIBLE
                viewBinding.companyDesc.text = (it)

                // Long descriptions are cut to five lines with a "view more" link
                viewBinding.companyDesc.post {
                    if (viewBinding.companyDesc.lineCount > 5) {
                        try {
                            // getLineVisibleEnd(4) is the character offset where the fifth line
                            // ends. The cut leaves room for the suffix and three dots. For
                            // example, an end of 300 with an 11-character suffix cuts at 300 - 11
                            // - 3 = 286 characters. coerceAtLeast(0) keeps the end index from
                            // going negative when the first five lines are short.
                            val textCharToCut =
                                viewBinding.companyDesc.layout.getLineVisibleEnd(4)
                            val shortDescription = 5
                            viewBinding.companyDesc.maxLines = shortDescription
                            viewBinding.companyDesc.movementMethod =
                                LinkMovementMethod.getInstance()
                            val more = itemView.context.getString(R.string.common_viewmore)
                            val viewMoreStr = itemView.context.resources.getString(R.string.common_2emptyspace) + more
                            val cuttedtext = it.substring(0, (textCharToCut - viewMoreStr.length - 3).coerceAtLeast(0))

                            val stringWithMore = cuttedtext + "..." + viewMoreStr

                            val spannableStringBuilder = SpannableString(stringWithMore)
                            // lastIndexOf finds the view-more word at the end of the text even if
                            // the same word appears earlier in the description.
                            val index = stringWithMore.lastIndexOf(more)
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(Color.parseColor(AppearancesUtil.getThemeColor())),
                                index,
                                index + more.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // Only the view-more word is colored and tappable. Tapping it shows
                            // the full description with up to 20 lines.
                            spannableStringBuilder.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    viewBinding.companyDesc.maxLines = 20
                                    viewBinding.companyDesc.text = company.description
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    // No underline, so the link reads as colored text only.
                                    ds.isUnderlineText = false
                                }
                            }, index, index + more.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            viewBinding.companyDesc.text = spannableStringBuilder
                        } catch (ignore: Throwable) {
                        }
                    }
                }
            } ?: run {
                // Runs only when description is null. The let block returns the result of post,
                // which is not null, so the elvis branch is skipped whenever a description exists.
                viewBinding.companyDesc.visibility = View.GONE
                viewBinding.deschead.visibility = View.GONE
            }
            // fuzzy is nullable, and only true shows the prediction marker. Both false and null
            // hide it.
            if (company.fuzzy == true) {
                viewBinding.companyPrediction.visibility = View.VISIBLE
            } else {
                viewBinding.companyPrediction.visibility = View.GONE
            }
            // Each profile link is shown only when its handle is present. The handle is read again
            // at tap time and appended to that site's base address before ACTION_VIEW opens it.
            if (company.facebook?.handle != null) {
                viewBinding.sourceLogoFb.visibility = View.VISIBLE
                viewBinding.sourceLogoFb.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse(
                            "https://facebook.com/" + company.facebook?.handle
                        )
                    itemView.context.startActivity(intent)
                }
            } else {
                viewBinding.sourceLogoFb.visibility = View.GONE
            }
            if (company.twitter?.handle != null) {
                viewBinding.sourceLogoTwtr.visibility = View.VISIBLE
                viewBinding.sourceLogoTwtr.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse(
                            "https://twitter.com/" + company.twitter?.handle
                        )
                    itemView.context.startActivity(intent)
                }
            } else {
                viewBinding.sourceLogoTwtr.visibility = View.GONE
            }
            if (company.linkedin?.handle != null) {
                viewBinding.sourceLogoIn.visibility = View.VISIBLE
                viewBinding.sourceLogoIn.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse(
                            "https://www.linkedin.com/" + company.linkedin?.handle
                        )
                    itemView.context.startActivity(intent)
                }
            } else {
                viewBinding.sourceLogoIn.visibility = View.GONE
            }
            if (company.crunchbase?.handle != null) {
                viewBinding.sourceLogoCb.visibility = View.VISIBLE
                viewBinding.sourceLogoCb.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse(
                            "https://www.crunchbase.com/" + company.crunchbase?.handle
                        )
                    itemView.context.startActivity(intent)
                }
            } else {
                viewBinding.sourceLogoCb.visibility = View.GONE
            }
        }
    }

    /**
     * A nested class, not an inner one, so it cannot read isvisitorhistory or itemClickListener.
     * It binds only from the item's user.
     */
    class ClearbitVInfoViewHolder(private val viewBinding: ItemClearbitVinfoBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bindItem(visitorInfoItem: VisitorInfoItem) {
            // Returns before touching any view when the item has no user.
            val user = visitorInfoItem.user ?: return

            // Builds the title line from whichever of title and companyName are present. With
            // neither, the text is set to empty so a reused holder shows no old title.
            if (user.title != null && user.companyName != null) {
                viewBinding.visitorTitle.text =  user.title + " at " + user.companyName
            } else if (user.title != null) {
                viewBinding.visitorTitle.text = user.title
            } else if (user.companyName != null) {
                viewBinding.visitorTitle.text = user.companyName
            } else {
                viewBinding.visitorTitle.text = ""
            }
            // The whole bio block, not just the text, is hidden when bio is null.
            if (user.bio != null) {
                viewBinding.visitorBioLayout.visibility = View.VISIBLE
                viewBinding.visitorBio.text = user.bio
            } else {
                viewBinding.visitorBioLayout.visibility = View.GONE
            }
            // Uses the same rule as the company row: a link is visible only with a handle, and the
            // address is built from the handle at tap time.
            if (user.facebook?.handle != null) {
                viewBinding.sourceLogoFb.visibility = View.VISIBLE
                viewBinding.sourceLogoFb.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://facebook.com/" + user.facebook?.handle)
                    itemView.context.startActivity(intent)
                }
            } else {
                viewBinding.sourceLogoFb.visibility = View.GONE
            }
            if (user.twitter?.handle != null) {
                viewBinding.sourceLogoTwtr.visibility = View.VISIBLE
                viewBinding.sourceLogoTwtr.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://twitter.com/" + user.twitter?.handle)
                    itemView.context.startActivity(intent)
                }
            } else {
                viewBinding.sourceLogoTwtr.visibility = View.GONE
            }
            if (user.linkedin?.handle != null) {
                viewBinding.sourceLogoIn.visibility = View.VISIBLE
                viewBinding.sourceLogoIn.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://www.linkedin.com/" + user.linkedin?.handle)
                    itemView.context.startActivity(intent)
                }
            } else {
                viewBinding.sourceLogoIn.visibility = View.GONE
            }
            if (user.github?.handle != null) {
                viewBinding.sourceLogoGithub.visibility = View.VISIBLE
                viewBinding.sourceLogoGithub.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse("https://github.com/" + user.github?.handle)
                        itemView.context.startActivity(intent)
                    }
                })
            } else {
                viewBinding.sourceLogoGithub.visibility = View.GONE
            }
        }
    }

    /**
     * data must be a CrmPotential for items that have isPotential set and neither a company nor a
     * user, or the cast throws.
     */
    private class PotentialInfoViewHolder(private val viewBinding: ItemPotentialBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bindItem(visitorInfoItem: VisitorInfoItem) {
            val crmPotential = visitorInfoItem.data as CrmPotential
            // Amounts of 1000 and above go through crmAmountFormat with 0 as its second argument.
            // Smaller amounts print as plain integers, for example 999 shows as 999.
            if (crmPotential.amount >= 1000L) {
                viewBinding.potentialValue.text = SalesIQUtil.crmAmountFormat(
                    crmPotential.amount.toDouble(),
                    0
                )
            } else {
                viewBinding.potentialValue.text = crmPotential.amount.toString()
            }
            // The closing date is formatted by crmDateFormat each time the row is bound.
            viewBinding.closingDate.text = SalesIQUtil.crmDateFormat(crmPotential.closingDate)
        }
    }

    /**
     * Called from PREVIOUS_CHAT rows with the tapped view, the adapter position at tap time and
     * the clickable type.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, type: Int)
    }
}

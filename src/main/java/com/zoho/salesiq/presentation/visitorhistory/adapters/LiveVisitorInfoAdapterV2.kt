/*
 * Binds a list of VisitorInfoItem records into a RecyclerView, using a different row layout for
 * company details, potentials and plain key/value info. getItemViewType picks a type code from
 * each item and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then
 * repeats the same checks on the item and casts the holder to match, so both methods must test the
 * item in the same order. Plain info rows change behaviour by clickableType: styled spans, a
 * callback to the registered OnItemClickListener, dialling, email, or in-app navigation. The list
 * is held by reference and is replaced as a whole through changeData.
 */
package com.zoho.salesiq.presentation.visitorhistory.adapters

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil
import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit
import com.zoho.salesiq.presentation.visitorhistory.models.VisitorInfoItem
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.wms.common.HttpDataWraper

import java.util.Hashtable

/**
 * activity is used to start dial and mail intents and to reach its package manager.
 * visitorInfoItems is read by index on every bind. isvisitorhistory is read only when holders are
 * created.
 */
class LiveVisitorInfoAdapterV2(
    var activity: Activity,
    var visitorInfoItems: ArrayList<VisitorInfoItem>,
    var isvisitorhistory: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * This listener is read when a type-2 value is tapped, not when the row is bound, so a
     * listener set after binding still receives taps; while it is null, those taps do nothing.
     */
    private var mItemClickListener: OnItemClickListener? = null

    companion object {

        /**
         * These codes are returned by getItemViewType and matched in onCreateViewHolder. Any code
         * other than 2, 3 or 4 falls through to the visitor-info layout.
         */
        private val TYPE_VISITORINFO = 1
        private val TYPE_COMPANYINFO = 2
        private val TYPE_CLEARBIT_VINFO = 3
        private val TYPE_POTENTIALINFO = 4
    }

    /**
     * Rows are inflated with attachToRoot false because RecyclerView attaches them itself. The
     * holder class chosen here must be the one onBindViewHolder casts to for the same item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewholder: RecyclerView.ViewHolder
        if (viewType == TYPE_COMPANYINFO) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_companyinfo, parent, false)
            viewholder = CompanyInfoViewHolder(view)
        } else if (viewType == TYPE_CLEARBIT_VINFO) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_clearbit_vinfo, parent, false)
            viewholder = ClearbitVInfoViewHolder(view)
        } else if (viewType == TYPE_POTENTIALINFO) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_potential, parent, false)
            viewholder = PotentialInfoViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_visitor_info, parent, false)
            viewholder = VisitorInfoViewHolder(view)
        }
        return viewholder
    }

    /**
     * Passing null turns off the type-2 tap callback.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mItemClickListener = onItemClickListener
    }

    /**
     * The company check comes before the potential check, as in getItemViewType, so an item that
     * passes both is bound as a company row; the holder casts below depend on this order matching.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val visitorInfoItem = visitorInfoItems.get(position)
        if (visitorInfoItem.containsCompany()) {
            val holder = viewHolder as CompanyInfoViewHolder
            // Relies on containsCompany() returning true only when company is set.
            val company = visitorInfoItem.company!!
            if (company.logo != null) {
                Glide.with(holder.companyLogoView.context)
                    .load(company.logo)
                    .into(holder.companyLogoView)
            } else {
                // Clearing Glide's request first stops an earlier logo load for this recycled
                // holder from finishing later on top of the placeholder.
                Glide.with(holder.companyLogoView.context).clear(holder.companyLogoView)
                holder.companyLogoView.setImageDrawable(SalesIQApplication.getAppContext().resources.getDrawable(if (SalesIQUtil.isdarktheme()) R.drawable.ic_company_dark else R.drawable.ic_company))
            }
            // legalName takes precedence over name.
            if (company.legalName != null) {
                holder.companyNameView.text = company.legalName
            } else if (company.name != null) {
                holder.companyNameView.text = company.name
            }
            if (company.description != null) {
                holder.companyDescView.visibility = View.VISIBLE
                holder.companyDescView.text = company.description
                holder.companyDescHead.visibility = View.VISIBLE
                // The line count is checked in a posted Runnable because lineCount and layout are
                // only valid after the TextView has laid out the new text.
                holder.companyDescView.post(Runnable {
                    // Descriptions of five lines or fewer stay whole. Only longer ones are cut and
                    // get the view-more label.
                    if (holder.companyDescView.lineCount > 5) {
                        try {
                            val readMoreText = SalesIQApplication.getAppContext().resources.getString(R.string.common_viewmore)
                            val viewMoreText = SalesIQApplication.getAppContext().resources.getString(R.string.common_2emptyspace) + readMoreText
                            val desc = company.description!!
                            val endofline = holder.companyDescView.context
                            // Line index 4 is the fifth line. getLineVisibleEnd gives the
                            // character offset just past its last visible character, which is
                            // where the cut text should end.
                            val endIndex = holder.companyDescView.layout.getLineVisibleEnd(5 - 1)
                            holder.companyDescView.maxLines = 5
                            // Without LinkMovementMethod, the clickable span added below would not
                            // receive taps.
                            holder.companyDescView.movementMethod = LinkMovementMethod.getInstance()
                            // Leaves room for "..." plus the two-space-prefixed view-more label,
                            // so the result ends near endIndex. For example, with endIndex 200 and
                            // a 10-character viewMoreText, 187 characters are kept and the joined
                            // string is 200 long. A short cut keeps no characters.
                            val lengthoftext = desc.substring(0, (endIndex - viewMoreText.length - 3).coerceAtLeast(0))
                            val viewMoreTxt = lengthoftext + "..." + viewMoreText
                            val spanTxt = SpannableString(viewMoreTxt)
                            // lastIndexOf finds the label appended at the end, so the same word
                            // appearing inside the description is not the one that gets coloured.
                            val startindex = viewMoreTxt.lastIndexOf(readMoreText)
                            spanTxt.setSpan(
                                ForegroundColorSpan(Color.parseColor(AppearancesUtil.getThemeColor())), startindex, startindex + readMoreText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The clickable span covers exactly the same range as the colour span,
                            // so only the coloured label reacts to taps.
                            spanTxt.setSpan(
                                DescriptionViewMoreSpan(holder, company), startindex, startindex + readMoreText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            holder.companyDescView.text = spanTxt
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
            } else {
                holder.companyDescView.visibility = View.GONE
                holder.companyDescHead.visibility = View.GONE
            }
            // The prediction line is hidden on every company row.
            holder.companyinfoPredictionView.visibility = View.GONE
            // Each of the four profile icons is shown only when that profile has a non-null
            // handle. Because both branches set visibility, a recycled holder never keeps an icon
            // from an earlier company. The listener receives the company and this adapter.
            if (company.facebook?.handle != null) {
                holder.fbView.visibility = View.VISIBLE
                holder.fbView.setOnClickListener(FacebookClickListener(company,this))
            } else {
                holder.fbView.visibility = View.GONE
            }
            if (company.twitter?.handle != null) {
                holder.twtrView.visibility = View.VISIBLE
                holder.twtrView.setOnClickListener(TwitterClickListener(company,this))
            } else {
                holder.twtrView.visibility = View.GONE
            }
            if (company.linkedin?.handle != null) {
                holder.inView.visibility = View.VISIBLE
                holder.inView.setOnClickListener(LinkedinClickListener(company,this))
            } else {
                holder.inView.visibility = View.GONE
            }
            if (company.crunchbase?.handle != null) {
                holder.cbView.visibility = View.VISIBLE
                holder.cbView.setOnClickListener(CrunchbaseClickListener(company,this))
            } else {
                holder.cbView.visibility = View.GONE
            }
        }
        else if (visitorInfoItem.isPotential) {
            val holder = viewHolder as PotentialInfoViewHolder
            // The item's data is turned into a string, HTML-unescaped and parsed by
            // HttpDataWraper.getObject into a Hashtable. The "Amount" and "Closing Date" keys are
            // read from it.
            val hashTbl = HttpDataWraper.getObject(SalesIQUtil.unescapeHtml(visitorInfoItem.data.toString())) as Hashtable<*, *>
            val value = hashTbl?.get("Amount") as String?
            if (SalesIQUtil.getDouble(value) >= 1000) {
                holder.amount.setText(SalesIQUtil.crmAmountFormat(SalesIQUtil.getDouble(value), 0))
            } else {
                holder.amount.setText(value)
            }
            // The raw closing date string is passed to crmDateFormat, and its result is shown.
            val formatteddate = SalesIQUtil.crmDateFormat(hashTbl?.get("Closing Date") as String?)
            holder.closedate.setText(formatteddate)
        }
        else {
            val holder = viewHolder as VisitorInfoViewHolder
            // Holders are recycled, so the row and value clicks and the action icon are cleared
            // first. Only cases 5 and 6 set a row click again.
            holder.itemView.setOnClickListener(null)
            holder.innertextView.setOnClickListener(null)
            holder.innertextView.isClickable = false
            holder.headingtextView.text  = visitorInfoItem.keyName as CharSequence?
            val itemText = SalesIQUtil.unescapeHtml(visitorInfoItem.data.toString())
            // The action icon starts hidden on each bind. Only types 4, 5 and 6, and type 3 when
            // calls are allowed, show it again.
            holder.actionicon.visibility = View.GONE
            // This sets one or five lines. Type 1 below replaces it with no limit.
            if (visitorInfoItem.allowMultiLines) {
                holder.innertextView.maxLines = 5
            } else {
                holder.innertextView.maxLines = 1
            }
            // clickableType picks the behaviour. clickableInfo carries its payload: span data, a
            // phone string, an email string or Bundle, or navigation arguments.
            if (visitorInfoItem.isClickable) {
                val type = visitorInfoItem.clickableType
                val clickableInfo = visitorInfoItem.clickableInfo
                when (type) {
                    // Type 1 makes the whole value a single ClickableInfoSpan over clickableInfo,
                    // coloured with the theme colour. LinkMovementMethod passes taps to the span,
                    // and the line limit is lifted so the whole value is shown.
                    1 -> {
                        holder.actionLayout.visibility = View.GONE
                        val spanText = SpannableString(itemText)
                        spanText.setSpan(
                            ClickableInfoSpan(clickableInfo,this), 0, itemText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanText.setSpan(
                            ForegroundColorSpan(Color.parseColor(AppearancesUtil.getThemeColor())),
                            0, itemText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        holder.innertextView.maxLines = Integer.MAX_VALUE
                        holder.innertextView.text = spanText
                        holder.innertextView.movementMethod = LinkMovementMethod.getInstance()
                    }
                    2 -> {
                        holder.actionLayout.setVisibility(View.GONE)
                        holder.innertextView.setText(itemText)
                        // Type 2 passes taps on the value text to the listener, with the position
                        // from bind time and type 2.
                        holder.innertextView.setOnClickListener { v ->
                            if (mItemClickListener != null) {
                                mItemClickListener!!.onItemClick(v, position, type)
                            }
                        }
                    }
                    3 -> {

                        // Type 3 always shows the action area. Its call icon and tap handler are
                        // added only when isCallAllowed returns true.
                        holder.actionLayout.visibility = View.VISIBLE
                        holder.innertextView.text = itemText
                        if(SalesIQUtil.isCallAllowed())
                        {
                            holder.actionicon.setVisibility(View.VISIBLE)
                            val customercareicon: Drawable = SalesIQUtil.changeDrawableColor(
                                SalesIQApplication.getAppContext(), R.drawable.ic_outline_call_24px,
                                Color.parseColor(AppearancesUtil.getThemeColor())
                            )
                            holder.actionicon.setImageDrawable(customercareicon)
                            holder.actionLayout.setOnClickListener {
                                val map = HashMap<String, String>()
                                map.put("from", "Visitor info")
                                // The analytics event is logged before the number is checked, so a
                                // tap with no number is logged too.
                                ZAnalyticsUtil.setCustomLog("PHONE CALL", map)
                                val phonetext = visitorInfoItem.clickableInfo as String?
                                if (phonetext != null) {
                                    val callIntent = Intent(Intent.ACTION_DIAL)
                                    // The trim removes leading and trailing characters up to and
                                    // including space, control characters among them; " 12345 "
                                    // becomes "tel:12345". ACTION_DIAL only opens the dialer with
                                    // the number filled in and does not place the call.
                                    val uriText = "tel:" + phonetext.trim { it <= ' ' }
                                    callIntent.data = Uri.parse(uriText)
                                    activity.startActivity(callIntent)
                                } else {
                                    // If clickableInfo is null, a toast is shown instead of the
                                    // dialer.
                                    Toast.makeText(
                                        SalesIQApplication.getAppContext(),
                                        holder.actionicon.getContext().getString(R.string.visitordetails_edit_numberempty),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                        else
                        {
                            holder.actionicon.setVisibility(View.GONE)
                            // The listener is cleared because a recycled holder may still carry a
                            // call handler from an earlier bind.
                            holder.actionLayout.setOnClickListener(null)
                        }
                    }
                    // Type 4 shows a themed mail icon and makes the action area open email.
                    4 -> {
                        holder.actionLayout.visibility = View.VISIBLE
                        holder.actionicon.visibility = View.VISIBLE
                        val mailDrawable: Drawable = SalesIQUtil.changeDrawableColor(
                            SalesIQApplication.getAppContext(), R.drawable.ic_outline_email_24_px,
                            Color.parseColor(AppearancesUtil.getThemeColor())
                        )
                        holder.actionicon.setImageDrawable(mailDrawable)
                        holder.innertextView.text = itemText
                        holder.actionLayout.setOnClickListener(View.OnClickListener {
                            val email: Any? = visitorInfoItem.clickableInfo
                            // A Bundle payload means in-app email: it is passed as the arguments
                            // to emailFragment, and the return skips the external mail intent.
                            if (email is Bundle) {
                                Navigation.findNavController(holder.itemView).navigate(
                                    R.id.emailFragment,
                                    visitorInfoItem.clickableInfo as Bundle?
                                )
                                return@OnClickListener
                            }
                            // Any other payload is turned into a string for a mailto: URI. The
                            // resolveActivity check means nothing happens when no app can handle
                            // SENDTO, rather than startActivity throwing.
                            val stringemail = SalesIQUtil.getString(email)
                            val emailIntent = Intent(Intent.ACTION_SENDTO)
                            emailIntent.setData(Uri.parse("mailto:$stringemail"))
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, stringemail)
                            if (emailIntent.resolveActivity(activity.packageManager) != null) {
                                activity.startActivity(emailIntent)
                            }
                        })
                    }
                    // Type 5 shows a themed arrow and makes the whole row navigate to
                    // liveCrmInfoFragment, with clickableInfo as its arguments.
                    5 -> {
                        holder.actionLayout.visibility = View.GONE
                        holder.actionicon.visibility = View.VISIBLE
                        holder.actionicon.setImageResource(R.drawable.ic_action_next)
                        holder.actionicon.getDrawable()
                            .setColorFilter(Color.parseColor(AppearancesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP)
                        holder.innertextView.text = itemText
                        holder.itemView.setOnClickListener { l ->
                            Navigation.findNavController(holder.itemView).navigate(
                                R.id.liveCrmInfoFragment,
                                visitorInfoItem.clickableInfo as Bundle?
                            )
                        }
                    }
                    // Type 6 shows a themed campaign icon and makes the whole row tappable through
                    // CampaignClickListener.
                    6 -> {
                        holder.actionLayout.visibility = View.GONE
                        holder.actionicon.visibility = View.VISIBLE
                        val campaign_icon: Drawable = SalesIQUtil.changeDrawableColor(
                            SalesIQApplication.getAppContext(), R.drawable.ic_campaign_icon,
                            Color.parseColor(AppearancesUtil.getThemeColor())
                        )
                        holder.actionicon.setImageDrawable(campaign_icon)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            val outValue = TypedValue()
                            // selectableItemBackground is resolved from the application theme,
                            // giving the row the platform's pressed-state feedback.
                            SalesIQApplication.getAppContext().theme.resolveAttribute(
                                android.R.attr.selectableItemBackground,
                                outValue, true
                            )
                            holder.itemView.setBackgroundResource(outValue.resourceId)
                        }
                        holder.innertextView.text = itemText
                        holder.itemView.setOnClickListener(CampaignClickListener(holder,visitorInfoItem))

                    }
                    else -> {
                    }
                }
            } else {
                // Non-clickable rows prefer spannableData, which keeps its styling, over the plain
                // unescaped data string.
                holder.actionLayout.visibility = View.GONE
                if (visitorInfoItem.spannableData != null) {
                    holder.innertextView.text =
                        visitorInfoItem.spannableData as CharSequence
                } else {
                    holder.innertextView.text = itemText
                }
            }
            visitorInfoItem.source
        }
    }

    override fun getItemCount(): Int { // Return the size of your dataset (invoked by the layout manager)
        return visitorInfoItems.size
    }

    /**
     * This must match the branch order in onBindViewHolder: company, then potential, then plain
     * info.
     */
    override fun getItemViewType(pos: Int): Int {
        val item = visitorInfoItems.get(pos)
        return if (item.containsCompany()) {
            TYPE_COMPANYINFO
        } else if (item.isPotential) {
            TYPE_POTENTIALINFO
        } else {
            TYPE_VISITORINFO
        }
    }

    /**
     * This adapter calls onItemClick only from type-2 value taps, passing the view, the position
     * at bind time and the type.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int,type: Int)

        fun onLongItemClick(view: View, position: Int)
    }

    /**
     * The new list replaces the old reference without being copied, and notifyDataSetChanged
     * rebinds every row with no per-item change events.
     */
    fun changeData(visitorInfoItems: ArrayList<VisitorInfoItem>) {
        this.visitorInfoItems = visitorInfoItems
        notifyDataSetChanged()
    }

    /**
     * Returns the raw data of the item, not the unescaped text that is shown. A position outside
     * the list throws from ArrayList.get.
     */
    fun getValue(position: Int): Any? {
        return visitorInfoItems.get(position).data
    }

    // Provide a reference to the views for each data item
// Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
    inner class VisitorInfoViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        /**
         * singleitem is the row container, tinted when isvisitorhistory is true.
         */
        var singleitem: LinearLayout
        var headingtextView: TextView
        var innertextView: TextView
        var actionicon: ImageView
        var actionLayout: LinearLayout
        var contentImageView: ImageView

        init {

            singleitem = itemview.findViewById<LinearLayout>(R.id.singleitem)

            // The tint is applied once when the holder is created, so changing isvisitorhistory
            // later affects only holders created afterwards.
            if (isvisitorhistory) {
                singleitem.setBackgroundColor(
                    SalesIQUtil.getColorAttribute(
                        SalesIQApplication.getAppContext(),
                        R.attr.colorPrimary
                    )
                )
            }

            headingtextView = itemview.findViewById<TextView>(R.id.primaryItemHeadingText)
            innertextView = itemview.findViewById<TextView>(R.id.primaryItemText)
            actionicon = itemview.findViewById<ImageView>(R.id.actionicon)
            actionLayout = itemview.findViewById<LinearLayout>(R.id.actioniconLayout)
            contentImageView = itemView.findViewById<ImageView>(R.id.content_image)
            // Long press copies the shown value
            itemview.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    // toString copies only the characters, without any spans, of whatever the
                    // value view currently shows.
                    SalesIQUtil.copyText(innertextView.text.toString())
                    return true
                }
            })
        }


    }

    /**
     * Each lateinit field is assigned in init, so all of them are set before onBindViewHolder
     * reads them.
     */
    inner class CompanyInfoViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        lateinit var companyinfo_layout: LinearLayout
        lateinit var companyLogoView: ImageView
        lateinit var companyNameView: TextView
        lateinit var companyDescView: TextView
        lateinit var companyDescHead: TextView
        lateinit var companyinfoPredictionView: TextView
        lateinit var fbView: ImageView
        lateinit var twtrView: ImageView
        lateinit var inView: ImageView
        lateinit var cbView: ImageView

        init {
            companyinfo_layout = itemview.findViewById<LinearLayout>(R.id.companyinfo_layout)
            if (isvisitorhistory) {
                companyinfo_layout.setBackgroundColor(
                    SalesIQUtil.getColorAttribute(
                        SalesIQApplication.getAppContext(),
                        R.attr.colorPrimary
                    )
                )
            }
            companyLogoView = itemview.findViewById<ImageView>(R.id.company_logo)
            // The default logo follows the same dark-theme choice as the no-logo path in
            // onBindViewHolder.
            if (SalesIQUtil.isdarktheme()) {
                companyLogoView.setImageDrawable(SalesIQApplication.getAppContext().resources.getDrawable(R.drawable.ic_company_dark))
            } else {
                companyLogoView.setImageDrawable(SalesIQApplication.getAppContext().resources.getDrawable(R.drawable.ic_company))
            }
            companyNameView = itemview.findViewById<TextView>(R.id.company_name)
            companyDescView = itemview.findViewById<TextView>(R.id.company_desc)
            companyDescHead = itemview.findViewById<TextView>(R.id.deschead)
            companyinfoPredictionView = itemview.findViewById<TextView>(R.id.company_prediction)
            fbView = itemview.findViewById<ImageView>(R.id.source_logo_fb)
            twtrView = itemview.findViewById<ImageView>(R.id.source_logo_twtr)
            inView = itemview.findViewById<ImageView>(R.id.source_logo_in)
            cbView = itemview.findViewById<ImageView>(R.id.source_logo_cb)
        }
    }

    /**
     * Looks up the avatar, title, bio and profile-icon views of the item_clearbit_vinfo layout
     * when the holder is created.
     */
    inner class ClearbitVInfoViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        lateinit var avatorImageView: ImageView
        lateinit var titleView: TextView

        lateinit var bioView: TextView
        lateinit var fbView: ImageView
        lateinit var twtrView: ImageView
        lateinit var inView: ImageView
        lateinit var githubView: ImageView
        var bioLayout: LinearLayout

        init {
            avatorImageView = itemview.findViewById<ImageView>(R.id.visitor_logo)
            titleView = itemview.findViewById<TextView>(R.id.visitor_title)
            bioView = itemview.findViewById<TextView>(R.id.visitor_bio)
            fbView = itemview.findViewById<ImageView>(R.id.source_logo_fb)
            twtrView = itemview.findViewById<ImageView>(R.id.source_logo_twtr)
            inView = itemview.findViewById<ImageView>(R.id.source_logo_in)
            githubView = itemview.findViewById<ImageView>(R.id.source_logo_github)
            bioLayout = itemview.findViewById<LinearLayout>(R.id.visitor_bio_layout)
        }
    }

    /**
     * Holds the amount and closing-date views that the potential branch of onBindViewHolder fills.
     */
    inner class PotentialInfoViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        lateinit var amount: TextView
        lateinit var closedate: TextView

        init {
            amount = itemview.findViewById<TextView>(R.id.potential_value)
            closedate = itemview.findViewById<TextView>(R.id.closing_date)
        }
    }
}

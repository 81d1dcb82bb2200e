/*
 * Shows a paged list of visitors in a RecyclerView, with a footer row that offers a load-more
 * button or a progress spinner. Visitor rows are Visitor objects in items, and the footer is a
 * null entry, which setLoadMoreState adds only when none is present. getItemViewType maps that
 * null to view type 1, onCreateViewHolder inflates the progress layout for it, and
 * onBindViewHolder picks button, spinner or neither from loadMoreState. setLoadMoreState adds or
 * refreshes the footer at once, or removes it 100 ms later through handler, which must be set
 * first. Holders are recycled, so each visitor bind sets or hides the views it touches.
 */
package unnamed

import com.zoho.salesiq.util.ImageUtil

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.databinding.ItemRecyclerProgressBinding
import com.zoho.salesiq.databinding.ItemVisitorhistoryV2Binding
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import java.util.Locale

class PagedVisitorHistoryAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order: a Visitor is a visitor row and null is the load-more footer.
     * setLoadMoreState refreshes index size - 1, so the footer, when present, is expected to be
     * the last entry.
     */
    var items = ArrayList<Any?>()

    /**
     * Read only in onCreateViewHolder when a footer holder is made. A listener set after the
     * footer exists is not attached to its button, and null leaves the button without a click
     * handler.
     */
    var loadMoreListener: VisitorListListener? = null

    /**
     * Must be assigned before setLoadMoreState(COMPLETED) is called, or the postDelayed call
     * throws because the lateinit property is unset.
     */
    lateinit var handler: Handler
    /**
     * Starts at IDLE. onBindViewHolder reads it to decide what the footer shows, and the delayed
     * removal in setLoadMoreState checks it again.
     */
    var loadMoreState: LoadMoreState = LoadMoreStates.IDLE
        private set

    /**
     * Takes a drawable resource id and tints it with the theme's tertiary text color, resolved
     * from the application context. The !! throws if tintDrawable returns null.
     */
    private fun getTintedDrawable(drawable: Int): Drawable {
        return AppUtils.tintDrawable(
            drawable,
            AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary)
        )!!
    }

    /**
     * Records the new state and updates the footer. With 20 visitors and no footer, a
     * non-COMPLETED state appends null at index 20 and sends notifyItemInserted(20). A second
     * call, say IDLE, finds the null and sends notifyItemChanged(20), so the footer rebinds and
     * swaps the spinner for the button.
     */
    fun setLoadMoreState(loadMoreState: LoadMoreState) {
        val itemsList = items

        this.loadMoreState = loadMoreState

        // COMPLETED leaves the list untouched and only removes the footer after 100 ms. The
        // checks run when the post fires, so a footer already gone is not removed twice, and a
        // footer shown again by a newer state is kept.
        if (loadMoreState == LoadMoreStates.COMPLETED) {

            handler.postDelayed({
                // items is read when the post runs, so if the list was replaced in the meantime,
                // the footer is looked up in the new list.
                if (this.loadMoreState == LoadMoreStates.COMPLETED && items.contains(null)) {
                    // The index is taken before removal so the notification points at the footer's
                    // old position.
                    val index = items.indexOf(null)
                    items.remove(null)
                    notifyItemRemoved(index)
                }
            }, 100)

        } else if(!itemsList.contains(null)) {

            items.add(null)
            notifyItemInserted(items.size - 1)

        } else {

            // Assumes the footer is the last entry. The rebind picks up the new state in
            // onBindViewHolder.
            notifyItemChanged(items.size - 1)

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Null entries get type 1. Visitors get the RecyclerView default from super, which is 0, so
     * the two types stay distinct.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) {
            VISITOR_PROGRESS_VIEW_V2_TYPE
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProgressViewHolder) {

            // LOADING shows only the spinner and IDLE only the button. Any other state, COMPLETED
            // included, hides both while the footer waits for its delayed removal.
            if (loadMoreState == LoadMoreStates.LOADING) {

                holder.binding.loadMoreButton.visibility = View.GONE
                holder.binding.loadMoreProgress.visibility = View.VISIBLE

            } else if (loadMoreState == LoadMoreStates.IDLE) {

                holder.binding.loadMoreButton.visibility = View.VISIBLE
                holder.binding.loadMoreProgress.visibility = View.GONE

            } else {

                holder.binding.loadMoreButton.visibility = View.GONE
                holder.binding.loadMoreProgress.visibility = View.GONE

            }
        }

        if(holder is VisitorViewHolder) {

            // Any Throwable in this block is caught, so binding stops at the failing step. Views
            // not reached yet keep what the recycled holder last showed, and the click listener is
            // not set.
            try {
                val visitor = items[position] as Visitor
                // A name that is numeric or a visitor id falls back to the organization, then the
                // IP, when present; otherwise the name is used. A null result shows an empty
                // name.
                val visitorName: String = (if (visitor.name != null && AppUtils.isDefaultVisitorName(visitor.name) && !AppUtils.isBlankText(
                        visitor.organization
                    )
                ) {
                    visitor.organization
                } else if (visitor.name != null && AppUtils.isDefaultVisitorName(visitor.name) && !AppUtils.isBlankText(
                        visitor.ip
                    )
                ) {
                    visitor.ip
                } else if (!AppUtils.isBlankText(visitor.email)) {
                    visitor.name
                } else {
                    visitor.name
                }) ?: ""

                // A missing or blank country code hides both flag and country name. The else
                // branch clears them because a recycled holder may still carry another visitor's
                // flag.
                if (visitor.countryCode !== null && !visitor.countryCode.isBlank()) {

                    // The country name is looked up in GlobalState.defaultSettings by code; a
                    // missing key leaves the text null.
                    holder.binding.visitorCountry.text =
                        GlobalState.defaultSettings[visitor.countryCode] as String?
                    val resources = SalesIQApplication.getAppContext().resources
                    // The flag resource name is the lowercased code with "do" replaced by "dr":
                    // "US" becomes "us", and "DO" becomes "dr".
                    val flagName = visitor.countryCode.lowercase(Locale.ROOT).replace(
                        "do",
                        "dr",
                        false
                    )
                    // getIdentifier returns 0 when no mipmap of that name exists in the package.
                    // Both the id and the code are passed on to loadFlag.
                    val id: Int =
                        resources.getIdentifier(flagName, "mipmap", "com.zoho.salesiq")
                    holder.binding.visitorFlag.tag = visitor.countryCode
                    ImageUtil.loadFlag(id, visitor.countryCode, holder.binding.visitorFlag)

                    holder.binding.visitorCountry.visibility = View.VISIBLE
                    holder.binding.visitorFlag.visibility = View.VISIBLE

                } else {

                    holder.binding.visitorCountry.text = null
                    holder.binding.visitorFlag.setImageDrawable(null)

                    holder.binding.visitorCountry.visibility = View.GONE
                    holder.binding.visitorFlag.visibility = View.GONE

                }

                // HTML entities in the chosen name are unescaped before display.
                holder.binding.visitorName.text = AppUtils.unescapeHtml(visitorName)
                // A null lastVisited clears the last visit time.
                holder.binding.visitorLastVisitTime.text = visitor.lastVisited?.let {
                    AppUtils.getRelativeTime(AppUtils.getServerTime(), it)
                }

                // Stays empty when timeSpent is null or 0, or when formatDuration throws. An empty
                // value hides the time icon below.
                var visitTime: String? = ""
                try {
                    if(visitor.timeSpent != null) {
                        visitTime = if(visitor.timeSpent == null || visitor.timeSpent != 0L) AppUtils.formatDuration(visitor.timeSpent) else ""
                    }
                } catch (t: Throwable) { }

                if (visitTime !== null && !visitTime.isBlank()) {
                    holder.binding.visitTime.text = visitTime
                    // Restores the icon that onCreateViewHolder saved in the tag, since a Telegram
                    // row that used this holder before may have replaced it with the bot icon.
                    holder.binding.visitorTimeIcon.setImageDrawable(holder.binding.visitorTimeIcon.tag as? Drawable)
                    holder.binding.visitorTimeIcon.visibility = View.VISIBLE
                } else {
                    holder.binding.visitTime.text = null
                    holder.binding.visitorTimeIcon.visibility = View.GONE
                }

                // Organization wins over potential: a visitor with both gets the business icon.
                if (visitor.organization != null && visitor.organization.isNotEmpty()) {

                    holder.binding.visitorCompanyIcon.setImageDrawable(holder.itemView.resources.getDrawable(
                        R.drawable.ic_business_icon,
                        null
                    ))
                    holder.binding.visitorCompanyIcon.visibility = View.VISIBLE

                } else if (visitor.potential) {

                    holder.binding.visitorCompanyIcon.visibility = View.VISIBLE
                    holder.binding.visitorCompanyIcon.setImageDrawable(holder.itemView.resources.getDrawable(
                        R.drawable.ic_deal_potential,
                        null
                    ))

                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    holder.binding.visitorCompanyIcon.visibility = View.INVISIBLE
                }

                // In each name list below, the first substring match picks the icon. If nothing
                // matches, no icon is shown.
                holder.binding.visitorRefererIcon.setImageDrawable(null)
                // Codes 1, 2, 4 and 5 map straight to one icon each, while 3 and 6 look inside
                // sourceInfo. Any other code keeps the icon cleared above.
                when (visitor.source) {
                    1 -> {
                        holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_direct))
                    }

                    2 -> {
                        holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_referral_icon))
                    }

                    // Search engines
                    3 -> {
                        val searchKeyword = visitor.sourceInfo
                        if (searchKeyword != null) {

                            // sourceInfo is lowercased first, so the case-sensitive contains still
                            // matches "Google" or "GOOGLE". For "Google Ask" the google check wins
                            // because it comes first.
                            if (searchKeyword.lowercase(Locale.getDefault()).contains("google", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_google))
                            } else if (searchKeyword.lowercase(Locale.getDefault()).contains("yahoo", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_yahoo))
                            } else if (searchKeyword.lowercase(Locale.getDefault()).contains("aol", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_aol))
                            } else if (searchKeyword.lowercase(Locale.getDefault()).contains("ask", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_ask))
                            } else if (searchKeyword.lowercase(Locale.getDefault()).contains("baidu", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_baidu))
                            } else if (searchKeyword.lowercase(Locale.getDefault()).contains("bing", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_bing))
                            }
                        }
                    }

                    // Social networks
                    6 -> {

                        val searchKeyword = visitor.sourceInfo
                        if (searchKeyword != null) {

                            // The same first-match rule applies here, with Locale.ROOT
                            // lowercasing. "twitter" is tested first, so a value naming both
                            // twitter and facebook shows the X logo.
                            if (searchKeyword.lowercase(Locale.ROOT).contains("twitter", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_x_logo))
                            } else if (searchKeyword.lowercase(Locale.ROOT).contains("facebook", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_facebook))
                            } else if (searchKeyword.lowercase(Locale.ROOT).contains("google", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_google))
                            } else if (searchKeyword.lowercase(Locale.ROOT).contains("pinterest", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_pinterest))
                            } else if (searchKeyword.lowercase(Locale.ROOT).contains("reddit", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_reddit))
                            } else if (searchKeyword.lowercase(Locale.ROOT).contains("linkedin", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_linkedin))
                            } else if (searchKeyword.lowercase(Locale.ROOT).contains("youtube", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_youtube))
                            } else if (searchKeyword.lowercase(Locale.ROOT).contains("quora", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_quora))
                            } else if (searchKeyword.lowercase(Locale.ROOT).contains("bing", false)) {
                                holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_bing))
                            }
                        }
                    }

                    // Telegram: the part of the uuid after '_' is shown in place of the visit time
                    7 -> {

                        holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_telegram))
                        // Without a '_' in the uuid there is no index 1 and nothing is replaced.
                        // The text set here replaces the visit time set above.
                        val uuidsList: List<String?> = visitor.uuid!!.split("_")

                        // For example, uuid "abc_Joe" splits to ["abc", "Joe"] and "Joe" is shown,
                        // while "a_b_c" shows "b". A null uuid makes the !! above throw, so the
                        // outer catch ends the bind before the click listener is set.
                        if (uuidsList.getOrNull(1)?.isNotBlank() == true) {
                            holder.binding.visitTime.text = uuidsList[1]
                            holder.binding.visitorTimeIcon.setImageDrawable(getTintedDrawable(R.drawable.vector_bot))
                            holder.binding.visitorTimeIcon.visibility = View.VISIBLE
                        }
                    }

                    5 -> {
                        holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_adwords_icon))
                    }

                    4 -> {
                        holder.binding.visitorRefererIcon.setImageDrawable(getTintedDrawable(R.drawable.ic_campaign_icon))
                    }

                    else -> {

                    }
                }

                // Set on each successful bind so a recycled row's click goes with the visitor now
                // shown. The 23, the adapter and the visitor are handed to ClickActionListener2 as
                // they stand.
                holder.itemView.setOnClickListener(ClickActionListener2(23, this, visitor))
            } catch (ignored: Throwable ) { }
        }
    }

    /**
     * viewType 1 builds the footer holder; any other type builds a visitor row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VISITOR_PROGRESS_VIEW_V2_TYPE) {
            val itemVisitorHistoryV2ProgressBinding: ItemRecyclerProgressBinding =
                ItemRecyclerProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            loadMoreListener?.let { listener ->
                itemVisitorHistoryV2ProgressBinding.loadMoreButton.setOnClickListener {
                    listener.onLoadMore()
                }
            }

            ProgressViewHolder(itemVisitorHistoryV2ProgressBinding, itemVisitorHistoryV2ProgressBinding.root)
        } else {
            val itemVisitorHistoryV2Binding = ItemVisitorhistoryV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Saves the layout's default time icon in the tag so onBindViewHolder can put it back
            // after a Telegram bind replaced it.
            itemVisitorHistoryV2Binding.visitorTimeIcon.tag = itemVisitorHistoryV2Binding.visitorTimeIcon.drawable

            VisitorViewHolder(itemVisitorHistoryV2Binding, itemVisitorHistoryV2Binding.root)
        }
    }

    /**
     * Holds the inflated visitor row binding so onBindViewHolder reaches its views directly.
     */
    class VisitorViewHolder(
        val binding: ItemVisitorhistoryV2Binding,
        view: View,
    ) : RecyclerView.ViewHolder(view)

    /**
     * Holds the footer binding, with its load-more button and progress view.
     */
    class ProgressViewHolder(
        val binding: ItemRecyclerProgressBinding,
        view: View,
    ) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * View type for the null footer entry. It must differ from 0, the default type that
         * visitor rows get.
         */
        private const val VISITOR_PROGRESS_VIEW_V2_TYPE = 1
    }
}

/*
 * Feeds a RecyclerView with visitor rows plus an optional trailing loader row, which is stored in
 * visitorList as a null entry and drawn by ProgressViewHolder. Setting loaderViewState adds or
 * refreshes that null entry, and setting it to None removes the entry 100 ms later through the
 * handler. updateVisitorsList swaps in new data on the same handler: as an insertion when every
 * old entry is still present, otherwise as a full reset. onBindViewHolder fills each visitor row
 * from its Visitor fields and resets each view it touches, because holders are recycled. A row
 * click passes its visitor to OnItemClickListener, and the loader's button calls onLoadMore.
 */
package com.zoho.salesiq.presentation.visitorhistory.adapters

import android.os.Handler
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.constants.SalesIQConstants
import com.zoho.salesiq.databinding.ItemRecyclerProgressBinding
import com.zoho.salesiq.databinding.ItemVisitorhistoryV2Binding
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.util.ImageUtil
import com.zoho.salesiq.util.SalesIQUtil
import java.util.Locale

/**
 * The constructor list is only read once, by init, so later changes to it do not reach the
 * adapter.
 */
class VisitorListAdapter(visitors: List<Visitor>) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * A null entry stands for the loader row, and the loaderViewState setter, getItemViewType and
     * updateVisitorsList all find it by searching for null.
     */
    private var visitorList: ArrayList<Visitor?> = arrayListOf()

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Handler() binds to the looper of the thread that constructs the adapter, so both the delayed
     * loader removal and the list updates run there, one after another.
     */
    private val handler = Handler()

    /**
     * Changing the state always notifies or schedules a change to the loader row; the state alone
     * is what onBindViewHolder reads to pick button or spinner.
     */
    var loaderViewState: LoaderViewState = LoaderViewState.None
        set(value) {
            field = value
            if (value != LoaderViewState.None) {
                if (!visitorList.contains(null)) {
                    visitorList.add(null)
                    notifyItemInserted(itemCount - 1)
                } else {
                    // The loader row is already present, so it is rebound in place; this targets
                    // the last position and relies on the null entry being the final element.
                    notifyItemChanged(itemCount - 1)
                }
            } else {
                // Removal is delayed and re-checked when it runs, so a quick switch back keeps the
                // row: for example, None followed 50 ms later by Loading leaves the null entry in
                // place.
                handler.postDelayed({
                    if (loaderViewState == LoaderViewState.None && visitorList.contains(null)) {
                        val index = visitorList.indexOf(null)
                        visitorList.remove(null)
                        notifyItemRemoved(index)
                    }
                }, 100L)
            }
        }

    /**
     * Loading shows the spinner, ClickToLoad shows the load-more button, and None hides both while
     * the row is being removed.
     */
    sealed class LoaderViewState {
        object Loading : LoaderViewState()
        object ClickToLoad : LoaderViewState()
        object None : LoaderViewState()
    }


    init {
        visitorList.addAll(visitors)
    }

    private class VisitorHistoryViewHolder(
        val binding: ItemVisitorhistoryV2Binding,
        view: View,
    ) : ViewHolder(view)

    private class ProgressViewHolder(
        val binding: ItemRecyclerProgressBinding,
        view: View,
    ) : ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return if (viewType == VIEW_TYPE_PROGRESS) {
            // The load-more click handler is attached only when a listener exists at creation
            // time; progress holders created before setOnItemClickListener is called never get
            // one.
            ItemRecyclerProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { binding ->
                itemClickListener?.let { listener ->
                    binding.loadMoreButton.setOnClickListener {
                        listener.onLoadMore()
                    }
                }
                ProgressViewHolder(binding, binding.root)
            }
        } else {
            ItemVisitorhistoryV2Binding.inflate(LayoutInflater.from(parent.context), parent, false).let { binding ->
                binding.visitorTimeIcon.tag = binding.visitorTimeIcon.drawable
                VisitorHistoryViewHolder(binding, binding.root)
            }
        }
    }

    /**
     * Passes the resource and the theme's textColorTertiary, both read through the application
     * context, to SalesIQUtil.changeDrawableColor.
     */
    private fun getIcon(resId: Int): Drawable? {
        return SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), resId, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary))
    }

    override fun getItemCount() = visitorList.size

    override fun getItemViewType(position: Int): Int {
        // RecyclerView's default view type is 0, so visitor rows get type 0 and the null loader
        // entry gets VIEW_TYPE_PROGRESS (1).
        return if (visitorList[position] == null) VIEW_TYPE_PROGRESS else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ProgressViewHolder) {
            // The row's look depends only on the current loaderViewState, not on anything stored
            // in the list.
            if (loaderViewState == LoaderViewState.Loading) {
                holder.binding.loadMoreButton.isVisible = false
                holder.binding.loadMoreProgress.isVisible = true
            } else if (loaderViewState == LoaderViewState.ClickToLoad) {
                holder.binding.loadMoreButton.isVisible = true
                holder.binding.loadMoreProgress.isVisible = false
            } else {
                holder.binding.loadMoreButton.isVisible = false
                holder.binding.loadMoreProgress.isVisible = false
            }
        } else if (holder is VisitorHistoryViewHolder) {
            try {
                val visitor = visitorList[position]!!
                // An anonymous visitor is shown by organization first, then by IP address. In
                // every other case the name is used. If the result is null, an empty name is
                // shown.
                var name = (if (visitor.name != null && SalesIQUtil.isAnonVisitorbyName(visitor.name) && !SalesIQUtil.isEmpty(visitor.organization)) {
                    visitor.organization
                } else if (visitor.name != null && SalesIQUtil.isAnonVisitorbyName(visitor.name) && !SalesIQUtil.isEmpty(visitor.ip)) {
                    visitor.ip
                } else if (!SalesIQUtil.isEmpty(visitor.email)) {
                    visitor.name
                } else {
                    visitor.name
                }) ?: ""

                // Both country views are set or cleared on every bind, so a recycled row never
                // keeps the previous visitor's country.
                if (visitor.countryCode.isNullOrBlank().not()) {
                    holder.binding.visitorCountry.setText(SalesIQConstants.COUNTRIES.get(visitor.countryCode))
                    // The mipmap name is the lowercased code with "do" replaced by "dr", for
                    // example "DO" becomes "dr"; getIdentifier returns 0 when no resource has that
                    // name.
                    val resId = SalesIQApplication.getAppContext().resources.getIdentifier(visitor.countryCode!!.lowercase(Locale.getDefault()).replace("do", "dr"), "mipmap", "com.zoho.salesiq")
                    // The tag records which country code this flag view was last bound for.
                    holder.binding.visitorFlag.tag = visitor.countryCode
                    ImageUtil.loadFlag(resId, visitor.countryCode, holder.binding.visitorFlag)
                    holder.binding.visitorCountry.visibility = View.VISIBLE
                    holder.binding.visitorFlag.visibility = View.VISIBLE
                } else {
                    holder.binding.visitorCountry.setText(null)
                    holder.binding.visitorFlag.setImageDrawable(null)
                    holder.binding.visitorCountry.visibility = View.GONE
                    holder.binding.visitorFlag.visibility = View.GONE
                }

                holder.binding.visitorName.setText(SalesIQUtil.unescapeHtml(name))
                // A null lastVisited clears the last visit time.
                holder.binding.visitorLastVisitTime.text = visitor.lastVisited?.let { SalesIQUtil.getTimeConvention(SalesIQUtil.getCurrentTime(), it) }

                // Starting empty means a null or zero timeSpent, or a formatting failure, hides
                // the duration text and icon; for example, timeSpent 0 leaves the row without a
                // time.
                var visitDuration: String? = ""
                try {
                    if (visitor.timeSpent != null && (visitor.timeSpent == 0L).not()) {
                        visitDuration = SalesIQUtil.getVisitorHistoryListData(visitor.timeSpent)
                    }
                } catch (e: Throwable) {
                    // the duration is simply left empty
                }
                if (visitDuration.isNullOrBlank().not()) {
                    holder.binding.visitTime.setText(visitDuration)
                    // The drawable saved in onCreateViewHolder is put back, undoing any bot icon
                    // set for an earlier Telegram visitor.
                    holder.binding.visitorTimeIcon.setImageDrawable(holder.binding.visitorTimeIcon.tag as? Drawable)
                    holder.binding.visitorTimeIcon.visibility = View.VISIBLE
                } else {
                    holder.binding.visitTime.setText(null)
                    holder.binding.visitorTimeIcon.visibility = View.GONE
                }
                // An organization takes precedence over potential, and INVISIBLE, unlike GONE,
                // keeps the icon's space so the layout does not shift.
                if (visitor.organization.isNullOrEmpty().not()) {
                    holder.binding.visitorCompanyIcon.setImageDrawable(holder.itemView.resources.getDrawable(R.drawable.ic_business_icon, null))
                    holder.binding.visitorCompanyIcon.visibility = View.VISIBLE
                } else if (visitor.potential == true) {
                    holder.binding.visitorCompanyIcon.visibility = View.VISIBLE
                    holder.binding.visitorCompanyIcon.setImageDrawable(holder.itemView.resources.getDrawable(R.drawable.ic_deal_potential, null))
                } else {
                    holder.binding.visitorCompanyIcon.visibility = View.INVISIBLE
                }

                // Cleared first, so an unknown source, or a sourceInfo matching none of the names,
                // leaves no icon from a previous visitor.
                holder.binding.visitorRefererIcon.setImageDrawable(null)
                when (visitor.source) {
                    3 -> {
                        if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("google") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_google))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("yahoo") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_yahoo))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("aol") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_aol))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("ask") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_ask))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("baidu") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_baidu))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("bing") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_bing))
                        }
                    }

                    2 -> {
                        holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_referral_icon))
                    }

                    1 -> {
                        holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_direct))
                    }

                    4 -> {
                        holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_campaign_icon))
                    }

                    5 -> {
                        holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_adwords_icon))
                    }

                    6 -> {
                        if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("twitter") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_x_logo))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("facebook") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_facebook))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("google") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_google))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("pinterest") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_pinterest))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("reddit") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_reddit))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("linkedin") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_linkedin))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("youtube") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_youtube))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("quora") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_quora))
                        } else if (visitor.sourceInfo?.lowercase(Locale.getDefault())?.contains("bing") == true) {
                            holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_bing))
                        }
                    }

                    7 -> {
                        holder.binding.visitorRefererIcon.setImageDrawable(getIcon(R.drawable.ic_telegram))
                        // Without an underscore in uuid there is no second segment and nothing is
                        // replaced. The second segment replaces the visit duration
                        // text and icon.
                        val uuid = visitor.uuid.split("_")
                        // For example, "abc_Name" shows "Name", and "a_b_c" shows only "b", since
                        // just the second segment is used.
                        if (uuid.getOrNull(1)?.isNotBlank() == true) {
                            holder.binding.visitTime.setText(uuid[1])
                            holder.binding.visitorTimeIcon.setImageDrawable(getIcon(R.drawable.vector_bot))
                            holder.binding.visitorTimeIcon.visibility = View.VISIBLE
                        }
                    }
                }

                // The listener is read when the click happens, so one set after binding still
                // applies; the visitor is the one captured by this bind.
                holder.itemView.setOnClickListener {
                    itemClickListener?.onItemClick(visitor)
                }

            } catch (e: Throwable) {
                // a row that fails to bind is left as it is
            }
        }
    }

    /**
     * Changes land only when the posted block runs, so visitorList and itemCount are unchanged
     * right after this call returns.
     */
    fun updateVisitorsList(newVisitorList: List<Visitor?>) {
        // Posting at the front runs this ahead of messages already waiting in the queue, but still
        // not synchronously with the caller.
        handler.postAtFrontOfQueue {
            // Containment uses Visitor equality; if the old list holds the loader null and the new
            // one does not, this is false and the full reset below is used.
            if (newVisitorList.containsAll(visitorList)) {
                // Example: old [A, B], new [A, B, C, D] gives 2 new items and 2 old visitors, so a
                // range of 2 is inserted at position 2.
                val itemsToBeloaded = (newVisitorList - visitorList).size
                val visitorsCount = visitorList.count { it != null }
                visitorList.clear()
                visitorList.addAll(newVisitorList)
                notifyItemRangeInserted(visitorsCount, itemsToBeloaded)
                // A null carried in from the new list is taken out, and one is re-appended below
                // only while a loader state is active.
                if (visitorList.contains(null)) {
                    val index = visitorList.indexOf(null)
                    visitorList.remove(null)
                    this.notifyItemRemoved(index)
                }
            } else {
                visitorList.clear()
                visitorList.addAll(newVisitorList)
                this.notifyDataSetChanged()
            }

            // This keeps the loader row after the new entries while loading or click-to-load is
            // showing.
            if (loaderViewState != LoaderViewState.None) {
                visitorList.add(null)
            }
        }
    }

    /**
     * Item clicks pick up the listener at any time, but progress holders pick it up only when they
     * are created.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * onItemClick receives the bound row's visitor, and onLoadMore is called from the loader row's
     * button.
     */
    interface OnItemClickListener {
        fun onItemClick(visitor: Visitor)
        fun onLoadMore()
    }

    companion object {
        /**
         * Must differ from 0, the default type that visitor rows get.
         */
        private const val VIEW_TYPE_PROGRESS = 1
    }
}

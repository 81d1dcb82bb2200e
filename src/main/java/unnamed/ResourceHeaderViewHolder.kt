/*
 * Shows one resource-list header row in a RecyclerView. Construction looks up the title, expand
 * icon and background views, applies the stored typeface, and attaches a click listener to the
 * background that receives this holder. bind records the item and expanded flag in mutable fields
 * and styles the background and icon by whether the header is expandable. It then sets the top
 * padding by position and header type and, for article resources, picks a title string from the
 * header type's ordinal.
 */
package unnamed

import com.zoho.livechat.android.utils.ResourceUtil
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.livechat.android.config.DeviceConfig

class ResourceHeaderViewHolder(
    itemView: View,
    onHeaderClick: ResourceToggleLambda
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Stored under the wider Function1 type, so readers of this field see only the generic
     * function shape.
     */
    @JvmField
    val onHeaderClick: Function1<*, *> = onHeaderClick

    @JvmField
    val title: TextView = itemView.findViewById(R.id.siq_resource_header_title)
    @JvmField
    val expandIcon: AppCompatImageView = itemView.findViewById(R.id.siq_resource_header_expand_or_collapse)
    @JvmField
    val backgroundView: View

    @JvmField
    var item: ResourceHeader? = null
    @JvmField
    var expanded: Boolean = true

    init {
        title.typeface = PreferenceStore.getFonts().typeface

        backgroundView = itemView.findViewById<View>(R.id.siq_resource_header_background_view)
        // The listener gets this holder, so the item and expanded fields it can read are those set
        // by the latest bind.
        backgroundView.setOnClickListener(MultiActionClickListener(this, 8))
    }

    fun bind(item: ResourceHeader, expanded: Boolean, position: Int) {
        this.item = item
        this.expanded = expanded
        val headerType = item.headerType

        // Expandable headers get a background drawn by applyBackground and a visible icon.
        // Non-expandable ones get a plain ColorDrawable of the same attribute color, with the icon
        // hidden.
        if (item.isExpandable) {
            RangeUtil.show(expandIcon)
            val bgColor = ResourceUtil.getColorAttribute(itemView.context, R.attr.siq_backgroundcolor)
            RangeUtil.applyBackground(backgroundView, bgColor, null, null, 0, 30)
        } else {
            val bgColor = ResourceUtil.getColorAttribute(itemView.context, R.attr.siq_backgroundcolor)
            val bgDrawable = ColorDrawable(bgColor)
            backgroundView.background = bgDrawable
            RangeUtil.hide(expandIcon)
        }

        // Position 0 gets no top gap; other RecentlyViewed headers get 8dp and all other headers
        // 16dp, converted to pixels.
        val topMargin = if (position == 0) 0
        else if (headerType == ResourceHeaderType.RecentlyViewed) DeviceConfig.dpToPx(8.0f)
        else DeviceConfig.dpToPx(16.0f)

        // Only the top padding changes; the left, right and bottom values are kept.
        itemView.setPadding(
            itemView.paddingLeft,
            topMargin,
            itemView.paddingRight,
            itemView.paddingBottom
        )

        if (expanded) {
            expandIcon.setImageResource(R.drawable.ic_salesiq_expand_less)
        } else {
            expandIcon.setImageResource(R.drawable.ic_salesiq_expand_more)
        }

        // For other resource types, and for ordinals outside 0 to 5, the title text is not set
        // here.
        when (item.resourceType) {
            ResourceType.Article -> {
                // Header titles are picked by the position of the header type in its enum.
                when (headerType.ordinal) {
                    2 -> title.setText(com.zoho.livechat.android.R.string.mobilisten_article_departments)
                    3 -> title.setText(com.zoho.livechat.android.R.string.siq_related_articles)
                    4 -> title.setText(com.zoho.livechat.android.R.string.articles_recent_viewed)
                    5 -> title.setText(com.zoho.livechat.android.R.string.articles_recent_search)
                    0 -> title.setText(com.zoho.livechat.android.R.string.siq_title_articles)
                    1 -> title.setText(com.zoho.livechat.android.R.string.siq_title_sub_category)
                    else -> {}
                }
            }
            else -> {}
        }
    }
}

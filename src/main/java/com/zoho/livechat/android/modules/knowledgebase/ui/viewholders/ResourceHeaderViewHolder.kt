/*
 * Shows one section header row in a RecyclerView list of resources. bind sets the title from the
 * header's resource and type, and picks a background and icon visibility based on whether the
 * header can collapse. It also sets top padding from the row position and sets the arrow from the
 * expanded flag. A click listener, attached once when the holder is built, reads the header and
 * flag last stored by bind. For collapsible Article headers it reports the header type to the
 * callback, and on every click it flips the arrow locally.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.viewholders

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.setRippleDrawable
import com.zoho.salesiqembed.ktx.show

internal class ResourceHeaderViewHolder(
    itemView: View,
    private val onHeaderClick: (SalesIQResource.ItemHeader.Type) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The medium font is applied once when the holder is created, so rebinding never has to set it
     * again.
     */
    private val headerTitleText = itemView.findViewById<TextView>(R.id.siq_resource_header_title).apply {
        typeface = DeviceConfig.getMediumFont()
    }
    private var expandOrCollapseIcon: AppCompatImageView = itemView.findViewById(R.id.siq_resource_header_expand_or_collapse)

    /**
     * This is null until the first bind. Until then, a click skips the callback and only flips the
     * arrow.
     */
    private var itemHeader: SalesIQResource.ItemHeader? = null
    /**
     * When true, the expand-less arrow is shown. Each bind resets it from the adapter, and each
     * click inverts it.
     */
    private var isNextItemOfItsType: Boolean = true

    private val backgroundView = itemView.findViewById<View>(R.id.siq_resource_header_background_view).also {
        it.setOnClickListener { _ ->

            itemHeader?.let{
                // Only collapsible Article headers reach the callback. Visitors headers and
                // non-collapsible headers never call it.
                if (it.isExpandAndCollapsable) {
                    when(itemHeader!!.resource) {
                        SalesIQResource.ItemHeader.Resource.Article -> {
                            onHeaderClick(itemHeader!!.type)
                        }
                        SalesIQResource.ItemHeader.Resource.Visitors -> {
                            //nothing
                        }
                    }
                }
            }
            // The arrow changes on the spot without waiting for a rebind. The next bind replaces
            // it with the value the adapter passes.
            isNextItemOfItsType = !isNextItemOfItsType
            if (isNextItemOfItsType)
                expandOrCollapseIcon.setImageResource(R.drawable.ic_salesiq_expand_less)
            else
                expandOrCollapseIcon.setImageResource(R.drawable.ic_salesiq_expand_more)
        }
    }

    fun bind(
        itemHeader: SalesIQResource.ItemHeader,
        isNextItemOfItsType: Boolean,
        position: Int
    ) {
        this.itemHeader = itemHeader
        this.isNextItemOfItsType = isNextItemOfItsType

        // Collapsible headers get ripple touch feedback and a visible arrow. Other headers get a
        // flat colour of the same attribute, and their arrow is hidden.
        if (itemHeader.isExpandAndCollapsable) {
            expandOrCollapseIcon.show()
            backgroundView.setRippleDrawable(
                backgroundColor = ResourceUtil.getColorAttribute(this.itemView.context, R.attr.siq_backgroundcolor)
            )
        } else {
            backgroundView.background = ColorDrawable(ResourceUtil.getColorAttribute(this.itemView.context, R.attr.siq_backgroundcolor))
            expandOrCollapseIcon.hide()
        }

        // The first row has no top padding. For example, a Related header at position 3 gets 16dp,
        // while a RecentlyViewed header there would get 8dp.
        when (position == 0) {
            true -> itemView.updatePadding(top = 0)
            else -> {
                when(itemHeader.type) {
                    SalesIQResource.ItemHeader.Type.RecentlyViewed ->
                        itemView.updatePadding(top = DeviceConfig.dpToPx(8f))
                    else -> itemView.updatePadding(top = DeviceConfig.dpToPx(16f))
                }
            }
        }

        // The arrow is set on every bind, so a recycled holder never keeps the previous row's
        // arrow.
        if (isNextItemOfItsType)
            expandOrCollapseIcon.setImageResource(R.drawable.ic_salesiq_expand_less)
        else
            expandOrCollapseIcon.setImageResource(R.drawable.ic_salesiq_expand_more)


        // The title is only set for Article headers with a listed type. For Visitors headers and
        // other types, setText is not called here.
        when(itemHeader.resource) {
            SalesIQResource.ItemHeader.Resource.Article -> {
                when(itemHeader.type) {
                    SalesIQResource.ItemHeader.Type.Resource -> {
                        headerTitleText.setText(R.string.siq_title_articles)
                    }
                    SalesIQResource.ItemHeader.Type.Category -> {
                        headerTitleText.setText(R.string.siq_title_sub_category)
                    }
                    SalesIQResource.ItemHeader.Type.Related -> {
                        headerTitleText.setText(R.string.siq_related_articles)
                    }
                    SalesIQResource.ItemHeader.Type.Department -> {
                        headerTitleText.setText(R.string.mobilisten_article_departments)
                    }
                    SalesIQResource.ItemHeader.Type.RecentlyViewed -> {
                        headerTitleText.setText(R.string.articles_recent_viewed)
                    }
                    SalesIQResource.ItemHeader.Type.RecentlyViewedFromSearch -> {
                        headerTitleText.setText(R.string.articles_recent_search)
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
            SalesIQResource.ItemHeader.Resource.Visitors  -> {
                //do nothing
            }
        }
    }
}

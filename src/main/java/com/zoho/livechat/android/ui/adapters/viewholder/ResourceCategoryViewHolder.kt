/*
 * Binds one knowledge-base category into a RecyclerView row. The view lookups, ripple background
 * and regular font are set once when the holder is created. After that, bind fills in the category
 * data each time the row is reused. It shows singular or plural article and sub-category counts,
 * and shows the divider and spacer only when both counts are positive.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.setRippleDrawable
import com.zoho.salesiqembed.ktx.show

/**
 * When onItemClicked is null, taps on the row do nothing.
 */
internal class ResourceCategoryViewHolder(
    itemView: View,
    private val onItemClicked: ((SalesIQResource.Category) -> Unit)?
): RecyclerView.ViewHolder(itemView) {

    private val resourceParent: ConstraintLayout
    private val nameView: MobilistenTextView
    private val resourceCountView: MobilistenTextView
    private val resourceSubCategoriesCountView: MobilistenTextView
    private val resourceAndSubCategorySpacer: View
    private val resourceAndSubCategoryDivider: View
    private val iconView: ImageView

    init {
        resourceParent = itemView.findViewById(R.id.siq_article_category_parent)
        // The ripple colour is read from a theme attribute, so it follows the active theme.
        resourceParent.setRippleDrawable(
            ResourceUtil.getColorAttribute(
                resourceParent.context,
                R.attr.siq_article_category_list_item_background_color)
        )
        nameView = itemView.findViewById(R.id.siq_category_title)
        resourceCountView = itemView.findViewById(R.id.siq_articles_count)
        resourceSubCategoriesCountView = itemView.findViewById(R.id.siq_articles_sub_categories_count)
        resourceAndSubCategorySpacer = itemView.findViewById(R.id.siq_article_and_sub_category_spacer)
        resourceAndSubCategoryDivider = itemView.findViewById(R.id.siq_article_and_sub_category_separator)
        // Fonts are applied once here because they don't depend on the bound category.
        val regularFont = DeviceConfig.getRegularFont()
        resourceSubCategoriesCountView.typeface = regularFont
        nameView.typeface = regularFont
        resourceCountView.typeface = regularFont
        iconView = itemView.findViewById(R.id.siq_article_or_category_icon)
    }

    fun bind(category: SalesIQResource.Category, position: Int) {
        // The spacer starts each bind hidden, and the count checks below decide whether it ends up
        // shown.
        resourceAndSubCategorySpacer.visibility = View.GONE
        // The theme name is compared with DARK ignoring case, and any other name gets the light
        // icon.
        if("DARK".equals(ResourceUtil.getThemeName(iconView.context),true)){
            iconView.setImageResource(R.drawable.ic_salesiq_category_dark)
        }else{
            iconView.setImageResource(R.drawable.ic_salesiq_category)
        }
        // Only the top padding changes: 16dp for position 0 and 12dp otherwise. It is set on every
        // bind, so a recycled row that leaves position 0 loses the larger gap.
        itemView.setPadding(itemView.paddingLeft, if(position == 0) DeviceConfig.dpToPx(16f) else DeviceConfig.dpToPx(12f), itemView.paddingRight, itemView.paddingBottom)
        nameView.text = LiveChatUtil.unescapeHtml(category.name)
        // A count of exactly one uses the singular string with no number. A count of 4 is
        // formatted into siq_articles_count_many.
        if (category.articlesCount > 0) {
            val text: String
            if (category.articlesCount > 1) {
                text = String.format(itemView.resources.getString(R.string.siq_articles_count_many), category.articlesCount)
            } else {
                text = itemView.resources.getString(R.string.siq_articles_count_single)
            }
            resourceCountView.text = text
            resourceCountView.show()
            showSeparators()
        } else {
            resourceCountView.hide()
            hideSeparators()
        }
        // Separators are also hidden here, so they stay visible only when both counts are
        // positive. With 3 articles and 0 sub-categories, they are shown above and then hidden
        // here.
        if (category.childrenCount > 0) {
            val text: String
            if (category.childrenCount > 1) {
                text = String.format(resourceCountView.context.getString(R.string.siq_articles_sub_categories_counts), category.childrenCount)
            } else {
                text = resourceCountView.context.getString(R.string.siq_articles_sub_categories_count_one)
            }
            resourceSubCategoriesCountView.text = text
            resourceSubCategoriesCountView.visibility = View.VISIBLE
        } else {
            resourceSubCategoriesCountView.visibility = View.GONE
            hideSeparators()
        }
        // The listener is replaced on every bind, so a recycled row reports the category it now
        // shows.
        itemView.setOnClickListener {
            onItemClicked?.invoke(category)
        }
    }

    private fun showSeparators(){
        resourceAndSubCategoryDivider.show()
        resourceAndSubCategorySpacer.show()
    }

    private fun hideSeparators(){
        resourceAndSubCategoryDivider.hide()
        resourceAndSubCategorySpacer.hide()
    }
}

/*
 * Holds the views of one article-category list row, looked up once when the holder is created so
 * binding code can reuse them. The row's parent gets a background color resolved from the theme
 * attribute. The title and both count views share the regular typeface from PreferenceStore.
 * onItemClick is stored for callers, and the init block does not use it.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.salesiq.R

class ArticleCategoryViewHolder(view: View, val onItemClick: ArticleResourceHandler?) :
    RecyclerView.ViewHolder(view) {
    val titleView: MobilistenTextView
    val articlesCountView: MobilistenTextView
    val subCategoriesCountView: MobilistenTextView
    val spacerView: View
    val separatorView: View
    val iconView: ImageView

    init {
        // The cast to a non-null ConstraintLayout fails at creation if the id is missing from the
        // inflated layout or names a different view type.
        val categoryParentView =
                view.findViewById<View>(R.id.siq_article_category_parent) as ConstraintLayout
        ViewUtils.applyBackground(
                categoryParentView,
                ThemeUtils.resolveColorAttr(categoryParentView.context, R.attr.siq_article_category_list_item_background_color)
        )
        // These casts likewise require each id to exist and be a MobilistenTextView, so a layout
        // change surfaces here rather than at bind time.
        titleView = view.findViewById<View>(R.id.siq_category_title) as MobilistenTextView
        articlesCountView = view.findViewById<View>(R.id.siq_articles_count) as MobilistenTextView
        subCategoriesCountView =
                view.findViewById<View>(R.id.siq_articles_sub_categories_count) as MobilistenTextView
        spacerView = view.findViewById(R.id.siq_article_and_sub_category_spacer)
        separatorView = view.findViewById(R.id.siq_article_and_sub_category_separator)
        // The typeface is read once per holder, so a later change in the store reaches only
        // holders created afterwards.
        val typeface = PreferenceStore.getInstance().regularTypeface
        subCategoriesCountView.typeface = typeface
        titleView.typeface = typeface
        articlesCountView.typeface = typeface
        iconView = view.findViewById(R.id.siq_article_or_category_icon)
    }
}

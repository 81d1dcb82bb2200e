/*
 * Supplies the filled article drawable, resolved against the view holder context's theme on every
 * call.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.zoho.salesiq.R

internal class ArticleIconProvider(private val holder : MessageViewHolder) : () -> Drawable {
    override fun invoke() = holder.context.resources.getDrawable(R.drawable.ic_salesiq_article_filled, holder.context.theme)
}

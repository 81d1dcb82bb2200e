/*
 * A clickable text span that opens its link in a custom tab using the clicked view's context, and
 * draws underlined text in the theme's link_text color resolved from the stored context.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.salesiq.R

class LinkSpan(
    private val context: Context?,
    private val link: String
) : ClickableSpan() {
    override fun onClick(view: View) {
        AppUtils.openCustomTab(view.context, Uri.parse(link))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = AppUtils.resolveThemeColor(context, R.attr.link_text)
    }
}

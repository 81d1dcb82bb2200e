/*
 * Clickable text span whose tap action and drawing depend on linkType. Types 0, 1 and 3 share one
 * behaviour, type 2 opens a custom tab, and any other type opens one only for text that isUrl
 * accepts.
 */
package unnamed

import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.ViewCompat
import com.zoho.salesiq.util.SalesIQUtil

class LinkClickableSpan2(private val url: String, private val linkType: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Types 0, 1 and 3 go through SalesIQUtil.openUrl, and type 2 opens a custom tab. Any
        // other type opens a tab only when the url passes isUrl; otherwise the tap does nothing.
        when (this.linkType) {
            0 -> {
                SalesIQUtil.openUrl(this.url)
            }
            1 -> {
                SalesIQUtil.openUrl(this.url)
            }
            2 -> {
                AppUtils.openCustomTab(
                    widget.context, Uri.parse(this.url)
                )
            }
            3 -> {
                SalesIQUtil.openUrl(this.url)
            }
            else -> {
                val url = this.url
                if (AppUtils.isUrl(url)) {
                    AppUtils.openCustomTab(widget.context, Uri.parse(url))
                }
            }
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first in every branch, so ClickableSpan's default of link colour with
        // underline applies before any override. Types 0, 1 and 3 replace the colour with
        // MEASURED_STATE_MASK, whose bits as an ARGB colour are opaque black. Type 2 keeps the
        // link colour, and other types keep super's styling unchanged.
        when (this.linkType) {
            0 -> {
                super.updateDrawState(ds)
                ds.color = ViewCompat.MEASURED_STATE_MASK
                ds.setUnderlineText(true)
            }
            1 -> {
                super.updateDrawState(ds)
                ds.color = ViewCompat.MEASURED_STATE_MASK
                ds.setUnderlineText(true)
            }
            2 -> {
                super.updateDrawState(ds)
                ds.setUnderlineText(true)
            }
            3 -> {
                super.updateDrawState(ds)
                ds.color = ViewCompat.MEASURED_STATE_MASK
                ds.setUnderlineText(true)
            }
            else -> super.updateDrawState(ds)
        }

    }
}

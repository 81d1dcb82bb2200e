package unnamed

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import unnamed.VisitorInfoAdapter2.VisitorInfoViewHolder

/**
 * The underlined link of a visitor-info row: kind 1 (VisitorInfoAdapter) opens data as a URL from
 * the adapter's activity, kind 5 (VisitorInfoAdapter2) from the row's context. Other kinds are
 * not handled here.
 */
class LinkClickSpan2 constructor(
    private val kind: Int,
    private val data: Any?,
    private val host: Any?,
) : ClickableSpan() {

    /**
     * Reorders arguments for the primary constructor; the Boolean is ignored.
     */
    constructor(host: Any?, kind: Int, data: Any?, unused: Boolean) : this(kind, data, host)

    /**
     * data must be a String. Kind 5 has no try, so its failures propagate to the caller.
     */
    override fun onClick(widget: View) {
        if (kind == LINK_VISITOR_INFO_ADAPTER) {
            // Failures here, such as no activity handling the URI, are printed and swallowed.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(data as String)
                (host as VisitorInfoAdapter).activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        var parsedUrl = Uri.parse(data as String);
        // A link without a scheme is opened as http.
        if (parsedUrl.scheme.isNullOrBlank()) {
            parsedUrl = Uri.parse("http://$data");
        }
        intent.data = parsedUrl
        (host as VisitorInfoViewHolder).itemView.context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first so the underline set afterwards takes effect.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }

    companion object {
        const val LINK_VISITOR_INFO_ADAPTER = 1
    }
}

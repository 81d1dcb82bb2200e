package unnamed

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import unnamed.VisitorInfoAdapter2.VisitorInfoViewHolder

/**
 * The underlined link of a visitor-info row (VisitorInfoAdapter2, kind 5): a tap opens data as a
 * URL from the row's context. The merged class's other kinds are in LinkClickSpan2Rest (staged
 * out).
 */
class LinkClickSpan2 constructor(
    private val kind: Int,
    private val data: Any?,
    private val host: Any?,
) : ClickableSpan() {

    /**
     * data must be a String. There is no try, so failures propagate to the caller.
     */
    override fun onClick(widget: View) {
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
}

package unnamed

import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.messages.entities.MessageSide

/**
 * A custom [ClickableSpan] implementation that handles URL links with customized styling
 * based on message side and highlighting state.
 *
 * This class is responsible for:
 * - Underlining text for URLs.
 * - Applying appropriate colors based on the [side] of the message and [isHighlighted].
 * - Handling click events to open the URL via [onClick].
 *
 * @property link The URL string that this span links to.
 * @property side The [MessageSide] of the message, used for styling.
 * @property isHighlighted Used together with [side] for styling.
 */
class LinkClickableSpan(
    val link: String, val side: MessageSide, val isHighlighted: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Uri.parse does not validate, so a malformed link still reaches the tab call.
        AppUtils.openCustomTab(widget.context, Uri.parse(link))
    }

    override fun updateDrawState(ds: TextPaint) {
        // The default draw state is applied first; underline and colour are then overridden below.
        super.updateDrawState(ds)

        ds.isUnderlineText = true
        // Only a highlighted right-side message uses the bubble text colour. Every other case uses
        // the accent colour.
        ds.color = AppUtils.resolveThemeColor(
            SalesIQApplication.getAppContext(), if (side == MessageSide.RIGHT && isHighlighted) {
                R.attr.chat_bubble_message_text_color
            } else {
                R.attr.colorAccent
            }
        )
    }
}

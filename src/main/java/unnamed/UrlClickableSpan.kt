/*
 * Clickable text span that opens its URL through LiveChatUtil and draws the link underlined in the
 * chat theme color.
 */
package unnamed

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

class UrlClickableSpan(val url: String, val fragment: ChatFragment) : ClickableSpan() {

    override fun onClick(textView: View) {

        // Handle the URL click event
        LiveChatUtil.openUrl(url)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // A fragment that is not attached has a null context, so the link then falls back to
        // black.
        textPaint.color = fragment.context?.let { ThemeUtils.getThemeColor(it) } ?: Color.BLACK
        textPaint.isUnderlineText = true
    }
}

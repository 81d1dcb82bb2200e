package unnamed

import android.view.View
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.viewholder.MaskedMessageListener

/**
 * Answer to a request for a masked message's text; [kind] picks the row it belongs to. Written
 * from its one caller (ClickRouter's image-markdown "show image" link, kind 17) and the text row's
 * own listener: the unmasked text replaces the masked one and the blur comes off, and a null
 * answer puts the blur and the "show image" link back.
 */
class SwitchedCallback(
    private val target: Any?,
    private val kind: Int,
) : MaskedMessageListener {
    override fun onMessageReceived(message: TranscriptMessage.Message?) {
        val holder = target as ImageMarkdownViewHolder
        if (message != null) {
            // The unmasked text is cached under the message uid; a blank entry falls back to the
            // message's own text.
            val unmaskedMessage = SalesIQCache.getInstance().unMaskedMessages["${message.uid}"]
            if (unmaskedMessage != null && unmaskedMessage.trim().isNotEmpty()) {
                holder.textMessage.text = unmaskedMessage
            } else if (message.text != null) {
                holder.textMessage.text = message.text
            }
            holder.buttonAction.setText(R.string.livechat_hide_image)
            holder.blurTextMask.blurEnabled = false
        } else {
            holder.buttonAction.setText(R.string.livechat_show_image)
            holder.blurTextMask.blurEnabled = true
        }
        holder.progressAction.visibility = View.GONE
    }
}

/*
 * Chat message row that looks up its blur mask, content holder, no-reply note and action views
 * once at construction. Its bind step then numbers each ImageMarkdownSpan in the shown text and
 * starts that span's download.
 */
package unnamed

import com.zoho.salesiq.util.ChatDetails
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.customview.ImageMarkdownSpan
import com.zoho.salesiq.presentation.conversations.customviews.BlurView

/**
 * View holder for messages whose text carries image markdown spans.
 */
internal class ImageMarkdownViewHolder(
    itemView: View,
    chatDetails: ChatDetails,
    onMessageCLicked: ChatMessageAdapter,
    onMessageLongPressed: ChatMessageAdapter,
    scrollToPosition: RedirectListener,
) : MessageViewHolder2(itemView, chatDetails, onMessageCLicked, onMessageLongPressed, scrollToPosition) {

    val messageView: View = itemView

    val blurTextMask: BlurView = itemView.findViewById(R.id.blurView_text_mask)

    /** The row's content, blurred behind the mask. */
    val messageHolder: View? = itemView.findViewById(R.id.message_holder_parent)

    /** The "no reply" note of a bot message. */
    val noReplyView: View = itemView.findViewById(R.id.bot_message_no_text)

    val imageAction: ImageView
    val textAction: TextView
    val buttonAction: FontTextView
    val progressAction: ProgressBar

    /**
     * The four action views are assigned here from itemView and are declared non-null, unlike
     * messageHolder.
     */
    init {
        imageAction = itemView.findViewById(R.id.image_message_action)
        textAction = itemView.findViewById(R.id.text_message_action)
        buttonAction = itemView.findViewById(R.id.button_message_action)
        progressAction = itemView.findViewById(R.id.progress_message_action)
    }

    /**
     * Spans are collected from a copy of textMessage's current text. Each span's key is
     * IMAGE_MARKDOWN, an underscore, then the unescaped textMessageString. Indexes start at 1, so
     * the second span found gets index 2. An empty span list does nothing.
     */
    fun bindImageSpans(spannable: SpannableStringBuilder, textMessageString: Long) {
        // Spans are read from a copy of the text currently shown
        val sb = SpannableStringBuilder(textMessage.text)
        val spanList =
            sb.getSpans(0, sb.length, ImageMarkdownSpan::class.java)
        var index = 0
        if (spanList.isNotEmpty()) {
            for (span in spanList) {
                index++
                span.setFormat(
                    index,
                    MarkdownKeys.IMAGE_MARKDOWN +
                        "_" +
                        AppUtils.toUnescapedString(textMessageString),
                )
                // Each span is handed the caller's spannable, not the copy sb it was read from,
                // along with a FragmentRef wrapping this holder.
                span.checkAndDownload(spannable, FragmentRef(this))
            }
        }
    }
}

/*
 * Binds a bot message that shows articles. It renders the message text with optional markdown and
 * smileys, an optional card description, and a vertical list of article rows taken from the
 * message's display card and fed to ArticleAdapter. bind stores the message as currentMessage and
 * fills the text and card views. It then hands sender, reply, avatar, time and status to
 * base-class helpers, and finally reshapes innerLayout's corners and strokes the bubble by side.
 * init installs the GradientDrawable that bind later reshapes, and updateBubbleForSide, called
 * from bind, styles the bubble and articlesParent backgrounds.
 */
package unnamed

import com.zoho.salesiq.util.MarkDownUtil

import com.zoho.salesiq.util.ChatDetails
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import java.util.ArrayList
import java.util.Hashtable

/**
 * View holder for article messages.
 */
class BotArticlesMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    chatMessageViewModel: ChatMessageAdapter,
    chatMessageListViewModel: ChatMessageAdapter,
    scrollToPosition: RedirectListener
) : MessageViewHolder2(view, chatDetails, chatMessageViewModel, chatMessageListViewModel, scrollToPosition) {

    val messageBubble = view.findViewById<View>(R.id.article_message_parent) as CustomChatBubble
    val articlesParent = view.findViewById<View>(R.id.articles_parent) as ConstraintLayout
    val articlesDesc = view.findViewById<View>(R.id.articles_desc) as FontTextView
    val articlesRecyclerView = view.findViewById<View>(R.id.articles_recyclerview) as RecyclerView

    /**
     * Gives innerLayout an accent-coloured background sized by textScale. bind later casts this
     * background to GradientDrawable and resets its corner radii, so it must stay a
     * GradientDrawable.
     */
    init {
        innerLayout?.let {
            it.background = ResourceHolder.createRoundedDrawable(
                null,
                textScale.toInt(),
                AppUtils.resolveThemeColor(it.context, R.attr.colorAccent)
            )
        }
    }

    fun bind(message: TranscriptMessage.Message) {
        // Stops any running highlight and resets the parent background, so a highlight started for
        // an earlier message bound to this holder does not carry over.
        highlightAnimator?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)

        // This is set first because the sender, side, avatar, time and status calls below read
        // currentMessage rather than the message parameter.
        currentMessage = message

        val messageText = message.text
        // Null or whitespace-only text clears textMessage.
        if (!messageText.isNullOrBlank() && messageText.trim().length > 0) {
            val messageString = SpannableStringBuilder(messageText)

            // Markdown is applied only when message.markDown is non-empty. The text colour is
            // font_primary_white for RIGHT-side messages and font_primary_1 otherwise.
            // applyMarkDown's return value is not used, so its styling reaches the view only
            // through changes to messageString. Any exception is caught, and the text is still
            // shown below.
            if (!message.markDown.isEmpty()) {
                try {
                    val context: Context = itemView.context
                    Color.parseColor("#FF8A9C")
                    AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.font_primary_white)
                    MarkDownUtil.applyMarkDown(
                        context,
                        messageString,
                        if (message.side === MessageSide.RIGHT) AppUtils.resolveThemeColor(
                            SalesIQApplication.getAppContext(),
                            R.attr.font_primary_white
                        ) else AppUtils.resolveThemeColor(
                            SalesIQApplication.getAppContext(),
                            R.attr.font_primary_1
                        ),
                        2,
                        message.markDown,
                        null
                    )
                } catch (e: Throwable) {
                }
            }

            // Smileys are applied last, on top of whatever markdown styling was set.
            textMessage.text = SmileyHelper.applySmileys(textMessage, messageString)
        } else {
            textMessage.text = ""
        }

        val meta = message.meta
        if (meta != null) {
            val description = meta.displayCard?.description
            // A null or blank description hides the view with GONE, so it takes no layout space.
            if (description == null || description.toString().isBlank()) {
                articlesDesc.visibility = View.GONE
            } else {
                articlesDesc.visibility = View.VISIBLE
                articlesDesc.text = description.toString()
            }

            val articles: ArrayList<Hashtable<String, String>>? =
                message.meta?.displayCard?.articles

            // An adapter is built only when both the display card and its article list exist.
            // Otherwise null is set below, which clears rows left from a previous message bound to
            // this holder.
            val adapter: ArticleAdapter? = if (message.meta?.displayCard != null && articles != null) {
                ArticleAdapter().apply {
                    items = articles
                }
            } else {
                null
            }
            // A new LinearLayoutManager is attached on every bind, giving a vertical list.
            articlesRecyclerView.layoutManager = LinearLayoutManager(articlesRecyclerView.context)
            articlesRecyclerView.adapter = adapter
        } else {
            // Without meta, both the description and the article list are cleared, so nothing from
            // an earlier message stays visible.
            articlesDesc.visibility = View.GONE
            articlesRecyclerView.adapter = null
        }

        setSenderName(currentMessage?.sender?.name, message.side)
        setMessageTopMargin(currentMessage?.canShowDisplayName)
        setSide(currentMessage?.side)
        applyBubbleTint(currentMessage?.side)
        bindReplyPreview(message.replyTo, message.side)
        bindSenderAvatar(
            currentMessage?.canShowDp,
            currentMessage?.sender?.id,
            currentMessage?.sender?.name,
            currentMessage?.sender?.isBot ?: false,
            currentMessage?.sender?.type
        )
        // A null time falls back to 0L before formatting.
        setTimeText(SpannableStringBuilder(AppUtils.formatTime(currentMessage?.time ?: 0L)), false)
        applyMessageStatus(currentMessage?.status)
        updateBubbleForSide(currentMessage?.side)

        // This requires innerLayout's background to be the GradientDrawable installed in init.
        // GradientDrawable radii come in pairs, in the order top-left, top-right, bottom-right,
        // bottom-left. So the first four values round only the top corners, and the bottom ones
        // stay square.
        val drawable = (innerLayout?.background as GradientDrawable)
        drawable.cornerRadii = floatArrayOf(
            textScale, textScale,
            textScale, textScale,
            0f, 0f,
            0f, 0f
        )

        // Runs after the side-dependent calls above. Right-side bubbles get a 1dp accent-coloured
        // stroke, and all others get a 1dp theme_grey stroke.
        messageBubble.context.let { context ->
            if (messageSide == MessageSide.RIGHT) {
                context.resources.getColor(R.color.white, context.theme)
                (messageBubble.background as GradientDrawable).setStroke(
                    AppUtils.dpToPixelsInt(1.0),
                    AppUtils.resolveThemeColor(context, R.attr.colorAccent)
                )
            } else {
                context.resources.getColor(R.color.white, context.theme)
                (messageBubble.background as GradientDrawable).setStroke(
                    AppUtils.dpToPixelsInt(1.0),
                    AppUtils.resolveThemeColor(context, R.attr.theme_grey)
                )
            }
        }
    }

    /**
     * Called from bind. It passes an eight-value radii array to createRoundedDrawable with only
     * the last four values set to textScale, which mirrors the top-only rounding that bind gives
     * innerLayout.
     */
    override fun updateBubbleForSide(side: MessageSide?) {
        messageBubble.setInfoBackground(side)
        articlesParent.background = ResourceHolder.createRoundedDrawable(
            floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                textScale,
                textScale,
                textScale,
                textScale
            ),
            null,
            AppUtils.resolveThemeColor(articlesParent.context, R.attr.surface_white_2)
        )
    }
}

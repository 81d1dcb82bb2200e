/*
 * Binds a text chat message into a recycled list row. It turns the message text into spans, adds a
 * clickable span for links to another conversation message, and runs the markdown, smiley and
 * Linkify passes before starting downloads for markdown images. bind drives the whole flow and
 * then calls handleMessageAction, which shows, hides or blurs the moderation widgets according to
 * the message's meta action value. Masked text is fetched on demand through the adapter listener,
 * and boundMessageUid, written on every bind, lets a late reply see that the row has since been
 * rebound to another message. Layout side, colors, status and names come from base-class methods
 * called after the text is set.
 */
package com.zoho.salesiq.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.zoho.salesiq.R
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.customview.ImageMarkdownSpan
import com.zoho.salesiq.domain.messages.entities.MarkDown
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.ktx.applyRoundedCorner
import com.zoho.salesiq.presentation.conversations.customviews.BlurView
import com.zoho.salesiq.smilies.SmileyParser
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil

/**
 * Row holder for text messages. The constructor only forwards its arguments to
 * ChatMessageBaseViewHolder, which supplies the shared views used here (textMessage,
 * messageParent, textMessageParent, layoutFlexBox), colorAnimation and the common setters.
 */
class ChatTextMessageViewHolder(
    val view: View,
    chatDetails: ChatDetails,
    chatAdapterListener: ChatAdapterListener,
    chatAdapter: ChatAdapter,
    scrollToPosition: (position: Int, reason: String) -> Unit

) : ChatMessageBaseViewHolder(
    view,
    chatDetails,
    chatAdapterListener,
    chatAdapter,
    scrollToPosition
) {


    /**
     * Warning icon of the moderation banner. It is shown for action values 0, 1 and 2 and tinted
     * together with textMessageAction.
     */
    private val imageMessageAction: ImageView =
        view.findViewById(R.id.image_message_action)
    private val textMessageAction: TextView =
        view.findViewById(R.id.text_message_action)

    /**
     * Show/hide toggle for masked content. It is visible only for action value 1, and its current
     * label decides what a click does.
     */
    internal val buttonMessageAction: FontTextView =
        view.findViewById(R.id.button_message_action)
    internal val progressMessageAction: ProgressBar =
        view.findViewById(R.id.progress_message_action)
    /**
     * Blur layer drawn over textMessageParent. It blurs only while action value 1 is active and
     * the content has not been revealed.
     */
    internal val textMessageMask: BlurView = view.findViewById(R.id.blurView_text_mask)

    // Uid of the message this holder currently shows, used to ignore replies for an earlier binding.
    private var boundMessageUid: Any? = null

    /**
     * Fills every part of the row from the message. Because holders are recycled, each visual
     * state is reset or set again here, never left over from the previous message.
     * redirectToMessage receives a chat id and a message uid when an in-app message link is
     * tapped.
     */
    fun bind(message: TranscriptMessage.Message, redirectToMessage: (Long, String) -> Unit) {
        // A highlight animation started for the previous binding could otherwise keep painting
        // this row, so it is stopped and the background cleared first.
        colorAnimation?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)
        // Recorded before any asynchronous request is made, so replies can compare against it.
        boundMessageUid = message.uid
        setChatMessage(message)
        var isLinkAdded = false
        var spannedMessage: SpannableStringBuilder? = null
        // Text that is blank after trimming skips the span pipeline and falls back to the raw text
        // field.
        if (message.textToDisplay != null && message.textToDisplay!!.trim().isNotEmpty()) {
            spannedMessage = SpannableStringBuilder(message.textToDisplay!!)
            var urlSpan: ClickableSpan? = null
            // Link handling runs only when the markdown descriptor lists a link or URI pattern.
            // Only the first http or https match in the text is examined.
            if (message.markDown.contains(MarkDown.RegexLink) || message.markDown.contains(MarkDown.RegexUri)) {
                try {
                    val regex = "\\bhttps?://\\S+\\b"
                    val matchResult = Regex(regex).find(message.textToDisplay!!)
                    val startIndex = matchResult?.range?.first
                    val endIndex = matchResult?.range?.last
                    val pathSegment = (Uri.parse(matchResult?.value))
                    val segments = pathSegment.pathSegments
                    // Links of the form /<portal>/.../<chid>/.../<uid> with "allchats" and "messages" open the referenced message
                    if (segments.size == 5 && segments.contains("allchats") && segments.contains("messages")
                        && startIndex != null && endIndex != null
                    ) {
                        val portal = segments[0]
                        // A non-numeric third segment gives a null chid, and a tap on such a link
                        // then shows the wrong-URI toast instead of redirecting.
                        val chid = segments[2].toLongOrNull()
                        val uid = segments[4]
                        urlSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The redirect happens only when the link's portal equals the
                                // current screen name. Any other portal produces the
                                // conversation-missing toast.
                                if (portal == SalesIQUtil.getCurrentScreenName()) {
                                    if (chid != null && uid != null) {
                                        redirectToMessage(chid, uid)
                                    } else {
                                        Toast.makeText(
                                            itemView.context,
                                            R.string.wrong_uri,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    Toast.makeText(
                                        itemView.context,
                                        R.string.conversation_does_not_exist,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                        // range.last is inclusive while setSpan takes an exclusive end, hence the
                        // +1. A match over 6..40 is spanned 6 to 41.
                        spannedMessage.setSpan(
                            urlSpan,
                            startIndex,
                            endIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // True only when the markdown lists RegexUri but not RegexLink. In that
                        // case the markdown and smiley passes below are skipped and the span set
                        // here stays as the shown text. With RegexLink present, the markdown pass
                        // still runs and receives urlSpan.
                        isLinkAdded = !message.markDown.contains(MarkDown.RegexLink)
                    }
                    textMessage.text = spannedMessage
                    // The link color is applied whenever the markdown lists a link or URI, even
                    // when no message link matched.
                    textMessage.setTextColor(
                        SalesIQUtil.getColorAttribute(
                            textMessage.context,
                            R.attr.link_text
                        )
                    )
                } catch (error: Throwable) {
                    // Any failure while parsing or spanning routes the text through the markdown
                    // path below instead.
                    isLinkAdded = false
                }
            }

            if (!isLinkAdded) {
                try {
                    // The same color is passed three times, light on the right side and the theme
                    // primary text color on the left. The span builder is changed in place, so
                    // setSbMessage shows the marked-up result.
                    if (message.markDown.isNotEmpty()) {
                        MarkDownUtil.applyMarkDown(
                            view.context,
                            spannedMessage,
                            if (message.side === MessageSide.RIGHT) ContextCompat.getColor(
                                view.context,
                                R.color.primary_text_color_light
                            ) else SalesIQUtil.getColorAttribute(view.context, R.attr.primary_text),
                            if (message.side === MessageSide.RIGHT) ContextCompat.getColor(
                                view.context,
                                R.color.primary_text_color_light
                            ) else SalesIQUtil.getColorAttribute(view.context, R.attr.primary_text),
                            if (message.side === MessageSide.RIGHT) ContextCompat.getColor(
                                view.context,
                                R.color.primary_text_color_light
                            ) else SalesIQUtil.getColorAttribute(view.context, R.attr.primary_text),
                            false,
                            2,
                            message.markDown,
                            urlSpan
                        )
                    }
                } catch (error: Throwable) {
                    // A failed markdown pass leaves the plain text
                }
                setSbMessage(spannedMessage)
            }
            if (message.time != null) {
                // Image downloads are started only when the message has a time, because the time
                // forms part of the image key.
                setImageMarkDownImage(spannedMessage, message.time)
            }
        } else if (message.text != null) {
            // Reached when textToDisplay is null or blank, so the raw text gets only the smiley
            // and Linkify passes.
            setMessage(message.text)
        }
        // Runs after the text is set, so the blur layer and the flex-box width work on the final
        // content.
        handleMessageAction(message, spannedMessage)
        showDisplayName(message.canShowDisplayName)
        setChaMessageSide(message.side)
        showProfilePicture(
            message.canShowDp,
            message.sender?.id, message.sender?.name
        )
        setTime()
        setColors()
        setBaseMsgStatus(message.status, message.meta)
        setChatBubbleBackgroundColor(message.side)
        // A non-blank custom display name wins over the sender's name.
        if (!message.customDisplayName.isNullOrBlank()) {
            setDisplayName(message.customDisplayName, message.side)
        } else {
            setDisplayName(message.sender?.name, message.side)
        }
        setIsEdited(message.isEdited)
        setReplyMessage(message.replyTo, message.side)
    }

    /**
     * Shows a plain string with smiley spans added, then lets Linkify add phone, web and email
     * links on top.
     */
    fun setMessage(message: String) {
        textMessage.text = (SmileyParser.addSmileySpans(textMessage, message))
        Linkify.addLinks(
            textMessage,
            Linkify.PHONE_NUMBERS or Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES
        )
    }

    /**
     * Same as setMessage but for a builder that may already carry markdown and link spans. It is
     * also used when unmasked text arrives.
     */
    internal fun setSbMessage(sbMessage: SpannableStringBuilder) {
        textMessage.text =
            (SmileyParser.addSmileySpans(textMessage, sbMessage))
        Linkify.addLinks(
            textMessage,
            Linkify.PHONE_NUMBERS or Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES
        )
    }

    /**
     * Maps meta.messageAction to widget visibility: 1 blurs the content behind a show button, 0
     * shows only a warning, 2 hides the content and shows a restriction notice, and any other
     * value, a null action or a null meta shows the plain message. markDownMsg is not read here.
     */
    private fun handleMessageAction(
        message: TranscriptMessage.Message, markDownMsg: SpannableStringBuilder?
    ) {
        // Resets the shared widgets first, so that a row recycled from a restricted or loading
        // message does not keep those states.
        buttonMessageAction.visibility = View.GONE
        progressMessageAction.visibility = View.GONE
        layoutFlexBox?.visibility = View.VISIBLE
        if (message.meta != null) {
            // Blur radius and rounded corners are set for any meta, but they show only where the
            // branch makes the mask visible.
            textMessageMask.setBlurRadius(10f)
            textMessageMask.applyRoundedCorner(
                SalesIQUtil.dpToPx(10.0), 0
            )
            when (message.meta.messageAction?.value) {
                1 -> {
                    textMessageMask.visibility = View.VISIBLE
                    buttonMessageAction.visibility = View.VISIBLE
                    progressMessageAction.visibility = View.GONE
                    imageMessageAction.visibility = View.VISIBLE
                    textMessageAction.visibility = View.VISIBLE
                    textMessageAction.text =
                        textMessageAction.context.getString(R.string.chat_messageaction_abusivecontent_warning)

                    buttonMessageAction.text =
                        textMessageAction.context.getString(R.string.chat_messageaction_show)

                    textMessageMask.setViewToBlur(textMessageParent)
                    textMessageMask.setDownScaleFactor(3f)
                    textMessageMask.setBlurEnabled(true)

                    val params =
                        imageMessageAction.layoutParams as (ViewGroup.MarginLayoutParams)
                    params.topMargin = SalesIQUtil.dpToPx(4.0)
                    imageMessageAction.layoutParams = params
                    textMessage.visibility = View.VISIBLE

                    // The click acts on the current label: "show" requests the unmasked text and
                    // leaves the label blank while it loads, and any other label hides the content
                    // again by turning the blur back on.
                    buttonMessageAction.setOnClickListener {
                        if (buttonMessageAction.text == it.context.getString(R.string.chat_messageaction_show)) {
                            progressMessageAction.visibility = View.VISIBLE
                            buttonMessageAction.text = ""
                            val requestedUid: Any? = message.uid
                            chatAdapterListener.getMaskedMessage(
                                message,
                                object : MaskedMessageListener {
                                    override fun onMessageReceived(message: TranscriptMessage.Message?) {
                                        // The row may have been rebound to another message meanwhile.
                                        if (boundMessageUid != requestedUid) return
                                        // A null reply restores the masked state so the user can
                                        // try again. A non-null one shows the cached unmasked text
                                        // when it is not blank, otherwise the raw text.
                                        message?.let {message ->
                                            val unmaskedMessage =
                                                SalesIQCache.getInstance()
                                                    .unMaskedMessages["${message.uid}"]
                                            if (unmaskedMessage != null && unmaskedMessage.trim().isNotEmpty()) {
                                                setSbMessage(unmaskedMessage)
                                                if (message.time != null) {
                                                    setImageMarkDownImage(
                                                        unmaskedMessage, message.time
                                                    )
                                                }
                                            } else if (message.text != null) {
                                                setMessage(message.text)
                                            }
                                            setChatBubbleBackgroundColor(message.side)
                                            buttonMessageAction.setText(R.string.chat_messageaction_hide)
                                            textMessageMask.setBlurEnabled(false)
                                            progressMessageAction.visibility = View.GONE
                                        } ?: run {
                                            buttonMessageAction.setText(R.string.chat_messageaction_show)
                                            textMessageMask.setBlurEnabled(true)
                                            progressMessageAction.visibility = View.GONE
                                        }
                                        // After the text changes, the flex box is forced to the
                                        // text's measured width so the bubble matches the revealed
                                        // content.
                                        textMessageParent?.measuredWidth?.let { width ->
                                            layoutFlexBox?.setWidthForced(width)
                                        }
                                    }
                                }
                            )
                        } else {
                            buttonMessageAction.setText(R.string.chat_messageaction_show)
                            textMessageMask.setBlurEnabled(true)
                            progressMessageAction.visibility = View.GONE
                        }
                    }
                }

                0 -> {
                    textMessageMask.visibility = View.GONE
                    buttonMessageAction.visibility = View.GONE
                    progressMessageAction.visibility = View.GONE
                    imageMessageAction.visibility = View.VISIBLE
                    val params =
                        textMessageAction.layoutParams as (ViewGroup.MarginLayoutParams)
                    params.marginEnd = SalesIQUtil.dpToPx(12.0)
                    textMessageAction.layoutParams = params
                    textMessageAction.visibility = View.VISIBLE
                    textMessageAction.text =
                        textMessageAction.context.getString(R.string.chat_messageaction_abusivecontent_warning)
                    val imageLayoutParams =
                        imageMessageAction.layoutParams as (ViewGroup.MarginLayoutParams)
                    imageLayoutParams.topMargin = SalesIQUtil.dpToPx(4.0)
                    imageMessageAction.layoutParams = imageLayoutParams
                    textMessage.visibility = View.VISIBLE
                }

                2 -> {
                    textMessageMask.visibility = View.GONE
                    buttonMessageAction.visibility = View.GONE
                    progressMessageAction.visibility = View.GONE
                    imageMessageAction.visibility = View.VISIBLE
                    // Value 2 hides the whole content area, so only the restriction notice
                    // remains.
                    layoutFlexBox?.visibility = View.GONE
                    textMessageAction.visibility = View.VISIBLE
                    textMessageAction.text =
                        textMessageAction.context.getString(R.string.chat_messageaction_abusivecontent_restrict)
                }

                else -> {
                    progressMessageAction.visibility = View.GONE
                    buttonMessageAction.visibility = View.GONE
                    textMessageMask.visibility = View.GONE
                    imageMessageAction.visibility = View.GONE
                    textMessageAction.visibility = View.GONE
                    progressMessageAction.visibility = View.GONE
                    val params =
                        imageMessageAction.layoutParams as (ViewGroup.MarginLayoutParams)
                    params.topMargin = SalesIQUtil.dpToPx(4.0)
                    imageMessageAction.layoutParams = params
                    textMessage.visibility = View.VISIBLE
                }
            }
        } else {
            progressMessageAction.visibility = View.GONE
            buttonMessageAction.visibility = View.GONE
            textMessageMask.visibility = View.GONE
            imageMessageAction.visibility = View.GONE
            textMessageAction.visibility = View.GONE
            progressMessageAction.visibility = View.GONE
            val params = imageMessageAction.layoutParams as (ViewGroup.MarginLayoutParams)
            params.topMargin = SalesIQUtil.dpToPx(4.0)
            imageMessageAction.layoutParams = params
            textMessage.visibility = View.VISIBLE
        }
        // Banner colors follow the bubble side. On the right, white is used at 60% alpha: 255 ×
        // 0.6 = 153. On the left, the theme's secondary text color is used with an accent-colored
        // button.
        if (textMessageAction.visibility == View.VISIBLE || buttonMessageAction.visibility == View.VISIBLE) {
            if (message.side == MessageSide.RIGHT) {
                val grayColor = ColorUtils.setAlphaComponent(
                    SalesIQUtil.getColorAttribute(
                        textMessageAction.context,
                        R.attr.font_primary_white
                    ), (255 * 0.6).toInt()
                )
                textMessageAction.setTextColor(grayColor)
                imageMessageAction.imageTintList = ColorStateList.valueOf(grayColor)
                buttonMessageAction.setTextColor(
                    SalesIQUtil.getColorAttribute(
                        textMessageAction.context,
                        R.attr.font_primary_white
                    )
                )
            } else {
                val grayColor = SalesIQUtil.getColorAttribute(
                    textMessageAction.context,
                    android.R.attr.textColorSecondary
                )
                textMessageAction.setTextColor(
                    grayColor
                )
                imageMessageAction.imageTintList = ColorStateList.valueOf(grayColor)
                buttonMessageAction.setTextColor(
                    SalesIQUtil.getColorAttribute(
                        textMessageAction.context,
                        R.attr.colorAccent
                    )
                )
            }
        }
        // Requests a redraw from any thread so that the blur layer picks up the changed views.
        textMessageParent?.postInvalidate()
    }

    /**
     * Forwards to the base status setter, passing meta by name.
     */
    fun setBaseMsgStatus(msgStatus: Int?, meta: TranscriptMessage.Message.Meta?) {
        setMsgStatus(msgStatus, meta = meta)
    }

    /**
     * Numbers each image span from 1 in text order and keys it by chat id and message time, then
     * lets the span fetch its image. The spans are read from the text already shown, while sbMsg
     * is what each span updates.
     */
    internal fun setImageMarkDownImage(
        sbMsg: SpannableStringBuilder, time: Long
    ) {
        val spannableString = SpannableStringBuilder(textMessage.text)
        val imageSpans = spannableString.getSpans(
            0, spannableString.length, ImageMarkdownSpan::class.java
        )
        if (!imageSpans.isNullOrEmpty()) {
            imageSpans.forEachIndexed { index, imageSpan ->
                imageSpan.setFormat(
                    index + 1, "${chatDetails.chid}_" + SalesIQUtil.getString(time)
                )
                imageSpan.checkAndDownload(
                    sbMsg, object : MarkDownImageDownloadListener {
                        // Replaces the shown text with the builder from the span and runs Linkify
                        // again, so phone, web and email links stay clickable.
                        override fun onComplete(markedDownMessage: SpannableStringBuilder) {
                            textMessage.text = (markedDownMessage)
                            Linkify.addLinks(
                                textMessage,
                                Linkify.PHONE_NUMBERS or Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES
                            )
                        }
                    })
            }
        }
    }

    /**
     * Callback from ImageMarkdownSpan.checkAndDownload with the message text rebuilt once an image
     * is available.
     */
    interface MarkDownImageDownloadListener {
        fun onComplete(markedDownMessage: SpannableStringBuilder)
    }

}

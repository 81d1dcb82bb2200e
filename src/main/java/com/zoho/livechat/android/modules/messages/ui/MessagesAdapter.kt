/*
 * Turns the chat's stored messages into chat rows. setMessages reverses the store's newest-first
 * list, fills an attachment's empty text with its file name, marks the first and last rows, and
 * redraws the whole list. For each position, getItemViewType picks a row kind in a fixed order:
 * typing, then the input card's type, then a bot's display card, then the message type and sender
 * side. onCreateViewHolder maps that kind to a holder and layout, and onBindViewHolder hands the
 * holder the current chat and message. The owner sets chat, visitorSender and inputWidgetData;
 * they are read while rows are typed and bound.
 */
package com.zoho.livechat.android.modules.messages.ui

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesAudioViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesFeedbackViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesImageViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesInfoViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesRequestLogViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesResourceSharingViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesTextViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesTypingViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetArticlesViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetCalendarViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetDropDownViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputEmailViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputNameViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputPhoneViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputUrlViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLikeRatingViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLinksViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLocationViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetMultipleProductViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetPhrasesViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSelectionViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSliderViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetTimeslotViewHolder
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import java.util.Hashtable

/**
 * The chat screen's rows: the chat's messages, oldest first, each in the holder of its type and
 * side (the visitor's own messages on the right). The rows
 * it shows: texts and questions, info lines, the feedback card,
 * a bot's message while it is typing, images and videos, audio (a voice message or an audio
 * file), the operator's request for the app's logs, an article the operator shared, a bot's
 * widget (by its input card's type: single or multiple select, name, e-mail, phone number, web
 * address, like, drop-down, slider or range slider, calendar or range calendar, time slots, location; a display card with phrases); another file the visitor or the operator sent shows as
 * a text row with the file's name. The widgets' answers and suggestions go to widgetListener.
 */
internal class MessagesAdapter(
    var chat: SalesIQChat?,
    private val itemClickListener: MessagesItemClickListener?,
    private val widgetListener: MessagesWidgetListener? = null
) : RecyclerView.Adapter<MessagesBaseViewHolder>() {

    /**
     * The draft the visitor types in the last input widget (key "value"), kept while its row is
     * bound again.
     */
    var inputWidgetData: Hashtable<String, String>? = null

    /**
     * Only setMessages replaces this list. Each entry is already in oldest-first order, its first
     * and last flags are set, and an attachment with empty text carries its file name as text.
     */
    var messages: List<Message> = emptyList()
        private set

    /**
     * The stored messages (newest first, as the store lists them) shown oldest first; the last
     * one is marked so that its holder may show its actions.
     */
    fun setMessages(stored: List<Message>) {
        // asReversed gives a reversed view of stored, and mapIndexed copies it into a new list.
        // For example, stored [C, B, A] becomes the rows A, B, C: A gets isFirstMessage, C gets
        // isLastMessage, and B gets neither.
        val ordered = stored.asReversed()
        messages = ordered.mapIndexed { index, message ->
            val shown = if (isAttachment(message) && message.content.isNullOrEmpty()) message.copy(content = message.attachment?.fileName) else message
            // A list of one message marks that message both first and last. An empty list runs no
            // lambda, so messages becomes empty.
            shown.copy(isFirstMessage = index == 0, isLastMessage = index == ordered.lastIndex)
        }
        // This rebinds every row and does not compare old and new items, so each setMessages call
        // re-runs render on all visible rows.
        notifyDataSetChanged()
    }

    /**
     * Positions follow the oldest-first order of messages. The result is -1 when no row matches. A
     * null uniqueId matches the first message whose uniqueID is also null.
     */
    fun getMessagePositionUID(uniqueId: String?): Int = messages.indexOfFirst { it.uniqueID == uniqueId }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        // The typing check comes first, so a typing message never becomes a widget or a text row,
        // whatever its meta says.
        if (message.isTyping == true) return TYPE_TYPING
        if (message.isInputCard) {
            // An input card whose type is not listed here falls through (else) to the display-card
            // and message-type checks below.
            when (message.meta?.inputCard?.type) {
                Message.Type.WidgetSingleSelection -> return TYPE_WIDGET_SINGLE_SELECTION
                Message.Type.WidgetMultiSelect -> return TYPE_WIDGET_MULTIPLE_SELECTION
                Message.Type.WidgetInputName -> return TYPE_WIDGET_INPUT_NAME
                Message.Type.WidgetInputEmail -> return TYPE_WIDGET_INPUT_EMAIL
                Message.Type.WidgetInputTelephone -> return TYPE_WIDGET_INPUT_PHONE
                Message.Type.WidgetInputUrl -> return TYPE_WIDGET_INPUT_URL
                Message.Type.WidgetLikeRating -> return TYPE_WIDGET_LIKE_RATING
                Message.Type.WidgetInputDropdown -> return TYPE_WIDGET_DROPDOWN
                Message.Type.WidgetSlider -> return TYPE_WIDGET_SLIDER
                Message.Type.WidgetRangeSlider -> return TYPE_WIDGET_RANGE_SLIDER
                // The calendar and the range calendar share one view type and one holder. The same
                // is true of both timeslot kinds below.
                Message.Type.WidgetCalendar, Message.Type.WidgetRangeCalendar -> return TYPE_WIDGET_CALENDAR
                Message.Type.WidgetLocation -> return TYPE_WIDGET_LOCATION
                Message.Type.WidgetTimeslots, Message.Type.WidgetDateTimeslots -> return TYPE_WIDGET_TIMESLOT
                else -> {}
            }
        }
        // Only bot messages reach these four rows. Non-empty phrases take precedence over a links,
        // articles or multiple-product display card on the same message.
        if (message.isBot && !message.meta?.displayCard?.phrases.isNullOrEmpty()) return TYPE_WIDGET_PHRASES
        if (message.isBot && message.meta?.displayCard?.type == Message.Type.WidgetLinks) return TYPE_WIDGET_LINKS
        if (message.isBot && message.meta?.displayCard?.type == Message.Type.WidgetArticles) return TYPE_WIDGET_ARTICLES
        if (message.isBot && message.meta?.displayCard?.type == Message.Type.WidgetMultipleProduct) return TYPE_WIDGET_MULTIPLE_PRODUCT
        // Every type not listed here becomes a text row on its sender's side. For example, a
        // visitor's File message gets TYPE_TEXT_VISITOR and shows the file name that setMessages
        // put in its content.
        return when (message.messageType) {
            Message.Type.InfoMessage -> TYPE_INFO
            Message.Type.Feedback -> TYPE_FEEDBACK
            Message.Type.Article -> TYPE_RESOURCE
            // Images and videos share one holder. Only the layout, chosen by side, differs.
            Message.Type.Image, Message.Type.Video -> if (isVisitor(message)) TYPE_IMAGE_VISITOR else TYPE_IMAGE_OPERATOR
            Message.Type.Audio -> if (isVisitor(message)) TYPE_AUDIO_VISITOR else TYPE_AUDIO_OPERATOR
            Message.Type.RequestLog -> TYPE_REQUEST_LOG
            else -> if (isVisitor(message)) TYPE_TEXT_VISITOR else TYPE_TEXT_OPERATOR
        }
    }

    /**
     * Each value that getItemViewType returns needs a branch here. Any value without one is built
     * as an operator text row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_INFO -> MessagesInfoViewHolder(inflater.inflate(R.layout.siq_item_msg_info, parent, false))
            TYPE_FEEDBACK -> MessagesFeedbackViewHolder(inflater.inflate(R.layout.siq_item_msg_feedback, parent, false), true, itemClickListener)
            TYPE_TYPING -> MessagesTypingViewHolder(inflater.inflate(R.layout.siq_item_msg_typing, parent, false), true)
            TYPE_IMAGE_OPERATOR -> MessagesImageViewHolder(inflater.inflate(R.layout.siq_item_msg_img_operator, parent, false), true, itemClickListener)
            TYPE_IMAGE_VISITOR -> MessagesImageViewHolder(inflater.inflate(R.layout.siq_item_msg_img_visitor, parent, false), false, itemClickListener)
            TYPE_AUDIO_OPERATOR -> MessagesAudioViewHolder(inflater.inflate(R.layout.siq_item_msg_audio_operator, parent, false), true, itemClickListener)
            TYPE_AUDIO_VISITOR -> MessagesAudioViewHolder(inflater.inflate(R.layout.siq_item_msg_audio_visitor, parent, false), false, itemClickListener)
            TYPE_REQUEST_LOG -> MessagesRequestLogViewHolder(inflater.inflate(R.layout.siq_item_msg_request_log, parent, false), true, itemClickListener)
            TYPE_RESOURCE -> MessagesResourceSharingViewHolder(inflater.inflate(R.layout.siq_item_msg_resource, parent, false), true, null, itemClickListener)
            // Single and multiple select use the same layout and holder class. They differ only in
            // the Message.Type passed in. The two sliders below work the same way.
            TYPE_WIDGET_SINGLE_SELECTION -> MessagesWidgetSelectionViewHolder(inflater.inflate(R.layout.siq_item_widget_selection, parent, false), true, widgetListener, Message.Type.WidgetSingleSelection, itemClickListener)
            TYPE_WIDGET_MULTIPLE_SELECTION -> MessagesWidgetSelectionViewHolder(inflater.inflate(R.layout.siq_item_widget_selection, parent, false), true, widgetListener, Message.Type.WidgetMultiSelect, itemClickListener)
            // These four input holders receive this adapter itself, the object that holds
            // inputWidgetData.
            TYPE_WIDGET_INPUT_NAME -> MessagesWidgetInputNameViewHolder(inflater.inflate(R.layout.siq_item_widget_input_name, parent, false), true, widgetListener, this, itemClickListener)
            TYPE_WIDGET_INPUT_EMAIL -> MessagesWidgetInputEmailViewHolder(inflater.inflate(R.layout.siq_item_widget_input_email, parent, false), true, widgetListener, this, itemClickListener)
            TYPE_WIDGET_INPUT_PHONE -> MessagesWidgetInputPhoneViewHolder(inflater.inflate(R.layout.siq_item_widget_input_phone, parent, false), true, widgetListener, this, itemClickListener)
            TYPE_WIDGET_INPUT_URL -> MessagesWidgetInputUrlViewHolder(inflater.inflate(R.layout.siq_item_widget_input_url, parent, false), true, widgetListener, this, itemClickListener)
            TYPE_WIDGET_LIKE_RATING -> MessagesWidgetLikeRatingViewHolder(inflater.inflate(R.layout.siq_item_widget_like_rating, parent, false), true, widgetListener, itemClickListener)
            TYPE_WIDGET_PHRASES -> MessagesWidgetPhrasesViewHolder(inflater.inflate(R.layout.siq_item_widget_phrases, parent, false), true, widgetListener, itemClickListener)
            TYPE_WIDGET_DROPDOWN -> MessagesWidgetDropDownViewHolder(inflater.inflate(R.layout.siq_item_widget_dropdown, parent, false), true, widgetListener, itemClickListener)
            TYPE_WIDGET_SLIDER -> MessagesWidgetSliderViewHolder(inflater.inflate(R.layout.siq_item_widget_slider, parent, false), true, widgetListener, Message.Type.WidgetSlider, itemClickListener)
            TYPE_WIDGET_RANGE_SLIDER -> MessagesWidgetSliderViewHolder(inflater.inflate(R.layout.siq_item_widget_slider, parent, false), true, widgetListener, Message.Type.WidgetRangeSlider, itemClickListener)
            TYPE_WIDGET_CALENDAR -> MessagesWidgetCalendarViewHolder(inflater.inflate(R.layout.siq_item_widget_calendar, parent, false), true, widgetListener, 0, itemClickListener)
            TYPE_WIDGET_LOCATION -> MessagesWidgetLocationViewHolder(inflater.inflate(R.layout.siq_item_widget_location, parent, false), true, widgetListener, itemClickListener)
            TYPE_WIDGET_TIMESLOT -> MessagesWidgetTimeslotViewHolder(inflater.inflate(R.layout.siq_item_widget_timeslot, parent, false), true, widgetListener, 0, itemClickListener)
            TYPE_WIDGET_LINKS -> MessagesWidgetLinksViewHolder(inflater.inflate(R.layout.siq_item_widget_links, parent, false), true, itemClickListener)
            TYPE_WIDGET_ARTICLES -> MessagesWidgetArticlesViewHolder(inflater.inflate(R.layout.siq_item_widget_articles, parent, false), true, itemClickListener)
            TYPE_WIDGET_MULTIPLE_PRODUCT -> MessagesWidgetMultipleProductViewHolder(inflater.inflate(R.layout.siq_item_widget_multiple_product, parent, false), true, itemClickListener)
            // Visitor-side holders (image, audio, text) receive false, and every other holder that
            // takes this flag receives true. Only the operator text holder in the fallback also
            // gets widgetListener.
            TYPE_TEXT_VISITOR -> MessagesTextViewHolder(inflater.inflate(R.layout.siq_item_msg_text_visitor, parent, false), false, itemClickListener)
            else -> MessagesTextViewHolder(inflater.inflate(R.layout.siq_item_msg_text_operator, parent, false), true, itemClickListener).apply { setWidgetListener(widgetListener) }
        }
    }

    override fun onBindViewHolder(holder: MessagesBaseViewHolder, position: Int) {
        // The chat passed here is whatever the owner last set. It is null until the owner assigns
        // one, so holders can be rendered with a null chat.
        holder.render(chat, messages[position])
    }

    override fun onViewRecycled(holder: MessagesBaseViewHolder) {
        // Only the typing holder needs cleanup when it is recycled. Every other holder gets its
        // content again through render on its next bind.
        if (holder is MessagesTypingViewHolder) holder.clearAnimation()
    }

    /**
     * An input widget's field keeps the draft while its row is shown (its holder's text watcher).
     */
    override fun onViewAttachedToWindow(holder: MessagesBaseViewHolder) {
        // Each branch here has a matching disableTextWatcher branch in onViewDetachedFromWindow. A
        // new input holder type needs both branches, or its watcher stays on or is never turned
        // on.
        when (holder) {
            is MessagesWidgetInputNameViewHolder -> holder.enableTextWatcher()
            is MessagesWidgetInputEmailViewHolder -> holder.enableTextWatcher()
            is MessagesWidgetInputPhoneViewHolder -> holder.enableTextWatcher()
            is MessagesWidgetInputUrlViewHolder -> holder.enableTextWatcher()
        }
    }

    /**
     * The watcher is turned off whenever the row leaves the window. Changes to the field's text
     * while it is detached therefore reach no watcher.
     */
    override fun onViewDetachedFromWindow(holder: MessagesBaseViewHolder) {
        when (holder) {
            is MessagesWidgetInputNameViewHolder -> holder.disableTextWatcher()
            is MessagesWidgetInputEmailViewHolder -> holder.disableTextWatcher()
            is MessagesWidgetInputPhoneViewHolder -> holder.disableTextWatcher()
            is MessagesWidgetInputUrlViewHolder -> holder.disableTextWatcher()
        }
    }

    /**
     * This is the set of message types that setMessages treats as attachments for the file-name
     * fallback.
     */
    private fun isAttachment(message: Message) = message.messageType in listOf(Message.Type.File, Message.Type.Image, Message.Type.Audio, Message.Type.Video)

    /**
     * The visitor's own messages: sent from this device under the visitor's id, or with no sender.
     */
    private fun isVisitor(message: Message): Boolean =
        message.sender == null || message.sender == visitorSender

    /**
     * The owner sets this from the visitor's stored id. Changing it later re-sides rows only when
     * they are next typed, for example after setMessages.
     */
    var visitorSender: String? = null

    /**
     * The values only need to be distinct within this adapter. Their order does not follow the
     * checks in getItemViewType; for example, phone input is 17 while name, e-mail and address are
     * 11 to 13.
     */
    companion object {
        private const val TYPE_TEXT_OPERATOR = 1
        private const val TYPE_TEXT_VISITOR = 2
        private const val TYPE_INFO = 3
        private const val TYPE_FEEDBACK = 4
        private const val TYPE_TYPING = 5
        private const val TYPE_IMAGE_OPERATOR = 6
        private const val TYPE_IMAGE_VISITOR = 7
        private const val TYPE_RESOURCE = 8
        private const val TYPE_WIDGET_SINGLE_SELECTION = 9
        private const val TYPE_WIDGET_MULTIPLE_SELECTION = 10
        private const val TYPE_WIDGET_INPUT_NAME = 11
        private const val TYPE_WIDGET_INPUT_EMAIL = 12
        private const val TYPE_WIDGET_INPUT_URL = 13
        private const val TYPE_WIDGET_LIKE_RATING = 14
        private const val TYPE_WIDGET_PHRASES = 15
        private const val TYPE_WIDGET_DROPDOWN = 16
        private const val TYPE_WIDGET_INPUT_PHONE = 17
        private const val TYPE_WIDGET_SLIDER = 18
        private const val TYPE_WIDGET_RANGE_SLIDER = 19
        private const val TYPE_WIDGET_LINKS = 20
        private const val TYPE_WIDGET_ARTICLES = 21
        private const val TYPE_WIDGET_MULTIPLE_PRODUCT = 22
        private const val TYPE_AUDIO_OPERATOR = 23
        private const val TYPE_AUDIO_VISITOR = 24
        private const val TYPE_REQUEST_LOG = 25
        private const val TYPE_WIDGET_CALENDAR = 26
        private const val TYPE_WIDGET_LOCATION = 27
        private const val TYPE_WIDGET_TIMESLOT = 28

        /**
         * A message's text as the chat shows it: smiley codes as the app's smiley pictures (the
         * tree's parser of this job, sized by the text view), web addresses as links.
         */
        @JvmStatic
        fun setFormattedTextToTextView(textView: TextView, text: String?, isLeft: Boolean) {
            // A null text is treated as "". If the smiley parser returns null, the plain text (or
            // "") is shown instead.
            textView.text = com.zoho.salesiq.smilies.SmileyParser.addSmileySpans(textView, text ?: "") ?: (text ?: "")
            // This has to run after the text is set, because it adds link spans over the view's
            // current text. Only web addresses are linked, not e-mail addresses or phone numbers.
            Linkify.addLinks(textView, Linkify.WEB_URLS)
        }
    }
}

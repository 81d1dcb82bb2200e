/*
 * Renders a text message bubble: after the base rendering it sizes the bubble to the chat
 * container, styles text and time by side (operator on the left, visitor on the right), and shows
 * the delivery status icon only for right-side messages. The text comes from a string resource
 * when the message names one, otherwise from the unescaped content, and is formatted through the
 * messages adapter. Left-side messages carrying a content moderation meta get a warning icon, a
 * narrower bubble and a secondary text color.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.ui.customviews.MobilistenFlexboxLayout
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.unEscapeHtml

internal class MessagesTextViewHolder(
    view: View,
    isLeft: Boolean,
    private val itemClickListener: MessagesItemClickListener?
) :
    MessagesBaseViewHolder(view, isLeft) {
    private val messageFlexLayout: MobilistenFlexboxLayout = view.findViewById(R.id.siq_message_layout)
    private val messageParentLayout: ConstraintLayout =
        view.findViewById(R.id.siq_msg_text_layout)

    private val messageTextView: TextView = view.findViewById(R.id.siq_msg_text)
    private val indicationIcon: ImageView = view.findViewById(R.id.siq_system_generated_indication_icon)
    var messageStatusIcon: ImageView = view.findViewById(R.id.siq_message_status_icon)
    private val timeView: TextView = itemView.findViewById(R.id.siq_message_timetextview)
    private val messageStatusLayout: ConstraintLayout = itemView.findViewById(R.id.siq_message_status_layout)

    init {
        // Configured once per holder rather than on each render.
        setTextLinkMovementMethod(messageTextView)
        timeView.setTypeface(DeviceConfig.getRegularFont())
    }

    override fun render(chat: SalesIQChat?, message: Message) {
        super.render(chat, message)

        // Both widths leave 28dp of the container free; for example a 300px container at a density
        // where 28dp is 28px gives 272px.
        messageFlexLayout.maxWidth =
            getChatMessageContainerWidth() - DeviceConfig.dpToPx(28f)
        messageTextView.maxWidth =
            getChatMessageContainerWidth() - DeviceConfig.dpToPx(28f)
        // Holders are reused, so each render resets the text to visible and the indicator to gone
        // before the moderation check may show it again.
        messageTextView.visibility = View.VISIBLE
        indicationIcon.visibility = View.GONE
        var msg: String? =  message.content.unEscapeHtml()
        if (isLeft) {
            // API 23 and up use the single-argument setTextAppearance; older versions need the
            // overload that takes a context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                messageTextView.setTextAppearance(R.style.Theme_SalesIQ_TextStyle_LeftMessage)
            } else {
                messageTextView.setTextAppearance(
                    messageTextView.context,
                    R.style.Theme_SalesIQ_TextStyle_LeftMessage
                )
            }

            timeView.setTextColor(
                ResourceUtil.getColorAttribute(
                    timeView.context,
                    R.attr.siq_chat_message_time_textcolor_operator
                )
            )
            messageStatusIcon.visibility = View.GONE

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                messageTextView.setTextAppearance(R.style.Theme_SalesIQ_TextStyle_RightMessage)
            } else {
                messageTextView.setTextAppearance(
                    messageTextView.context,
                    R.style.Theme_SalesIQ_TextStyle_RightMessage
                )
            }

            timeView.setTextColor(
                ResourceUtil.getColorAttribute(
                    timeView.context,
                    R.attr.siq_chat_message_time_textcolor_visitor
                )
            )
            messageStatusIcon.visibility = View.VISIBLE
            // A null isRead counts as unread.
            handleStatusChange(
                messageStatusIcon,
                message.status,
                (message.isRead == true)
            )
        }

        // 12dp of padding goes on the right in right-to-left layouts and on the left otherwise.
        if (MobilistenUtil.isRtl()) {
            messageStatusLayout.setPadding(0, 0, DeviceConfig.dpToPx(12f), 0)
        } else {
            messageStatusLayout.setPadding(DeviceConfig.dpToPx(12f), 0, 0, 0)
        }

        messageTextView.setTypeface(DeviceConfig.getRegularFont())
        // When the unescaped content is null, formatting, the moderation check, the long click
        // listener and the time are all skipped.
        msg?.let { messageText ->
            val msgText =
                message.messageStringResourceId?.let {
                    itemView.resources.getString(it)
                        ?: messageText
                } ?: run {
                    messageText
                }

            MessagesAdapter.setFormattedTextToTextView(messageTextView, msgText, isLeft)

            val meta: Message.Meta? = message.meta
            // Only left-side messages whose meta is one of the three content moderation types get
            // the indicator.
            if (isLeft && meta != null) if (meta.metaType === Message.Meta.MetaType.ContentModerationWaring || meta.metaType === Message.Meta.MetaType.ContentModerationClose || meta.metaType === Message.Meta.MetaType.ContentModerationBlock) {
                indicationIcon.visibility = View.VISIBLE
                val indicationIconWidth = DeviceConfig.dpToPx(24f)
                // The indicator's 24dp comes off the already reduced width: continuing the
                // example, 272px becomes 248px, and the text gets the same limit.
                messageFlexLayout.maxWidth =
                    messageFlexLayout.maxWidth - indicationIconWidth
                messageTextView.maxWidth =
                    messageFlexLayout.maxWidth
                messageTextView.setPadding(
                    DeviceConfig.dpToPx(6f),
                    messageFlexLayout.paddingTop,
                    messageFlexLayout.paddingRight,
                    messageFlexLayout.paddingBottom
                )
                // This padding is applied on the left regardless of layout direction, replacing
                // the direction-dependent padding set above.
                messageStatusLayout.setPadding(DeviceConfig.dpToPx(12f), 0, 0, 0)
                messageTextView.setTextColor(
                    ResourceUtil.getColorAttribute(
                        messageTextView.context,
                        android.R.attr.textColorSecondary
                    )
                )
                // SRC_ATOP tints the icon's drawn pixels with the alert color while keeping its
                // shape.
                indicationIcon.setColorFilter(
                    ResourceUtil.getColorAttribute(
                        indicationIcon.context,
                        R.attr.siq_chat_abusealert_iconcolor
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
            messageTextView.setOnLongClickListener {
                itemClickListener?.onMessageLongClick(message)
                // Returning true consumes the long press so no further handling follows it.
                true
            }
            timeView.text = message.formattedClientTime
        }
    }
}

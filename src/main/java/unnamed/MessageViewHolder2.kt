/*
 * Provides the base view holder for one chat message row in a RecyclerView, together with the
 * helpers that bind a message's parts to its views. The constructor looks up every optional view
 * once and wires click and long-click listeners, so binding code only sets content, colours and
 * visibility. The holder's mutable state is messageSide, currentMessage, chatDetails and
 * highlightAnimator, and several helpers read it instead of taking it as an argument. So setSide
 * must run before applyMessageStatus and updateTimeColor, and currentMessage must be set before
 * updateTimeText. The helpers cover message status, highlight animation, bubble and text colours,
 * sender name and avatar, the edited label, the reply preview, the time text and the top margin.
 */
package unnamed

import com.zoho.salesiq.util.ImageUtil
import com.zoho.salesiq.util.AppearancesUtil

import com.zoho.salesiq.util.MarkDownUtil

import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import androidx.compose.ui.graphics.toArgb

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.FlexBoxLayout
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import java.io.File

/** The listener that scrolls the chat to a message: its index and uid. */
typealias RedirectListener = (Int, String) -> Unit

/**
 * Base holder that each concrete message row extends; listAdapter supplies the current list for
 * click handling and the avatar click router, and the chatDetails argument replaces the default
 * property value during init.
 */
abstract class MessageViewHolder2(
    view: View,
    chatDetails: ChatDetails,
    val listAdapter: ChatMessageAdapter,
    val previewAdapter: ChatMessageAdapter,
    val onMessageAction: Function2<Int, String, Unit>?
) : RecyclerView.ViewHolder(view) {

    /**
     * The non-null properties here declare that every row layout must contain these ids, because
     * assigning a missing view to a non-null Kotlin type fails when the holder is constructed.
     */
    val senderAvatar: ImageView = view.findViewById(R.id.sender_dp)
    val timeText: TextView? = view.findViewById(R.id.text_time)
    val nameText: TextView = view.findViewById(R.id.name)
    val messageParent: LinearLayout = view.findViewById(R.id.chat_message_parent)
    val failureIcon: FontTextView = view.findViewById(R.id.failure_exclamation_circle)
    val failedMessageText: TextView = view.findViewById(R.id.failed_message_text)
    /**
     * The nullable views below differ between row layouts, so every later use goes through a safe
     * call and does nothing when the view is absent.
     */
    val messageStatusIcon: ImageView? = view.findViewById(R.id.image_message_status_indication)
    val flexLayout: FlexBoxLayout? = view.findViewById(R.id.msg_flex_layout)
    val replyLayout: ConstraintLayout? = view.findViewById(R.id.layout_edit_reply)

    /**
     * Set only by setSide; a null side leaves the previous value in place, so a recycled holder
     * keeps the last side it was given until setSide is called with LEFT or RIGHT.
     */
    var messageSide: MessageSide? = null
    /**
     * Source of the timestamp that updateTimeText formats; nothing in this class assigns it.
     */
    var currentMessage: TranscriptMessage.Message? = null
    /**
     * Replaced in init by the constructor argument; loadSenderAvatar reads its visitorId to build
     * avatar keys.
     */
    var chatDetails: ChatDetails = ChatDetails()
    /**
     * Holds the animator from the latest startHighlightAnimation call, and each call replaces the
     * reference.
     */
    var highlightAnimator: ValueAnimator? = null

    val timeStatusLayout: ConstraintLayout? = view.findViewById(R.id.layout_time_status)
    val defaultTimeText: FontTextView? = view.findViewById(R.id.text_time_default)
    val defaultEditedText: FontTextView? = view.findViewById(R.id.text_edited_default)
    val defaultStatusIcon: ImageView? = view.findViewById(R.id.image_message_status_indication_default)
    val innerLayout: ViewGroup? = view.findViewById(R.id.inner_layout)
    val bubble: CustomChatBubble? = view.findViewById(R.id.text_message_parent)
    val editedText: FontTextView? = view.findViewById(R.id.text_edited)

    /**
     * Assigned only when the layout has a text_message view, so applyTextColors and
     * updateBubbleForSide throw UninitializedPropertyAccessException on rows without one.
     */
    lateinit var textMessage: TextView

    val textScale: Float = AppUtils.TEN_DP
    val placeholderPair: Pair<Float, Float> = Pair(0f, 0f)

    init {
        // A nullable lookup keeps layouts without a text view from failing here, which is why
        // textMessage is lateinit rather than initialised inline.
        val tm = view.findViewById<TextView?>(R.id.text_message)
        if (tm != null) {
            textMessage = tm
        }

        // The row parent gets its own click listener with code 0; the bubble and the edited labels
        // get separate instances with codes 1 and 2 further down.
        messageParent.setOnClickListener(MessageClickListener(this, 0))

        // One long-click listener instance is shared by every message child and the parent, while
        // the reply layout gets its own instance with code 1.
        val longClickListener = MessageRowLongClickListener(this, 0)
        
        if (replyLayout != null) {
            replyLayout.setOnLongClickListener(MessageRowLongClickListener(this, 1))
        }

        val audioParent = messageParent.findViewById<View?>(R.id.audio_message_parent)
        audioParent?.setOnLongClickListener(longClickListener)

        val fileParent = messageParent.findViewById<View?>(R.id.file_message_parent)
        fileParent?.setOnLongClickListener(longClickListener)

        val imageMessage = messageParent.findViewById<View?>(R.id.image_message)
        imageMessage?.setOnLongClickListener(longClickListener)

        // This local shadows the textMessage property but finds the same view id; it only gets the
        // shared long-click listener.
        val textMessage = messageParent.findViewById<View?>(R.id.text_message)
        textMessage?.setOnLongClickListener(longClickListener)

        // Link taps in the text go through a movement method with a custom link handler instead of
        // the platform default.
        val mtv = messageParent.findViewById<TextView?>(R.id.text_message)
        if (mtv != null) {
            val highlightLinkMovementMethod = HighlightLinkMovementMethod.getInstance()
            highlightLinkMovementMethod.linkHandler = MultiTypeHandler(27)
            mtv.movementMethod = highlightLinkMovementMethod
        }

        bubble?.setOnLongClickListener(longClickListener)
        flexLayout?.setOnLongClickListener(longClickListener)
        messageParent.setOnLongClickListener(longClickListener)

        bubble?.setOnClickListener(MessageClickListener(this, 1))

        val clickListener = MessageClickListener(this@MessageViewHolder2, 2)
        editedText?.setOnClickListener(clickListener)
        defaultEditedText?.setOnClickListener(clickListener)

        // The assignment can follow the listener setup because none of those listeners runs during
        // construction.
        this.chatDetails = chatDetails

        // The avatar click is routed with the list adapter so the handler can reach the current
        // list.
        senderAvatar.setOnClickListener(ClickRouter(4, this, listAdapter))
    }

    // Left out, hasMediaStatus uses the media status icon and meta is none; every caller leaves
    // forceDarkTint out, so the dark tint is kept
    fun applyMessageStatus(
        status: MessageStatus?,
        hasMediaStatus: Boolean = true,
        meta: TranscriptMessage.Message.Meta? = null,
        forceDarkTint: Boolean = true
    ) {
        val holder = this
        val useMediaStatus = hasMediaStatus
        val statusMeta = meta

        // Both failure views are hidden before any branch, so a recycled row, a left-side row or a
        // non-failure status never keeps a failure label from an earlier bind.
        val failure = holder.failureIcon
        val failureMessageText = holder.failedMessageText
        val statusIcon = if (useMediaStatus) holder.messageStatusIcon else holder.defaultStatusIcon

        failure.visibility = View.GONE
        failureMessageText.visibility = View.GONE

        // Only outgoing rows show a status; a LEFT or null messageSide goes to the else branch and
        // hides the icon.
        if (holder.messageSide == MessageSide.RIGHT) {
            // The moderation kinds are the meta's type; no meta or another type means the
            // message is not moderated.
            val isModerated = statusMeta != null &&
                    (statusMeta.metaType == "content_moderation_warning" ||
                            statusMeta.metaType == "content_moderation_close" ||
                            statusMeta.metaType == "content_moderation_block")

            if (isModerated) {
                statusIcon?.visibility = View.GONE
                // Returning here also skips the tint step below, since the icon stays hidden.
                return
            }

            // The icon is shown before the when. The failure and Deleted branches hide it
            // again, and other statuses keep whatever drawable it already had. For example,
            // a call with the status alone uses the media icon and no meta, so moderation can
            // never hide it here.
            statusIcon?.visibility = View.VISIBLE

            when (status) {
                // The three failure statuses share the failure views; only ReopenFailure switches
                // the text, so Failure and Retry both show the send-failed string.
                MessageStatus.Failure, MessageStatus.ReopenFailure, MessageStatus.Retry -> {
                    failure.visibility = View.VISIBLE
                    failureMessageText.visibility = View.VISIBLE
                    
                    val context = failureMessageText.context
                    val textRes = if (status == MessageStatus.ReopenFailure) R.string.chat_reopen_failed else R.string.chat_send_failed
                    failureMessageText.text = context.getString(textRes)

                    statusIcon?.visibility = View.GONE
                }
                // Each drawable is loaded with the icon's own theme so that theme attributes
                // inside it resolve for the current theme.
                MessageStatus.Progress, MessageStatus.StatusUploading -> {
                    statusIcon?.contentDescription = "sending"
                    statusIcon?.setImageDrawable(
                        statusIcon.resources.getDrawable(
                            R.drawable.ic_time_clock,
                            statusIcon.context.theme
                        )
                    )
                }
                MessageStatus.Success -> {
                    failure.visibility = View.GONE
                    failureMessageText.visibility = View.GONE
                    statusIcon?.contentDescription = "sent"
                    statusIcon?.setImageDrawable(
                        statusIcon.resources.getDrawable(
                            R.drawable.single_tick_icon,
                            statusIcon.context.theme
                        )
                    )
                }
                MessageStatus.StatusRead -> {
                    statusIcon?.contentDescription = "read"
                    statusIcon?.setImageDrawable(
                        statusIcon.resources.getDrawable(
                            R.drawable.double_tick_icon,
                            statusIcon.context.theme
                        )
                    )
                }
                MessageStatus.Deleted -> {
                    statusIcon?.visibility = View.GONE
                }
                else -> {}
            }

            // Tinting runs after the when so it applies to the drawable just set. The light
            // colour is used only for the default icon with forceDarkTint false. Otherwise the
            // palette's black text at 0.48 alpha is used, so forceDarkTint darkens even the
            // default icon.
            if (statusIcon != null) {
                statusIcon.drawable?.setTint(
                    if (!forceDarkTint && !useMediaStatus) {
                        statusIcon.context.getColor(R.color.white_text_light)
                    } else {
                        SalesIQColors.BlackText.copy(alpha = 0.48f).toArgb()
                    }
                )
            }
        } else {
            // Incoming rows never show a delivery status, whatever status was passed.
            statusIcon?.visibility = View.GONE
        }
    }

    /**
     * Tints the row with the accent colour and fades it to transparent, using the background
     * colour to mark a message the chat was scrolled to.
     */
    fun startHighlightAnimation() {
        // Clearing the background first removes any colour left over from an earlier highlight on
        // this recycled row.
        messageParent.setBackgroundColor(0)

        val accentColor = AppUtils.resolveThemeColor(messageParent.context, R.attr.colorAccent)
        // Alpha 40 out of 255 is about 16 percent opacity, so the highlight starts as a faint wash
        // of the accent colour rather than a solid fill.
        val animationColor = ColorUtils.setAlphaComponent(accentColor, 40)
        val transparentColor = messageParent.resources.getColor(R.color.transparent, messageParent.context.theme)

        highlightAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            animationColor,
            transparentColor
        )

        // Over 2000 ms the ArgbEvaluator blends from the faint accent to transparent; the
        // accelerate interpolator keeps the colour near its start early on and fades it faster
        // towards the end.
        highlightAnimator?.duration = 2000L
        highlightAnimator?.interpolator = AccelerateInterpolator()
        // Each frame's colour value is handed to the update dispatcher created with this holder.
        highlightAnimator?.addUpdateListener(AnimatorUpdateDispatcher(this, 0))
        highlightAnimator?.start()
    }

    /**
     * Handles a tap on the message by sending failed messages back to the adapter's listener, and
     * ignores taps on all other messages.
     */
    fun handleMessageClick() {
        // bindingAdapterPosition is negative while the holder is not bound, and the size check
        // below guards against a list that changed after binding.
        if (bindingAdapterPosition >= 0) {
            val pos = bindingAdapterPosition
            val adapter = listAdapter
            if (pos >= 0 && pos < adapter.currentList.size) {
                val item = adapter.currentList[pos]
                // List items that are not Message entries become null and so are ignored.
                val msg = if (item is TranscriptMessage.Message) item else null
                
                val status = msg?.status
                if (msg != null && (status == MessageStatus.Failure ||
                    status == MessageStatus.ReopenFailure ||
                    status == MessageStatus.Retry)) {
                    
                    // The cache name is built from clientMessageId, uid and time; while a download
                    // under that name is active, the tap is dropped.
                    if (!FileDownloadThread.activeDownloads.contains(MessagesUtil.getFileCacheName(msg.clientMessageId, msg.uid, msg.time))) {
                        adapter.longClickListener.onMessageClick(msg)
                    }
                }
            }
        }
    }

    /**
     * Link colour always comes from the theme; only RIGHT uses the fixed light text colour, and
     * LEFT or null both use the theme's primary text colour.
     */
    fun applyTextColors(side: MessageSide?) {
        textMessage.setLinkTextColor(
            AppUtils.resolveThemeColor(textMessage.context, R.attr.link_text)
        )
        textMessage.setTextColor(
            if (side == MessageSide.RIGHT) {
                textMessage.context.getColor(R.color.primary_text_color_light)
            } else {
                AppUtils.resolveThemeColor(textMessage.context, R.attr.primary_text)
            }
        )
    }

    /**
     * Any side other than LEFT or RIGHT, including null, leaves messageSide unchanged.
     */
    fun setSide(side: MessageSide?) {
        if (side == MessageSide.RIGHT) {
            messageSide = MessageSide.RIGHT
        } else if (side == MessageSide.LEFT) {
            messageSide = MessageSide.LEFT
        }
    }

    /**
     * Subclasses can override this; unlike applyTextColors, a null side leaves the text colour as
     * it was and only resets the bubble background and link colour.
     */
    open fun updateBubbleForSide(side: MessageSide?) {
        bubble?.setInfoBackground(side)

        textMessage.setLinkTextColor(
            AppUtils.resolveThemeColor(textMessage.context, R.attr.link_text)
        )
        if (side == MessageSide.RIGHT) {
            textMessage.setTextColor(textMessage.context.getColor(R.color.primary_text_color_light))
        } else if (side == MessageSide.LEFT) {
            textMessage.setTextColor(
                AppUtils.resolveThemeColor(textMessage.context, R.attr.primary_text)
            )
        }
    }

    /**
     * SRC_ATOP keeps the background's shape and alpha but replaces its colour with the outgoing or
     * incoming theme colour; any side other than RIGHT, including null, gets the incoming colour.
     */
    fun applyBubbleTint(side: MessageSide?) {
        if (side == MessageSide.RIGHT) {
            val inner = innerLayout
            if (inner != null) {
                inner.background?.setColorFilter(
                    PorterDuffColorFilter(
                        AppUtils.resolveThemeColor(inner.context, R.attr.outgoing_chat),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            }
        } else {
            val inner = innerLayout
            if (inner != null) {
                inner.background?.setColorFilter(
                    PorterDuffColorFilter(
                        AppUtils.resolveThemeColor(inner.context, R.attr.incoming_chat),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            }
        }
    }

    /**
     * Reads messageSide rather than taking a side, so setSide must run first; only a left-side row
     * in dark theme switches to the dark-theme text colour.
     */
    fun updateTimeColor() {
        var timeColor = SalesIQColors.BlackText
        if (AppUtils.isDarkTheme() && messageSide == MessageSide.LEFT) {
            timeColor = SalesIQColors.PrimaryTextDark
        }
        // Both the edited label and the time share the colour at 64 percent alpha.
        val alpha = 0.64f
        val colorWithAlpha = timeColor.copy(alpha = alpha).toArgb()
        editedText?.setTextColor(colorWithAlpha)
        timeText?.setTextColor(colorWithAlpha)
    }

    /**
     * Outgoing rows always show the localised "you" string instead of the given name, and the
     * resulting name is HTML-unescaped before display.
     */
    fun setSenderName(senderName: String?, side: MessageSide?) {
        val resolvedName = if (side == MessageSide.RIGHT) {
            itemView.context.getString(R.string.chat_you)
        } else {
            senderName
        }
        nameText.text = AppUtils.unescapeHtml(resolvedName)
    }

    /**
     * Chooses between the visitor and operator loaders from the image key and sender type, and
     * puts a placeholder and a view tag in place before each load.
     */
    fun loadSenderAvatar(
        view: ImageView,
        imageKey: String?,
        size: Int,
        senderName: String?,
        isOperator: Boolean,
        senderType: String?
    ) {
        val chatDetails = this.chatDetails
        // With no image key, the MD5 of visitorId is both the loader key and the view tag. If
        // visitorId is also 0 (none), the name alone is used. If both are empty, nothing is loaded
        // and the view keeps its current image.
        if (imageKey == null || imageKey.length == 0) {
            val visitorId = chatDetails.visitorId
            if (visitorId != 0L) {
                val hashedVisitorId = AppUtils.md5Hex(chatDetails.visitorId.toString())
                view.tag = hashedVisitorId
                ImageUtil.loadVisitorBitmap(
                    hashedVisitorId,
                    null,
                    view,
                    size,
                    size,
                    0,
                    AppUtils.dpToPixelsInt(0.0),
                    senderName,
                    null
                )
            } else if (senderName != null && senderName.length > 0) {
                ImageUtil.loadVisitorBitmap(
                    null,
                    null,
                    view,
                    size,
                    size,
                    0,
                    AppUtils.dpToPixelsInt(0.0),
                    senderName,
                    null
                )
            }
        } else {
            // A visitor sender type, compared ignoring case, takes the visitor path even when an
            // image key is present; a null senderType compares unequal and falls through.
            if (senderType.equals("visitor", true)) {
                // The theme-matched placeholder is set first so the view shows something while the
                // visitor bitmap loads.
                if (AppUtils.isDarkTheme()) {
                    view.setImageResource(R.drawable.visitors_avatar_dark)
                } else {
                    view.setImageResource(R.drawable.visitors_avatar_light)
                }
                val hashedVisitorId = AppUtils.md5Hex(chatDetails.visitorId.toString())
                view.tag = hashedVisitorId
                ImageUtil.loadVisitorBitmap(
                    hashedVisitorId,
                    null,
                    view,
                    size,
                    size,
                    0,
                    AppUtils.dpToPixelsInt(0.0),
                    senderName,
                    null
                )
            } else {
                val unescapedKey = AppUtils.toUnescapedString(imageKey)
                // The prefix test on the unescaped key is case-sensitive, so only keys starting
                // with exactly "LD" go to the operator path, and every other key is loaded like a
                // visitor.
                if (!unescapedKey.startsWith("LD", false)) {
                    if (AppUtils.isDarkTheme()) {
                        view.setImageResource(R.drawable.visitors_avatar_dark)
                    } else {
                        view.setImageResource(R.drawable.visitors_avatar_light)
                    }
                    val hashedVisitorId = AppUtils.md5Hex(chatDetails.visitorId.toString())
                    view.tag = hashedVisitorId
                    ImageUtil.loadVisitorBitmap(
                        hashedVisitorId,
                        null,
                        view,
                        size,
                        size,
                        0,
                        AppUtils.dpToPixelsInt(0.0),
                        senderName,
                        null
                    )
                } else {
                    // Every "_b" in the raw key becomes "_" before the lookup, so "LD12_b34" is
                    // looked up as "LD12_34"; the tag is then set to the resolved operator id.
                    val wmsIdKey = imageKey.replace("_b", "_", false)
                    val operatorId = AppUtils.getUserIdByWmsId(wmsIdKey)
                    view.tag = "$operatorId"
                    // When isOperator is true the bot picture is the placeholder, otherwise the
                    // default operator picture is.
                    val placeholderDrawable = if (isOperator) {
                        ImageUtil.getDefaultBotProfilePicture()
                    } else {
                        ImageUtil.getDefaultOperatorProfilePicture("", false)
                    }
                    view.setImageDrawable(placeholderDrawable)
                    
                    // The operator loader gets the id as its key, plus the image file key and
                    // display name resolved for that id.
                    val operatorKey = "$operatorId"
                    val imageFKey = AppUtils.getImageFileKey(operatorId)
                    val displayName = AppUtils.getUserDisplayName(operatorId)
                    ImageUtil.loadOperatorBitmap(
                        operatorKey,
                        imageFKey,
                        view,
                        size,
                        size,
                        0,
                        AppUtils.dpToPixelsInt(0.0),
                        displayName,
                        null,
                        isOperator
                    )
                }
            }
        }
    }

    /**
     * Null and false both hide the edited labels, and only true shows them.
     */
    fun setEditedVisibility(isEdited: Boolean?) {
        val isVisible = isEdited == true
        
        if (isVisible) {
            editedText?.visibility = View.VISIBLE
            defaultEditedText?.visibility = View.VISIBLE
        } else {
            editedText?.visibility = View.GONE
            defaultEditedText?.visibility = View.GONE
        }
    }

    /**
     * Shows the preview of the message being replied to, and hides it when the reply, the side or
     * the reply layout is null.
     */
    fun bindReplyPreview(replyTo: TranscriptMessage.Message.ReplyTo?, side: MessageSide?) {
        val layout = replyLayout
        if (replyTo != null && side != null && layout != null) {
            layout.visibility = View.VISIBLE
            layout.setOnClickListener(ClickRouter(5, this, replyTo))
            // The close button belongs to the composer's reply bar, so it is hidden when this
            // layout shows an existing reply.
            layout.findViewById<ImageView?>(R.id.edit_reply_close)?.visibility = View.GONE
            layout.setBackgroundResource(R.drawable.reply_rounded_corners)

            val typeIcon = layout.findViewById<ImageView?>(R.id.image_attachment_type)
            val fileNameText = layout.findViewById<TextView>(R.id.text_parent_message)
            val senderNameText = layout.findViewById<TextView?>(R.id.text_edit)
            val verticalBar = layout.findViewById<View?>(R.id.vertical_bar)
            val previewImage = layout.findViewById<ImageView?>(R.id.reply_message_preview)
            
            val resources = layout.context?.resources
            val drawable: Drawable? = if (resources != null) {
                resources.getDrawable(R.drawable.reply_rounded_corners, null as Resources.Theme?)
            } else {
                null
            }

            val textParams = fileNameText.layoutParams as ConstraintLayout.LayoutParams

            // The bar and sender name use the light theme colour on both sides; only the icon and
            // text colours differ by side.
            verticalBar?.setBackgroundColor(verticalBar.context.getColor(AppearancesUtil.getLightThemeColor()))
            senderNameText?.setTextColor(senderNameText.context.getColor(AppearancesUtil.getLightThemeColor()))

            if (side == MessageSide.LEFT) {
                typeIcon?.setColorFilter(AppUtils.resolveThemeColor(typeIcon.context, R.attr.tertiary_text))
                fileNameText.setTextColor(AppUtils.resolveThemeColor(typeIcon!!.context, R.attr.secondary_text))
                // Background alpha 41 out of 255 is about 16 percent, the same for both sides.
                layout.background?.alpha = 41
            } else {
                typeIcon?.setColorFilter(typeIcon.context.getColor(R.color.tertiary_text_color_light))
                fileNameText.setTextColor(fileNameText.context.getColor(R.color.secondary_text_color_light))
                layout.background?.alpha = 41
            }

            drawable?.setColorFilter(
                PorterDuffColorFilter(
                    AppUtils.resolveThemeColor(layout.context, R.attr.white_text),
                    PorterDuff.Mode.SRC_ATOP
                )
            )

            // Defaults are a 6 dp text margin beside the icon and no thumbnail; only the image,
            // video and plain-text cases below change them.
            var hasPreview = false
            var textMargin = AppUtils.dpToPixelsInt(6.0)
            
            val type = replyTo.type
            val resType = replyTo.resourceType
            val metaResType = replyTo.meta?.resourceType
            
            // The article check looks at the type, the resource type and the meta's resource type,
            // and it runs before the image and file checks.
            val isArticle = "article" == resType || "article" == type || "article" == metaResType
            
            if (isArticle) {
                typeIcon?.setImageResource(R.drawable.articles_and_faqs_icon)
                typeIcon?.visibility = View.VISIBLE
                val textToDisplay = replyTo.text
                val displayText = textToDisplay ?: ""
                fileNameText.text = displayText
            } else if (type != null && type.contains("image", false)) {
                typeIcon?.setImageResource(R.drawable.ic_image_gallery)
                typeIcon?.visibility = View.VISIBLE
                val fData = replyTo.fileData
                fileNameText.text = fData?.name
                hasPreview = true
            } else if ("file" == type || replyTo.fileData != null) {
                val fData = replyTo.fileData
                val fType = fData?.type
                
                var iconRes = R.drawable.ic_file
                var showPreview = false
                
                if (fType != null && fType.contains("audio", false)) {
                    iconRes = R.drawable.ic_audio_wave_black_24dp
                } else if (fType != null && fType.contains("video", false)) {
                    iconRes = R.drawable.ic_video_fill
                    showPreview = true
                } else if (fType != null && fType.contains("image", false)) {
                    iconRes = R.drawable.ic_image_gallery
                    showPreview = true
                }
                
                typeIcon?.setImageResource(iconRes)
                typeIcon?.visibility = View.VISIBLE
                hasPreview = showPreview
                val replyFileData = replyTo.fileData
                fileNameText.text = replyFileData?.name
            } else {
                // With no displayable text, neither the icon nor the text is changed here, so a
                // recycled row keeps what its previous bind set.
                if (replyTo.textToDisplay != null) {
                    typeIcon?.visibility = View.GONE
                    // The margin drops to zero because the icon is hidden and the text starts at
                    // the edge.
                    textMargin = AppUtils.dpToPixelsInt(0.0)
                    val textVal = replyTo.textToDisplay
                    val unescaped = TranscriptMessageUtils.unescapeHtml(textVal)
                    
                    val sysSep = System.getProperty("line.separator")
                    // Converting "<br>" to the platform line separator lets multi-line replies
                    // show as separate lines in the TextView.
                    val cleaned = if (sysSep != null && unescaped != null) {
                         unescaped.replace("<br>", sysSep, false)
                    } else {
                        unescaped
                    }
                    
                    val sb = SpannableStringBuilder(cleaned)
                    
                    val md = replyTo.markDown
                    // Markdown is applied to the builder in place, and only when the reply carries
                    // a non-empty markdown list.
                    if (md != null && md.isEmpty().not()) {
                        val context = SalesIQApplication.getAppContext()
                        Color.parseColor("#FF8A9C")
                        AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.font_primary_white)
                        val textColor = AppUtils.resolveThemeColor(layout.context, R.attr.white_text)
                        MarkDownUtil.applyMarkDown(context, sb, textColor, 2, md, null)
                    }
                    fileNameText.text = sb
                }
            }

            // The layout params are reassigned so the new start margin takes effect.
            textParams.setMarginStart(textMargin)
            fileNameText.layoutParams = textParams

            senderNameText?.text = replyTo.sender?.name

            previewImage?.let { preview ->
                if (!hasPreview) {
                    preview.visibility = View.GONE
                } else {
                    val fData = replyTo.fileData
                    var path: String? = null
                    
                    // The cached file is looked for in the external cache, or the internal cache
                    // when external storage is unavailable; the directory is created if missing.
                    if (fData != null && fData.name != null) {
                        val ctx = itemView.context
                        var ext = ctx.getExternalCacheDir()
                        if (ext == null) ext = ctx.cacheDir
                        if (!ext.exists()) ext.mkdirs()
                        
                        // The reply's cache name passes a null time, so it uses only
                        // clientMessageId and uid.
                        val fileName = MessagesUtil.Companion.getFileCacheName(
                            replyTo.clientMessageId,
                            replyTo.uid,
                            null as Long?
                        )
                        val file = File(ext, fileName)
                        if (file.exists()) {
                            path = file.absolutePath
                        }
                    }
                    
                    val blurData = replyTo.fileData?.blurImage
                    val blurBitmap: Bitmap? = if (blurData != null) {
                        BitmapFactory.decodeByteArray(blurData, 0, blurData.size)
                    } else {
                        null
                    }
                    
                    val radius = AppUtils.dpToPixelsFloat(6.0f)
                    
                    // A cached file wins and is loaded with 6 dp rounded corners; otherwise the
                    // embedded blur bytes are shown; with neither, the thumbnail is hidden.
                    if (path != null) {
                        preview.visibility = View.VISIBLE
                        val loader = GranularRoundedCorners(radius, radius, radius, radius)
                        AppUtils.loadImageWithPlaceholder(path, preview, loader)
                    } else {
                        val bd = replyTo.fileData?.blurImage
                        if (bd != null) {
                            preview.visibility = View.VISIBLE
                            preview.setImageBitmap(blurBitmap)
                        } else {
                            preview.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            // A null replyTo, side or layout hides the preview, so recycled rows never show a
            // stale reply.
            layout?.visibility = View.GONE
        }
    }

    /**
     * Shows and loads the 40 dp avatar only when showAvatar is true; null or false makes it
     * INVISIBLE, which keeps its space in the row.
     */
    fun bindSenderAvatar(
        showAvatar: Boolean?,
        imageKey: String?,
        senderName: String?,
        isOperator: Boolean,
        senderType: String?
    ) {
        if (showAvatar == true) {
            senderAvatar.visibility = View.VISIBLE
            // A key of spaces counts as empty and falls to the name path, which loads with a null
            // key; with neither key nor name, the avatar is shown but not reloaded.
            if (imageKey != null && imageKey.trim().toString().length > 0) {
                val avatarSize = AppUtils.dpToPixelsInt(40.0)
                loadSenderAvatar(senderAvatar, imageKey, avatarSize, senderName, isOperator, senderType)
            } else if (senderName != null && senderName.length != 0) {
                val avatarSize = AppUtils.dpToPixelsInt(40.0)
                loadSenderAvatar(senderAvatar, null, avatarSize, senderName, isOperator, senderType)
            }
        } else {
            senderAvatar.visibility = View.INVISIBLE
        }
    }

    /**
     * With a status icon the given text is ignored and the time comes from currentMessage into
     * timeText; otherwise the given text goes to the default time view.
     */
    fun setTimeText(text: SpannableStringBuilder?, hasStatusIcon: Boolean) {
        if (hasStatusIcon) {
            updateTimeText()
        } else {
            defaultTimeText?.text = text?.toString()
        }
    }

    /**
     * Passing true hides the time-and-status layout and passing false shows it.
     */
    fun setTimeStatusVisibility(visible: Boolean) {
        if (visible) {
            timeStatusLayout?.visibility = View.GONE
        } else {
            timeStatusLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * New layout params are built on each call, with width -1 (MATCH_PARENT) and height -2
     * (WRAP_CONTENT). A true value gives a 16 dp top margin and shows the name; null or false
     * removes the margin and hides the name.
     */
    fun setMessageTopMargin(showMargin: Boolean?) {
        val isVisible = showMargin == true
        val parent = messageParent
        val nameView = nameText
        if (isVisible) {
            // Replacing the params drops any other settings the parent had, such as weight or
            // gravity.
            val params = LinearLayout.LayoutParams(-1, -2)
            params.setMargins(0, AppUtils.dpToPixelsInt(16.0), 0, 0)
            parent.layoutParams = params
            nameView.visibility = View.VISIBLE
        } else {
            val params = LinearLayout.LayoutParams(-1, -2)
            params.setMargins(0, AppUtils.dpToPixelsInt(0.0), 0, 0)
            parent.layoutParams = params
            nameView.visibility = View.GONE
        }
    }

    /**
     * The time is read from currentMessage, so that must be set first. A null message or time
     * formats as time 0.
     */
    fun updateTimeText() {
        timeText?.text = SpannableStringBuilder(
            AppUtils.formatTime(currentMessage?.time ?: 0L)
        )
    }
}

/*
 * Binds the parts shared by every chat transcript row: sender avatar, display name, time, delivery
 * status, edited marker, bubble colors and an optional quoted reply. It also routes taps and
 * long-presses to the ChatAdapterListener. Child views are looked up by id once at construction,
 * and many are nullable because a given row layout may not contain them, so each setter tolerates
 * their absence. The adapter or a subclass must set chatSide (through setChaMessageSide) and
 * chatMessage before calling setMsgStatus, setColors or setTime, because those methods read the
 * fields instead of taking parameters. Click handlers resolve the row through
 * bindingAdapterPosition when the click happens, and do nothing while the row has no position.
 */
package com.zoho.salesiq.viewholder

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.graphics.Color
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
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.zoho.salesiq.ChatTranscriptFragmentDirections
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.constants.SSOConstants
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.FlexBoxLayout
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.data.messages.mapper.unescapeHtml
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.ChatLinkMovementMethod
import com.zoho.salesiq.util.FileCache
import com.zoho.salesiq.util.ImageUtil
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQUtil

/**
 * Base holder for transcript rows. scrollToPosition receives the adapter index and uid of a
 * replied-to message when its quote is tapped; the index is -1 when that message is not in the
 * adapter's current list.
 */
open class ChatMessageBaseViewHolder(
    view: View, 
    chatDetails: ChatDetails, 
    chatAdapterListener: ChatAdapterListener, 
    chatAdapter: ChatAdapter,
    val scrollToPosition: ((Int, String) -> Unit)? = null
) : RecyclerView.ViewHolder(
    view
) {
    /**
     * Only an explicit true for console shows the avatar. Null or false make it INVISIBLE, which
     * keeps its layout space, unlike GONE. A non-blank path is preferred over the name. If both
     * the path and the name are missing, the visible avatar keeps whatever image an earlier bind
     * left on it. The size is 40dp converted to pixels.
     */
    fun showProfilePicture(console: Boolean?, dp_path: String?, name: String?) {
        if (console != null && console == true) {
            senderDp.visibility = View.VISIBLE
            if (dp_path != null && dp_path.trim().isNotEmpty()) {
                setImage(senderDp, dp_path, SalesIQUtil.dpToPx(40.0), name)
            } else if (name != null && name.isNotEmpty()) {
                setImage(senderDp, null, SalesIQUtil.dpToPx(40.0), name)
            }
        } else {
            senderDp.visibility = View.INVISIBLE
        }
    }

    /**
     * Read by setMsgStatus and setColors. A null value is treated as not RIGHT, so the status
     * indicator is hidden and setColors takes its non-LEFT branch.
     */
    var chatSide : MessageSide? = null
    /**
     * Holds the highlight animator most recently created by animateBackground.
     */
    var colorAnimation: ValueAnimator? = null

    /**
     * ifCommentNull selects the indicator view: imageStatusIndication when true, the
     * default-layout chatImageMessageStatusIndication when false. The failure views are reset
     * first, so a recycled row does not keep a previous failure.
     */
    fun setMsgStatus(messageStatus: Int?, ifCommentNull: Boolean = true, meta: TranscriptMessage.Message.Meta? = null, setMessageStatus: Boolean = true) {
        val messageStatusImage = if (ifCommentNull) imageStatusIndication else chatImageMessageStatusIndication

        failureExclamationCircle.visibility = View.GONE
        failureText.visibility = View.GONE
        // Status is shown only for RIGHT-side messages with no moderation flag set; a null meta
        // counts as unmoderated.
        if (chatSide == MessageSide.RIGHT &&
            (meta == null || !(meta.contentModerationWarning == true || meta.contentModerationClose == true || meta.contentModerationBlock == true))
        ) {
            // Made visible before the branches, so status 2 and status 7 must hide it again. An
            // unmatched status such as 0 or 4 leaves it visible with whatever drawable it already
            // had.
            messageStatusImage?.visibility = View.VISIBLE
            when {
                // failed
                messageStatus == 2 -> {
                    failureExclamationCircle.visibility = View.VISIBLE
                    failureText.visibility = View.VISIBLE
                    messageStatusImage?.visibility = View.GONE
                }
                // still being sent
                messageStatus == 3 || messageStatus == 5 -> {
                    // These content descriptions are what accessibility services read aloud for
                    // the icon.
                    messageStatusImage?.contentDescription = "sending"
                    messageStatusImage?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            messageStatusImage.resources,
                            R.drawable.ic_time_clock,
                            messageStatusImage.context.theme
                        )
                    )
                }
                // sent
                messageStatus == 1 -> {
                    failureExclamationCircle.visibility = View.GONE
                    failureText.visibility = View.GONE
                    messageStatusImage?.contentDescription = "sent"
                    messageStatusImage?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            messageStatusImage.resources,
                            R.drawable.single_tick_icon,
                            messageStatusImage.context.theme
                        )
                    )
                }
                // read, shown as sent when read receipts are disabled
                messageStatus == 6 -> {
                    // The read-receipt setting is checked at bind time, so a changed setting only
                    // shows once the row is bound again.
                    messageStatusImage?.let {
                        val resource = if (SalesIQUtil.isReadReceiptsEnabled()) {
                            it.contentDescription = "read"
                            R.drawable.double_tick_icon
                        } else {
                            it.contentDescription = "sent"
                            R.drawable.single_tick_icon
                        }
                        val drawable = ResourcesCompat.getDrawable(it.resources, resource, it.context.theme)
                        it.setImageDrawable(drawable)
                    }
                }
                messageStatus == 7 -> messageStatusImage?.visibility = View.GONE
            }
            // White is chosen only when both setMessageStatus and ifCommentNull are false. For
            // example, (false, false) gives white_text_light, while (true, false) gives
            // tertiary_text_color_light. The tint runs after the when, so it colors the clock or
            // tick icon set just above, and does nothing if the view has no drawable.
            val writeColorId = if (!(setMessageStatus) && !(ifCommentNull)) {
                R.color.white_text_light
            } else {
                R.color.tertiary_text_color_light
            }
            messageStatusImage?.let {
                it.drawable?.let { drawable ->
                    DrawableCompat.setTint(drawable,ContextCompat.getColor(it.context, writeColorId))
                }
            }
        } else {
            // LEFT side, null side or any moderated message hides the indicator.
            messageStatusImage?.visibility = View.GONE
        }
    }

    fun setTime() {
        // Depends on chatMessage having been assigned for this bind.
        timeView?.text = SpannableStringBuilder(SalesIQUtil.getFormattedOldTime(chatMessage?.time))
    }

    fun setTime(ifCommentNull: Boolean, messageSubData: SpannableStringBuilder?) {
        // When ifCommentNull is true, the formatted time goes to timeView. Otherwise the supplied
        // sub-data text goes to the default-layout textTime.
        if (ifCommentNull) setTime() else textTime?.text = messageSubData.toString()
    }

    /**
     * Link color is always the themed link color. Body text uses a fixed light color on the RIGHT
     * side and the themed primary_text for LEFT or null.
     */
    fun setAudioAndDocumentLayoutColors(chatSide: MessageSide?) {
        textMessage.setLinkTextColor(SalesIQUtil.getColorAttribute(textMessage.context, R.attr.link_text))
        textMessage.setTextColor(
            if (chatSide == MessageSide.RIGHT)
                ContextCompat.getColor(textMessage.context, R.color.primary_text_color_light)
            else
                SalesIQUtil.getColorAttribute(textMessage.context, R.attr.primary_text)
        )
    }

    /**
     * The RIGHT side always shows the localized "you" string and ignores displayName; the other
     * sides show the HTML-unescaped name.
     */
    fun setDisplayName(displayName: String?, chatSide: MessageSide?) {
        val userName = if(chatSide == MessageSide.RIGHT) {
            itemView.context.getString(R.string.chat_you)
        } else {
            displayName
        }
        dName.text = SalesIQUtil.unescapeHtml(userName)
    }

    /**
     * Only true shows the name, with a 16dp top margin; null and false hide it and remove the
     * margin.
     */
    fun showDisplayName(isShow: Boolean?) {
        when (isShow) {
            true -> {
                setTopMargin(16.0)
                dName.visibility = View.VISIBLE
            }
            else -> {
                setTopMargin(0.0)
                dName.visibility = View.GONE
            }
        }
    }

    /**
     * Builds fresh LinearLayout params on every call, so any other margins or weights on
     * messageParent are replaced. For example, 16.0 gives a 16dp top margin in pixels and zero on
     * every other side.
     */
    fun setTopMargin(dpValue: Double) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, SalesIQUtil.dpToPx(dpValue), 0, 0)
        messageParent.layoutParams = params
    }

    /**
     * Computed once when the holder is constructed.
     */
    val tenDpInPx = SalesIQUtil.tenDpInPixels
    /**
     * SRC_ATOP keeps the background's shape and transparency but replaces its color with the theme
     * attribute. Every side other than RIGHT, null included, gets the incoming color.
     */
    fun setChatBubbleColor(chatSide: MessageSide?) {
        if (chatSide == MessageSide.RIGHT) {
            innerLayout?.background?.colorFilter = PorterDuffColorFilter(
                SalesIQUtil.getColorAttribute(
                    innerLayout?.context,
                    R.attr.outgoing_chat
                ), PorterDuff.Mode.SRC_ATOP
            )
        } else {
            innerLayout?.background?.colorFilter = PorterDuffColorFilter(
                SalesIQUtil.getColorAttribute(
                    innerLayout?.context,
                    R.attr.incoming_chat
                ), PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    /**
     * The bubble background is delegated to CustomChatBubble. Unlike
     * setAudioAndDocumentLayoutColors, a null side here leaves the text color as it was.
     */
    open fun setChatBubbleBackgroundColor(chatSide: MessageSide?) {
        textMessageParent?.setInfoBackground(chatSide)
        textMessage.setLinkTextColor(SalesIQUtil.getColorAttribute(textMessage.context, R.attr.link_text))
        if (chatSide == MessageSide.RIGHT) {
            textMessage.setTextColor(ContextCompat.getColor(textMessage.context, R.color.primary_text_color_light))
        } else if (chatSide == MessageSide.LEFT) {
            textMessage.setTextColor(
                SalesIQUtil.getColorAttribute(
                    textMessage.context,
                    R.attr.primary_text
                )
            )
        }
    }


    /**
     * Both edited labels are toggled together because a row may contain either one; null counts as
     * not edited.
     */
    fun setIsEdited(isEdited: Boolean?){
        when (isEdited) {
            true -> {
                textEdited?.let { it.visibility = View.VISIBLE }
                textEditedDefault?.let { it.visibility = View.VISIBLE }
            }
            else -> {
                textEdited?.let { it.visibility = View.GONE }
                textEditedDefault?.let { it.visibility = View.GONE }
            }
        }
    }

    /**
     * Tapping the bubble behaves like tapping messageParent. Taps on either edited label go to
     * onEditedTextClick instead. This runs once from setOnClickListeners during construction.
     */
    fun setMessageOnClick(){
        textMessageParent?.setOnClickListener {
            messageClicked()
        }

        val editOnClickListener = View.OnClickListener {
            // bindingAdapterPosition is -1 while the row is detached or being removed, and such
            // taps are dropped.
            if(bindingAdapterPosition >= 0) {
                chatAdapterListener.onEditedTextClick(bindingAdapterPosition)
            }
        }

        textEdited?.setOnClickListener(editOnClickListener)
        textEditedDefault?.setOnClickListener(editOnClickListener)
    }

    /**
     * Shared tap path for messageParent and the text bubble.
     */
    private fun messageClicked(){
        if(bindingAdapterPosition >= 0) {
            chatAdapterListener.onMessageClick(bindingAdapterPosition)
        }
    }

    /**
     * LEFT uses the themed secondary_text color for the edited label and time. RIGHT and null use
     * the fixed tertiary light color.
     */
    fun setColors() {
        if (chatSide == MessageSide.LEFT) {
            val incomingTextColor = SalesIQUtil.getColorAttribute(timeView?.context, R.attr.secondary_text)
            textEdited?.let { it.setTextColor(incomingTextColor) }
            timeView?.setTextColor(incomingTextColor)
        } else {
            textEdited?.let {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.tertiary_text_color_light))
            }
            timeView?.let {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.tertiary_text_color_light))
            }
        }
    }

    /**
     * Shows a placeholder matched to the dark or light theme, then hands the view to ImageUtil for
     * loading. The view's tag is set to the same key passed to the loader. A picture string whose
     * decoded value starts with SSOConstants.getPrdID() takes the operator path; any other picture
     * string takes the visitor path.
     */
    private fun setImage(imageView: ImageView, smallMD5Pic: String?, size: Int, name: String?) {
        if (smallMD5Pic != null && smallMD5Pic.isNotEmpty()) {
            val id_str = SalesIQUtil.getString(smallMD5Pic)
            if (id_str.startsWith(SSOConstants.getPrdID())) {
                val userid =
                    SalesIQUtil.getUserID(smallMD5Pic.replace("_b", "_"))
                imageView.setTag("" + userid)
                if (SalesIQUtil.isdarktheme()) {
                    imageView.setImageResource(R.drawable.ic_single_operator_dark)
                } else {
                    imageView.setImageResource(R.drawable.ic_single_operator)
                }
                val imagekey = SalesIQUtil.getImagekey(userid)
                ImageUtil.loadOperatorBitmap(
                    "" + userid,
                    imagekey,
                    imageView,
                    size,
                    size,
                    0,
                    SalesIQUtil.dpToPx(0.0),
                    SalesIQUtil.getUserName(
                        userid
                    ),
                    null
                )
            } else {
                if (SalesIQUtil.isdarktheme()) {
                    imageView.setImageResource(R.drawable.visitors_avatar_dark)
                } else {
                    imageView.setImageResource(R.drawable.visitors_avatar_light)
                }
                // In the visitor path, the key is the MD5 of chatDetails.email, not smallMD5Pic;
                // the picture string only decides which branch runs.
                val profileHash = SalesIQUtil.getMD5Hash(chatDetails.email)
                imageView.tag = profileHash
                ImageUtil.loadVisitorBitmap(profileHash, null, imageView, size, size, 0, SalesIQUtil.dpToPx(0.0), name, null)
            }
        } else {
            // With no picture string, the email hash is used when an email exists. Otherwise, a
            // name-only load runs with a null key and no tag. With neither, nothing is loaded and
            // the view keeps its earlier image.
            val profileHash: String?
            if (chatDetails.email != null && chatDetails.email.isNotEmpty()) {
                profileHash = SalesIQUtil.getMD5Hash(chatDetails.email)
                imageView.tag = profileHash
                ImageUtil.loadVisitorBitmap(profileHash, null, imageView, size, size, 0, SalesIQUtil.dpToPx(0.0), name, null)
            } else if (name != null && name.isNotEmpty()) {
                ImageUtil.loadVisitorBitmap(null, null, imageView, size, size, 0, SalesIQUtil.dpToPx(0.0), name, null)
            }
        }
    }

    /**
     * The default time and status layout is shown exactly when ifCommentNull is false, which is
     * when setTime and setMsgStatus write into its child views.
     */
    fun setTimeStatusVisibility(ifCommentNull: Boolean) {
        if (ifCommentNull) {
            timeStatusLayout?.visibility = View.GONE
        } else {
            timeStatusLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the quoted-reply block. The block is hidden and nothing else runs when there is no
     * reply, no side or no reply layout.
     */
    fun setReplyMessage(replyMessage: TranscriptMessage.Message.ReplyTo?, chatSide: MessageSide?) {
        val safeReplyLayout = replyLayout
        if(replyMessage == null || chatSide == null || safeReplyLayout == null) {
            safeReplyLayout?.visibility = View.GONE
            return
        }

        safeReplyLayout.visibility = View.VISIBLE
        // The index is looked up in the adapter's current list when the quote is tapped, so it
        // reflects the list at that moment. It is passed on as -1 if the quoted message is not in
        // the list.
        safeReplyLayout.setOnClickListener {
            val index = chatAdapter.currentList.indexOfFirst { replyMessage.uid == (it as? TranscriptMessage.Message)?.uid }
            scrollToPosition?.invoke(index, replyMessage.uid!!)
        }

        safeReplyLayout.findViewById<ImageView>(R.id.edit_reply_close)?.visibility = View.GONE
        safeReplyLayout.setBackgroundResource(R.drawable.reply_rounded_corners)

        val attachmentTypeIcon: ImageView? = safeReplyLayout.findViewById(R.id.image_attachment_type)
        val attachmentParentMessage: TextView? = safeReplyLayout.findViewById(R.id.text_parent_message)
        val attachmentAuthor: TextView? = safeReplyLayout.findViewById(R.id.text_edit)
        val verticalBar: View? = safeReplyLayout.findViewById(R.id.vertical_bar)
        val replyMessagePreview: ImageView? = safeReplyLayout.findViewById(R.id.reply_message_preview)

        val replyLayoutDrawable: Drawable? = safeReplyLayout.context?.resources?.getDrawable(R.drawable.reply_rounded_corners, null)

        // The unchecked cast requires every layout with a reply block to contain
        // text_parent_message laid out inside a ConstraintLayout.
        val layoutParams = attachmentParentMessage?.layoutParams as ConstraintLayout.LayoutParams
        // The bar and the author name use the light theme color whatever the side; only the icon
        // and quote text colors differ by side.
        verticalBar?.let { vertical -> vertical.setBackgroundColor(ContextCompat.getColor(vertical.context, AppearancesUtil.getLightThemeColor())) }
        attachmentAuthor?.let { author -> author.setTextColor(ContextCompat.getColor(author.context, AppearancesUtil.getLightThemeColor())) }

        if (chatSide == MessageSide.LEFT) {
            attachmentTypeIcon?.let {
                it.setColorFilter(SalesIQUtil.getColorAttribute(it.context, R.attr.tertiary_text))
            }
            attachmentParentMessage?.setTextColor(SalesIQUtil.getColorAttribute(attachmentTypeIcon?.context, R.attr.secondary_text))
            safeReplyLayout.background?.alpha = 0x29
        }else {
            attachmentTypeIcon?.let {
                it.setColorFilter(ContextCompat.getColor(it.context, R.color.tertiary_text_color_light))
            }
            attachmentParentMessage?.setTextColor(ContextCompat.getColor(attachmentParentMessage.context, R.color.secondary_text_color_light))
            safeReplyLayout.background?.alpha = 0x29
        }

        replyLayoutDrawable?.colorFilter = PorterDuffColorFilter(SalesIQUtil.getColorAttribute(safeReplyLayout.context, R.attr.white_text), PorterDuff.Mode.SRC_ATOP)
        // A reply counts as an article when any one of the three resource or type fields equals
        // "article".
        val isReplyToArticle = (replyMessage.resourceType == "article" || replyMessage.type == "article" || replyMessage.meta?.resourceType == "article")

        // The 6dp start margin leaves room beside the type icon. The plain-text branch drops it to
        // 0 because it hides the icon.
        var textToDisplayMarginStart : Int = SalesIQUtil.dpToPx(6.0)

        // The result says whether a thumbnail preview may be shown. Order matters: article, then
        // an image type, then file, then plain text. For example, type "file" with mime
        // "video/mp4" shows the video icon and allows a preview, while mime "audio/mpeg" gives the
        // wave icon and no preview.
        val isArticlePreviewVisible = when {
            isReplyToArticle -> {
                attachmentTypeIcon?.let {
                    it.setImageResource(R.drawable.articles_and_faqs_icon)
                    attachmentTypeIcon.visibility = View.VISIBLE
                }
                attachmentParentMessage?.text = replyMessage.text ?: ""
                false
            }
            (replyMessage.type?.contains("image") == true) -> {
                attachmentTypeIcon?.let {
                    it.setImageResource(R.drawable.ic_image_gallery)
                    attachmentTypeIcon.visibility = View.VISIBLE
                }
                attachmentParentMessage?.text = replyMessage.fileData?.name
                true
            }
            (replyMessage.type == "file" || replyMessage.fileData != null) -> {
                val mimeType = replyMessage.fileData?.type

                // The value built here is this branch's preview flag: true only for video or image
                // mime types.
                val isArticleIconVisible = when {
                    ((mimeType?.contains("audio")) == true) -> {
                        attachmentTypeIcon?.setImageResource(R.drawable.ic_audio_wave_black_24dp)
                        false
                    }
                    mimeType?.contains("video") == true -> {
                        attachmentTypeIcon?.setImageResource(R.drawable.ic_video_fill)
                        true
                    }
                    mimeType?.contains("image") == true -> {
                        attachmentTypeIcon?.setImageResource(R.drawable.ic_image_gallery)
                        true
                    }
                    else -> {
                        attachmentTypeIcon?.setImageResource(R.drawable.ic_file)
                        false
                    }
                }
                attachmentTypeIcon?.visibility = View.VISIBLE
                attachmentParentMessage?.let { it.text = replyMessage.fileData?.name }
                isArticleIconVisible
            }
            // The reply text is HTML-unescaped and "<br>" is turned into the platform line
            // separator. Markdown is applied only when the reply carries markdown data.
            replyMessage.textToDisplay != null -> {
                attachmentTypeIcon?.visibility = View.GONE
                textToDisplayMarginStart = SalesIQUtil.dpToPx(0.0)
                replyMessage.textToDisplay
                
                var unescapedHtml = unescapeHtml(replyMessage.textToDisplay)
                val replaceLineBreak = "<br>"
                
                val lineSeperator = System.getProperty("line.separator")
                if(lineSeperator != null && unescapedHtml != null){
                    unescapedHtml = unescapedHtml.replace(replaceLineBreak, lineSeperator);
                }

                val textToDisplay = SpannableStringBuilder(unescapedHtml)

                    if (!replyMessage.markDown.isNullOrEmpty()) {
                        MarkDownUtil.applyMarkDown((SalesIQApplication.getAppContext()), textToDisplay, Color.parseColor("#FF8A9C"), SalesIQUtil.getColorAttribute((SalesIQApplication.getAppContext()), R.attr.font_primary_white), SalesIQUtil.getColorAttribute(safeReplyLayout.context, R.attr.white_text), false, 2, replyMessage.markDown, null)
                    }
                attachmentParentMessage?.let { it.text = textToDisplay }
                false
            }
            else -> false
        }
        // Applied after the when, so the margin chosen by whichever branch ran takes effect.
        layoutParams.setMarginStart(textToDisplayMarginStart)
        attachmentParentMessage?.layoutParams = layoutParams

        attachmentAuthor?.let {
            it.text = replyMessage.sender?.name
        }

        // Stops here, leaving the preview hidden, when the layout has no preview view or the
        // branch above did not allow one.
        if(replyMessagePreview == null || !isArticlePreviewVisible) {
            replyMessagePreview?.visibility = View.GONE
            return
        }

        // A cache path is built only when fileData has a name. The blur bytes are decoded whenever
        // present, even if a cached file is found.
        val (file, blurImage) = with(replyMessage)   {
            val file =  if(this.fileData?.name != null) {
                FileCache(itemView.context)
                    .getFile(MessagesUtil.getFileCacheName(
                        this.clientMessageId, this.uid, null
                    ))
            } else null
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode.
            file?.absolutePath to this.fileData?.blurImage?.let { BitmapFactory.decodeByteArray(it, 0, it.size)
            }
        }

        // Converts 6dp to pixels, used for all four corners of the preview.
        val radius = SalesIQUtil.dpToPxFloat(6f)

        // Preference order: cached file through Glide, then the inline blur image, then no
        // preview.
        if(file != null) {
            replyMessagePreview?.visibility = View.VISIBLE
            SalesIQUtil.setRoundCornersImageWithGlide(file, replyMessagePreview, GranularRoundedCorners(radius,radius,radius,radius))
        } else if(replyMessage.fileData?.blurImage != null) {
            replyMessagePreview?.visibility = View.VISIBLE
            replyMessagePreview?.setImageBitmap(blurImage)
        } else {
            replyMessagePreview?.visibility = View.GONE
        }
    }
    var chatAdapterListener: ChatAdapterListener
    var chatMessage : TranscriptMessage.Message? = null
    val senderDp: ImageView = view.findViewById(R.id.sender_dp)
    val timeView: TextView? = view.findViewById(R.id.text_time)
    val dName: TextView = view.findViewById(R.id.name)
    val messageParent: LinearLayout = view.findViewById(R.id.chat_message_parent)
    /**
     * Assigned in init only when the layout contains text_message. Any method that touches it on a
     * layout without that view throws UninitializedPropertyAccessException.
     */
    lateinit var textMessage: TextView
    private val failureExclamationCircle: FontTextView = view.findViewById(R.id.failure_exclamation_circle)
    val failureText: TextView = view.findViewById(R.id.failed_message_text)
    val imageStatusIndication: ImageView? = view.findViewById(R.id.image_message_status_indication)
    val layoutFlexBox: FlexBoxLayout? = view.findViewById(R.id.msg_flex_layout)
    val replyLayout: ConstraintLayout? = view.findViewById(R.id.layout_edit_reply)
    /**
     * The default instance is replaced in init by the constructor argument.
     */
    var chatDetails: ChatDetails = ChatDetails()
    var chatAdapter = chatAdapter

    val timeStatusLayout: ConstraintLayout? = view.findViewById(R.id.layout_time_status)
    val textTime: FontTextView? = view.findViewById(R.id.text_time_default)
    val textEditedDefault: FontTextView? = view.findViewById(R.id.text_edited_default)
    val chatImageMessageStatusIndication: ImageView? = view.findViewById(R.id.image_message_status_indication_default)

    val innerLayout: ViewGroup? = view.findViewById(R.id.inner_layout)
    val textMessageParent: CustomChatBubble? = view.findViewById(R.id.text_message_parent)
    val textEdited: FontTextView? = view.findViewById(R.id.text_edited)

    init {
        view.findViewById<TextView>(R.id.text_message)?.let { textMessage = it }

        // Runs before chatAdapterListener and chatDetails are assigned below. This works because
        // the listeners read them only when a click happens.
        setOnClickListeners()

        this.chatAdapterListener = chatAdapterListener
        this.chatDetails = chatDetails
        // The item is read from the adapter's current list at click time. Bot senders are ignored.
        // A non-zero operator id navigates to that operator's profile. A zero id whose sender id
        // contains "$" reports a visitor image click instead.
        senderDp.setOnClickListener { clickedView ->
            if(bindingAdapterPosition >= 0 ) {
                val item = this.chatAdapter.currentList[bindingAdapterPosition] as? TranscriptMessage.Message
                item?.sender?.id?.let {
                    if (!SalesIQUtil.isBotSender(it)) {
                        SalesIQUtil.getUserID(it).let { operatorId ->
                            if (operatorId != 0L) {
                                val action = ChatTranscriptFragmentDirections.actionChatTranscriptFragmentToOperatorProfileFragment(operatorId)
                                Navigation.findNavController(clickedView).navigate(action)
                            } else {
                                if (it.contains("$")) {
                                    chatAdapterListener.onVisitorImageClicked()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Long-presses are ignored when a link span was under the touch at ACTION_DOWN, leaving the
     * long-press to the link's own handler. Every long-click listener returns true, which consumes
     * the event so no tap follows it.
     */
    private fun setOnClickListeners() {
        messageParent.setOnClickListener {
            messageClicked()
        }

        val longClick = View.OnLongClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION && ChatLinkMovementMethod.getInstance().clickableSpanUnderTouchOnActionDown == null) {
                chatAdapterListener.onMessageLongClick(bindingAdapterPosition)
            }
            true
        }

        replyLayout?.setOnLongClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION && ChatLinkMovementMethod.getInstance().clickableSpanUnderTouchOnActionDown == null) {
                chatAdapterListener.onMessageLongClick(bindingAdapterPosition)
            }
            true
        }
        messageParent.findViewById<View>(R.id.audio_message_parent)?.setOnLongClickListener(longClick)
        messageParent.findViewById<View>(R.id.file_message_parent)?.setOnLongClickListener(longClick)
        messageParent.findViewById<View>(R.id.image_message)?.setOnLongClickListener(longClick)
        messageParent.findViewById<View>(R.id.text_message)?.setOnLongClickListener(longClick)
        // A long-pressed link is copied without its "mailto:" or "tel:" prefix; for example,
        // "tel:12345" copies "12345". Nothing is copied if the string is empty after stripping.
        messageParent.findViewById<TextView>(R.id.text_message)?.movementMethod = ChatLinkMovementMethod.getInstance().setOnLinkLongClickListener { _, urlString ->
            var urlString2 = urlString
            if (urlString2.startsWith("mailto:")) {
                urlString2 = urlString2.replace("mailto:", "")
            }
            if (urlString2.startsWith("tel:")) {
                urlString2 = urlString2.replace("tel:", "")
            }
            if (urlString2.isNotEmpty()) {
                SalesIQUtil.copyText(urlString2)
            }
            true
        }
        textMessageParent?.setOnLongClickListener(longClick)
        layoutFlexBox?.setOnLongClickListener(longClick)
        messageParent.setOnLongClickListener(longClick)

        setMessageOnClick()
    }

    /**
     * Only RIGHT or LEFT is copied into chatSide; any other value leaves the previous side in
     * place.
     */
    fun setChaMessageSide(chat_side: MessageSide) {
        when {
            chat_side == MessageSide.RIGHT -> {
                this.chatSide = MessageSide.RIGHT
            }
            chat_side == MessageSide.LEFT -> {
                this.chatSide = MessageSide.LEFT
            }
        }
    }

    /**
     * Replaces messageParent's background with the accent color at alpha 40 of 255, fading to
     * transparent over 2000 ms. The accelerating interpolator makes the fade quicker toward the
     * end. Each frame sets the background color again, so the row ends fully transparent.
     */
    fun animateBackground() {
        messageParent.setBackgroundColor(Color.TRANSPARENT)
        val colorFrom = ColorUtils.setAlphaComponent(SalesIQUtil.getColorAttribute(
            messageParent.context,
            R.attr.colorAccent
        ), 40)
        val colorTo = ResourcesCompat.getColor(messageParent.resources, R.color.transparent, messageParent.context.theme)

        colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation?.setDuration(2000L)
        colorAnimation?.setInterpolator(AccelerateInterpolator())
        colorAnimation?.addUpdateListener { animator ->
            messageParent.setBackgroundColor(animator.animatedValue as Int)
        }
        colorAnimation?.start()
    }
}

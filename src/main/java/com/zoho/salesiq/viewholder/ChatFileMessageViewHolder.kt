/*
 * Renders one file-attachment chat message in a recycled list row and drives its download, upload,
 * cancel and retry actions from that row. bind() resets the row's flags and builds any caption
 * text, then calls setFile to pick the icon, progress bar and click action from the download list,
 * the message status and the local file. setComment then lays out the caption, and setViewColors
 * colours the row. A tap on the progress area goes to downloadOrUploadFile, which picks an action
 * from isDownloading, isUploading and whether fileData has a server id. The row shares state with
 * other rows through AttachmentDownloadUtil.downloadList, keyed by file cache name, and the
 * adapter's autoDownloadExcludedList, keyed by message id.
 */
package com.zoho.salesiq.viewholder

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zoho.salesiq.R
import com.zoho.salesiq.RemoteConfig
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.ktx.applyRoundedCorners
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.smilies.SmileyParser
import com.zoho.salesiq.util.AttachmentDownloadUtil
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQUtil

import java.util.Locale

import kotlinx.coroutines.Job

/**
 * A view holder for file messages. cancelUpload receives a client message id, and resendMessage
 * receives the whole message. getUploadJobs is read as a map keyed by client message id, to check
 * whether an upload is already running. maxWidth sets the caption width.
 */
class ChatFileMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    chatAdapterListener: ChatAdapterListener,
    chatAdapter: ChatAdapter,
    var maxWidth: Int,
    scrollToPosition: (Int, String) -> Unit,
    val cancelUpload: (String) -> Unit,
    val resendMessage: (TranscriptMessage.Message) -> Unit,
    val getUploadJobs: () -> Map<String, Job>
) : ChatMessageBaseViewHolder(view, chatDetails, chatAdapterListener, chatAdapter,scrollToPosition) {
    private val fileMessageParent: CustomChatBubble = view.findViewById(R.id.file_message_parent)
    private val fileName: TextView = view.findViewById(R.id.file_name)
    val fileSize: TextView = view.findViewById(R.id.file_size)
    private val indeterminateProgreeBar: ProgressBar =
        view.findViewById(R.id.indeterminate_progress_bar)
    private val fileProgressParent: RelativeLayout = view.findViewById(R.id.file_progress_parent)
    private val textFileExtension: TextView = view.findViewById(R.id.file_extension)
    private val fileProgressBar: ProgressBar = view.findViewById(R.id.file_progress_bar)
    var fileIcon: ImageView = view.findViewById(R.id.file_icon)
    /**
     * Set true only in setFile, when the shared download list already holds this message's cache
     * name. It is reset in bind and after a cancel, and it decides whether a tap cancels a
     * download or starts one.
     */
    var isDownloading = false
    /**
     * True when the message has display text that is still non-blank after trimming and markdown.
     * It controls caption layout and where the time and status are placed.
     */
    var hasComment: Boolean = false
    val retryDrawable: Drawable =
        view.resources.getDrawable(R.drawable.ic_outline_refresh_24px)
    /**
     * True while an upload is shown as running: status 5 in setFile, or after a resend. A tap
     * while it is true cancels the upload.
     */
    var isUploading = false
    val fileSizeDivider: FontTextView = view.findViewById(R.id.file_size_divider)
    init {
        // updateProgressBar animates a value p to p*100. Against this max, 15 reaches 1500, the
        // midpoint, and any value of 30 or more fills the bar.
        fileProgressBar.max = 3000
        // This is the default action for the progress area. setFile replaces this listener on each
        // bind with the action that fits the current state.
        fileProgressParent.setOnClickListener {
            downloadOrUploadFile()
        }
        fileMessageParent.setOnClickListener {
            fileViewClicked()
        }
        retryDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        // Rounds all corners of the inner layout by 10dp over the accent colour. setComment later
        // changes these radii depending on whether a caption exists.
        innerLayout?.applyRoundedCorners(
            null,
            tenDpInPx.toInt(),
            SalesIQUtil.getColorAttribute(innerLayout!!.context, R.attr.colorAccent)
        )
    }

    fun setFileName(fileName: String?) {
        this.fileName.text = fileName
    }

    fun setFileSize(fileSize: String) {
        this.fileSize.text = fileSize
    }

    /**
     * Shows the caption only when hasComment is set and text was built. Otherwise it hides the
     * caption and flex box, so a recycled row loses any earlier caption.
     */
    private fun setComment(
        chatMessage: TranscriptMessage.Message,
        spannableStringBuilder: SpannableStringBuilder?
    ) {
        if(hasComment && spannableStringBuilder != null) {
            textMessage?.visibility = View.VISIBLE
            // Smiley spans are added to the already-markdown-styled builder before it is set as
            // the text.
            textMessage?.text =
                SmileyParser.addSmileySpans(
                    textMessage,
                    spannableStringBuilder
                )
            (innerLayout?.background as GradientDrawable).cornerRadii = floatArrayOf(
                tenDpInPx,
                tenDpInPx,
                tenDpInPx,
                tenDpInPx,
                0f,
                0f,
                0f,
                0f
            )
            setAudioAndDocumentLayoutColors(chatMessage.side)
            layoutFlexBox?.visibility = View.VISIBLE
            // Fixes the caption width to 74% of maxWidth, so a maxWidth of 1000px gives 740px.
            layoutFlexBox?.setWidthForced((maxWidth * 0.74).toInt())
            // Only email addresses and phone numbers become links. Web URLs are not linked here.
            Linkify.addLinks(textMessage, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        } else {
            // Without a caption, the flex box width follows the file bubble's last measured width
            // before it is hidden.
            layoutFlexBox?.setWidthForced(fileMessageParent.measuredWidth)
            (innerLayout?.background as GradientDrawable).cornerRadius = tenDpInPx
            layoutFlexBox?.visibility = View.GONE
            textMessage?.visibility = View.GONE
        }
    }

    fun setFileExtension(fileExtension: String) {
        textFileExtension.text = fileExtension
    }

    /**
     * Only the literal "uploading" selects the close icon used to cancel an upload. Any other
     * value, including a real extension, gets the generic file icon.
     */
    fun setFileIcon(extn: String) {
        if (extn == "uploading") {
            val uploadingDrawable = SalesIQUtil.changeDrawableColor(
                fileMessageParent.context,
                R.drawable.ic_close_chat_window,
                SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.pure_white)
            )
            fileIcon.setImageDrawable(uploadingDrawable)
        } else {
            val defaultFileDrawable = SalesIQUtil.changeDrawableColor(
                fileMessageParent.context,
                R.drawable.ic_file_outline,
                SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.pure_white)
            )
            fileIcon.setImageDrawable(defaultFileDrawable)
        }
    }

    /**
     * Does nothing when the message has no fileData. The checks run in order: an active download,
     * then statuses 2, 5, 1 and 6, then everything else.
     */
    fun setFile(chatMessage: TranscriptMessage.Message) {
        chatMessage.fileData?.let { fileData ->
            if (AttachmentDownloadUtil.downloadList.contains(
                    MessagesUtil.getFileCacheName(
                        chatMessage.clientMessageId,
                        chatMessage.uid,
                        chatMessage.time
                    )
                )
            ) {
                // The cache name is already in the shared download list, so a download is running.
                // The row shows progress and a cancel icon, and a tap will cancel.
                isDownloading = true
                showProgressBar()
                chatMessage.progress?.let {
                    updateProgressBar(it)
                }
                // Size text is the numeric fileSize followed by the size_mb string.
                setFileSize(fileData.fileSize.toString() + itemView.context.getString(R.string.size_mb))
                val cancelDrawable = SalesIQUtil.changeDrawableColor(
                    fileMessageParent.context,
                    R.drawable.ic_close_chat_window,
                    SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.pure_white)
                )
                fileIcon.setImageDrawable(cancelDrawable)
            } else if (chatMessage.status != null && (chatMessage.status == 2
                ) || (chatMessage.status == 5) || (chatMessage.status == 1)
                || (chatMessage.status == 6)
            ) {
                // Status 2 shows a retry icon with no progress. A tap then reaches
                // downloadOrUploadFile, which can resend if no server id exists.
                if ((chatMessage.status == 2)) {
                    chatImageMessageStatusIndication?.visibility = View.GONE
                    fileProgressParent.visibility = View.VISIBLE
                    isUploading = false
                    fileProgressParent.setOnClickListener { downloadOrUploadFile() }
                    val retryDrawable = SalesIQUtil.changeDrawableColor(
                        fileMessageParent.context,
                        R.drawable.ic_retry_chat_window,
                        SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.pure_white)
                    )
                    fileIcon.setImageDrawable(retryDrawable)
                    hideProgressBar()
                } else if ((chatMessage.status == 5)) {
                    chatImageMessageStatusIndication?.visibility = View.GONE
                    showProgressBar()
                    chatMessage.progress?.let {
                        updateProgressBar(it)
                    }
                    setFileIcon("uploading")
                    isUploading = true
                } else {
                    // Statuses 1 and 6 depend on the local file. A file whose length, as a string,
                    // equals fileData.size opens on tap. A size of "2048" with a 2048-byte file
                    // opens; a 1000-byte file, or no file, shows the download icon instead.
                    chatMessage.fileData?.file?.let {
                        if (!(chatMessage.fileData.size != it.length().toString())) {
                            hideProgressBar()
                            chatMessage.fileData.fileExtension?.let { fileExtension ->
                                setFileIcon(
                                    fileExtension
                                )
                            }
                            fileProgressParent.setOnClickListener { fileViewClicked() }
                        } else {
                            fileProgressParent.visibility = View.VISIBLE
                            hideProgressBar()
                            setDownloadIcon()
                            fileProgressParent.setOnClickListener {
                                downloadOrUploadFile()
                            }
                        }
                    } ?: run {
                        fileProgressParent.visibility = View.VISIBLE
                        hideProgressBar()
                        setDownloadIcon()
                        fileProgressParent.setOnClickListener { downloadOrUploadFile() }
                    }
                }
            } else {
                // Any other status shows the download icon. It is set before hideProgressBar, so
                // any auto-download that icon starts has its spinner hidden here.
                fileProgressParent.visibility = View.VISIBLE
                setDownloadIcon()
                hideProgressBar()
                fileProgressParent.setOnClickListener {
                    downloadOrUploadFile()
                }
            }
        }
    }

    /**
     * Also starts the download at once when the remote flag enable_file_auto_download is on and
     * the message id is not in the adapter's exclusion list. Because setFile calls this during
     * bind, just displaying a row can start a download.
     */
    private fun setDownloadIcon() {
        val downloadDrawable = SalesIQUtil.changeDrawableColor(
            fileMessageParent.context,
            R.drawable.ic_download,
            SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.pure_white)
        )
        fileIcon.setImageDrawable(downloadDrawable)
        if (RemoteConfig.getConf().getBoolean("enable_file_auto_download") &&
            chatMessage?.let { chatAdapter.autoDownloadExcludedList.contains(it.id.toLong()) } != true
        ) downloadOrUploadFile()
    }

    /**
     * Shows the determinate bar tinted white. It leaves the indeterminate spinner as it is.
     */
    private fun showProgressBar() {
            fileProgressBar.visibility = View.VISIBLE
        fileProgressBar.progressDrawable.colorFilter = PorterDuffColorFilter(
            SalesIQUtil.getColorAttribute(fileProgressBar.context, R.attr.pure_white),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private fun hideProgressBar() {
        fileProgressBar.visibility = View.GONE
        indeterminateProgreeBar.visibility = View.GONE
    }

    /**
     * A nonzero value animates from the bar's current progress to value*100 over 500ms, slowing at
     * the end. A zero value shows the indeterminate spinner instead.
     */
    fun updateProgressBar(progrs: Int) {
        if (progrs != 0) {
            fileProgressBar.visibility = View.VISIBLE
            indeterminateProgreeBar.visibility = View.GONE
            val animation = ObjectAnimator.ofInt(
                fileProgressBar, "progress",
                fileProgressBar.progress,
                progrs*100
            )
            animation.duration = 500
            animation.interpolator = DecelerateInterpolator()
            animation.start()
        } else {
            showIndeterminateProgress()
        }
    }

    private fun showIndeterminateProgress() {
        // Resetting to 0 makes the next animation from updateProgressBar start at the beginning,
        // not at a value left from an earlier bind.
        fileProgressBar.progress = 0
        fileProgressBar.visibility = View.GONE
        indeterminateProgreeBar.visibility = View.VISIBLE
        indeterminateProgreeBar.indeterminateTintList =
            ColorStateList.valueOf(
                SalesIQUtil.getColorAttribute(
                    fileMessageParent.context,
                    R.attr.pure_white
                )
            )
    }

    /**
     * Picks the first matching case. A download with a server id is cancelled; with no download,
     * one is started. With no server id, a running upload is cancelled, or, when no upload job
     * exists for the client id and a local file is present, the message is resent. Otherwise a tap
     * does nothing.
     */
    private fun downloadOrUploadFile() {
        if (isDownloading && !chatMessage?.fileData?.id.isNullOrEmpty()) {
            // Removing the cache name lets a later downloadFile call add it and start a new
            // thread.
            AttachmentDownloadUtil.downloadList.remove(
                MessagesUtil.getFileCacheName(
                    chatMessage?.clientMessageId,
                    chatMessage?.uid,
                    chatMessage?.time
                )
            )
            fileIcon.setImageDrawable(
                SalesIQUtil.changeDrawableColor(
                    fileMessageParent.context,
                    R.drawable.ic_download,
                    SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.pure_white)
                )
            )
            hideProgressBar()
            isDownloading = false
            // Records the message id so setDownloadIcon does not auto-start the cancelled download
            // on the next bind. Ids that do not parse as Long are not recorded.
            chatMessage?.id?.toString()?.toLongOrNull()?.let {
                chatAdapter.autoDownloadExcludedList!!.add(it)
            }
        } else if (!isDownloading && !chatMessage?.fileData?.id.isNullOrEmpty()) {
            downloadFile()
        } else if (isUploading && chatMessage?.fileData?.id == null) {
            // cancelUpload runs only when both clientMessageId and time are present, but the retry
            // icon and state reset below happen either way.
            chatMessage?.clientMessageId?.let { cliId->
                chatMessage?.time?.let {
                    cancelUpload.invoke(cliId)
                }
            }
            val retryDrawable = SalesIQUtil.changeDrawableColor(
                fileMessageParent.context,
                R.drawable.ic_retry_chat_window,
                SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.pure_white)
            )
            fileIcon.setImageDrawable(retryDrawable)
            hideProgressBar()
            isUploading = false
        } else if (!isUploading && chatMessage?.fileData?.id == null && !getUploadJobs().containsKey(chatMessage?.clientMessageId)) {
            chatMessage?.fileData?.file?.let { file ->
                resendMessage(chatMessage!!)
                val uploadingDrawable = SalesIQUtil.changeDrawableColor(
                    fileMessageParent.context,
                    R.drawable.ic_close_chat_window,
                    SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.pure_white)
                )
                fileIcon.setImageDrawable(uploadingDrawable)
                isUploading = true
            }
        }
    }

    /**
     * Builds the cache name from clientMessageId, uid and time. A new AttachmentDownloadUtil
     * thread starts only if that name is not yet in the shared list, so repeated taps do not start
     * duplicate downloads.
     */
    private fun downloadFile() {
        val fileCacheName = MessagesUtil.getFileCacheName(
            chatMessage?.clientMessageId,
            chatMessage?.uid,
            chatMessage?.time
        )
        if (chatMessage != null && !AttachmentDownloadUtil.downloadList.contains(fileCacheName)) {
            showIndeterminateProgress()
            AttachmentDownloadUtil.downloadList.add(fileCacheName)
            // time is asserted non-null here, so a message without a time throws when the download
            // is started.
            val downloadThread = AttachmentDownloadUtil(
                fileCacheName,
                chatMessage!!.fileData?.url,
                chatMessage!!.fileData?.size,
                position,
                false,
                chatMessage!!.fileData?.name,
                chatMessage!!.chatId,
                2000,
                chatMessage!!.time!!,
                chatMessage!!.clientMessageId
            )
            downloadThread.start()
        }
        // The cancel icon is set even when no new download was started because one was already
        // listed.
        val cancelDrawable = SalesIQUtil.changeDrawableColor(
            fileMessageParent.context,
            R.drawable.ic_close_chat_window,
            SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.pure_white)
        )
        fileIcon.setImageDrawable(cancelDrawable)
    }

    /**
     * Opens the file only when it has a server id and a mime type, and its local length string
     * equals fileData.size. The listener gets the cache name, or an empty string if none was
     * built, plus the mime type.
     */
    private fun fileViewClicked() {
        if (chatMessage?.fileData?.id != null && chatMessage?.fileData?.mimeType != null && (chatMessage?.fileData?.size == chatMessage?.fileData?.file?.length()
                .toString())
        )
            this.chatAdapterListener.onFileMessageClick(
                MessagesUtil.getFileCacheName(
                    chatMessage?.clientMessageId,
                    chatMessage?.uid,
                    chatMessage?.time
                ) ?: "", chatMessage?.fileData?.mimeType!!
            )
    }

    private fun showBaseProfilePicture(showHeader: Boolean?, sendername: String?, dname: String?) {
        showProfilePicture(showHeader, sendername, dname)
    }

    /**
     * Passes hasComment so the status indicator is placed for a captioned or plain bubble.
     * hasComment must be computed before this call, as bind does.
     */
    fun setBaseMsgStatus(msgStatus: Int?) {
        setMsgStatus(msgStatus, hasComment)
    }

    /**
     * Fills the bubble with the outgoing or incoming colour. Outgoing rows get a 1dp stroke in the
     * same colour, and incoming rows get a theme_grey stroke. Only the incoming branch recolours
     * the file name, size and extension.
     */
    private fun setViewColors() {
        (fileMessageParent.background as GradientDrawable).setColor(
            if (chatSide == MessageSide.RIGHT) SalesIQUtil.getColorAttribute(
                itemView.context,
                R.attr.outgoing_chat
            )
            else SalesIQUtil.getColorAttribute(itemView.context, R.attr.incoming_chat)
        )
        if (chatSide == MessageSide.RIGHT) {
            (fileMessageParent.background as GradientDrawable).setStroke(
                SalesIQUtil.dpToPx(1.0),
                SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.outgoing_chat)
            )
            fileSizeDivider.setTextColor(
                ContextCompat.getColor(
                    fileSizeDivider.context,
                    R.color.secondary_text_color_light
                )
            )
            // Outgoing rows use the light tertiary colour for the time and edited labels.
            textEdited?.context?.resources
                ?.getColor(R.color.tertiary_text_color_light)?.let { tertiaryTextColorLight ->
                    textTime?.setTextColor(tertiaryTextColorLight)
                    textEdited?.setTextColor(tertiaryTextColorLight)
                    textTime?.setTextColor(tertiaryTextColorLight)
                }
        } else {
            fileSizeDivider.setTextColor(
                SalesIQUtil.getColorAttribute(
                    fileSizeDivider.context,
                    R.attr.secondary_text
                )
            )
            val tertiaryText = SalesIQUtil.getColorAttribute(fileName.context, R.attr.tertiary_text)
            textTime?.setTextColor(
                tertiaryText
            )
            (fileMessageParent.background as GradientDrawable).setStroke(
                SalesIQUtil.dpToPx(1.0),
                SalesIQUtil.getColorAttribute(fileMessageParent.context, R.attr.theme_grey)
            )
            fileName.setTextColor(
                SalesIQUtil.getColorAttribute(
                    fileMessageParent.context,
                    R.attr.primary_text
                )
            )
            fileSize.setTextColor(tertiaryText)
            textFileExtension.setTextColor(tertiaryText)
            timeView?.setTextColor(tertiaryText)
            textEdited?.setTextColor(tertiaryText)
        }
    }

    /**
     * Views are recycled, so every flag and the caption are reset before use. Steps that need
     * hasComment, like setBaseMsgStatus, setFile, setComment and setTime, run after it is
     * computed.
     */
    fun bind(message: TranscriptMessage.Message) {
        // Stops any running background colour animation from an earlier binding and clears the
        // background it left.
        colorAnimation?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)
        chatMessage = message
        var spannableStringBuilder: SpannableStringBuilder? = null
        isDownloading = false
        isUploading = false
        hasComment = false
        // Text that is blank after trimming leaves hasComment false and the builder null, so no
        // caption is shown.
        message.textToDisplay?.let {
            if (it.trim().isNotEmpty()) {
                spannableStringBuilder = SpannableStringBuilder(it)
                // Markdown is applied in place to the builder, using a different primary colour
                // for outgoing and incoming sides. Any Throwable is swallowed, so the plain text
                // remains.
                if (message.markDown.isNotEmpty()) {
                    try {
                        spannableStringBuilder?.let { it1 ->
                            MarkDownUtil.applyMarkDown(
                                itemView.context, it1,
                                Color.parseColor("#FF8A9C"),
                                SalesIQUtil.getColorAttribute(
                                    SalesIQApplication.getAppContext(),
                                    R.attr.font_primary_white
                                ),
                                when (message.side) {
                                    MessageSide.RIGHT -> SalesIQUtil.getColorAttribute(
                                        SalesIQApplication.getAppContext(),
                                        R.attr.font_primary_white
                                    )
                                    else -> SalesIQUtil.getColorAttribute(
                                        SalesIQApplication.getAppContext(),
                                        R.attr.font_primary_1)
                                },
                                false,
                                2,
                                message.markDown,
                                null
                            )
                        }
                    } catch (e: Throwable) {
                        // markdown failures leave the plain text in place
                    }
                }
                // Checked after markdown, since styling could leave the builder blank.
                hasComment = !spannableStringBuilder.isNullOrBlank()
            }
        }
        showDisplayName(chatMessage?.canShowDisplayName)
        setChaMessageSide(chatMessage?.side)
        setChatBubbleColor(chatMessage?.side)
        setDisplayName(chatMessage?.sender?.name, message.side)
        showBaseProfilePicture(
            chatMessage?.canShowDp,
            chatMessage?.sender?.id,
            chatMessage?.sender?.name
        )
        setTime()
        setColors()
        setBaseMsgStatus(chatMessage?.status)
        setFileName(chatMessage?.fileData?.name)
        chatMessage?.fileData?.fileSize?.let {
            setFileSize(chatMessage!!.fileData!!.fileSize.toString() + itemView.context.getString(R.string.size_mb))
        }
        setReplyMessage(message.replyTo, message.side)
        // The extension is shown uppercased using the device's default locale.
        chatMessage?.fileData?.fileExtension?.uppercase(Locale.getDefault())?.let {
            setFileExtension(
                it
            )
        }
        // setFile runs before setComment. Its click handlers and icons do not depend on the
        // caption, but setComment reads the bubble's measured width.
        chatMessage?.let { setFile(it) }
        chatMessage?.let { setComment(it, spannableStringBuilder) }
        // The time text is formatted from the message time and placed according to whether a
        // caption is shown.
        setTime(
            hasComment, SpannableStringBuilder(
                SalesIQUtil.getFormattedOldTime(chatMessage?.time)
            )
        )
        setTimeStatusVisibility(hasComment)
        // Runs after setColors, so any colour it sets on the same views is the one that stays.
        setViewColors()
        setIsEdited(chatMessage?.isEdited)
    }
}

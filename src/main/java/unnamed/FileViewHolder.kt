/*
 * Renders a chat message that carries a file attachment, and optional caption text, in a recycled
 * list row, and handles taps that open the file or act on its transfer. bind asks a
 * TranscriptFileController for the message's TransferState and picks the icon, progress view and
 * tap action for that state. Taps on the progress area go to updateFileIcon, which has the
 * controller act and redraws the icon from the returned TransferResult. Progress values arrive
 * through setProgress and drive either a spinner or an animated bar. currentMessage, hasText and
 * the controller's fields are shared across calls: onRecycle clears the controller, and
 * onStatusChanged relies on the hasText left by the last bind.
 */
package unnamed

import com.zoho.salesiq.util.AttachmentDownloadUtil
import com.zoho.salesiq.util.MarkDownUtil

import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import androidx.compose.ui.graphics.toArgb

import com.zoho.salesiq.util.ChatDetails
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil

import java.util.Locale

/**
 * screenWidth is used only to size the caption container to 74% of the screen. The three callbacks
 * and getUploadJobs are handed to the upload controller rather than called here.
 */
class FileViewHolder(
    view: View,
    chatDetails: ChatDetails,
    listAdapter: ChatMessageAdapter,
    previewAdapter: ChatMessageAdapter,
    private val screenWidth: Int,
    scrollToPosition: RedirectListener,
    private val cancelUpload: TranscriptCallback,
    private val resendMessage: TranscriptCallback,
    private val getUploadJobs: UploadJobsProvider,
) : MessageViewHolder2(view, chatDetails, listAdapter, previewAdapter, scrollToPosition), ProgressListener {

    /**
     * True only when the last bound message had non-blank caption text. It selects the with-text
     * or without-text layout for the status, the time and the bubble corners.
     */
    private var hasText: Boolean = false

    private val fileMessageParent: CustomChatBubble = view.findViewById(R.id.file_message_parent)
    private val fileNameView: TextView = view.findViewById(R.id.file_name)
    private val fileSizeView: TextView = view.findViewById(R.id.file_size)
    private val indeterminateProgressBar: ProgressBar = view.findViewById(R.id.indeterminate_progress_bar)
    private val progressParent: RelativeLayout = view.findViewById(R.id.file_progress_parent)
    private val fileExtensionView: TextView = view.findViewById(R.id.file_extension)
    private val progressBar: ProgressBar = view.findViewById(R.id.file_progress_bar)
    private val fileIconView: ImageView = view.findViewById(R.id.file_icon)
    private val fileSizeDivider: FontTextView = view.findViewById(R.id.file_size_divider)
    private val templateBackground: View = view.findViewById(R.id.template_background)
    /**
     * Every file icon shown by this holder comes from getTintedDrawable on this object, which is
     * built with the pure_white attribute.
     */
    private val iconTinter = TintedDrawableCache(fileMessageParent.context, R.attr.pure_white)

    /**
     * Wraps the determinate bar; setProgress animates it, and resetProgress and
     * showIndeterminateProgress reset it.
     */
    private val progressController = ProgressBarController(progressBar)
    // The callbacks are untyped Function classes; the controller takes them by their shapes.
    private val uploadController = TranscriptFileController(
        cancelUpload = cancelUpload as (String) -> Unit,
        resendMessage = resendMessage as (TranscriptMessage.Message) -> Unit,
        getUploadJobs = getUploadJobs,
        onDownloadCancel = RecyclerItemUpdater(previewAdapter, 2) as (Long) -> Unit,
        getDownloadLimit = { bindingAdapterPosition },
        verifySize = true
    )

    init {

        // Set once per holder; bind and the progress methods never change it.
        progressBar.max = 3000

        // bind replaces this listener in the Error, Idle, NotDownloaded and Downloaded
        // states. Uploading and Downloading keep whichever listener was set last on this recycled
        // holder.
        progressParent.setOnClickListener {
            updateFileIcon()
        }

        // The whole bubble opens the file in every state. openFile itself declines when the local
        // file does not match the declared size.
        fileMessageParent.setOnClickListener {
            openFile()
        }
        // The color here is WhiteText, and the radius is textScale truncated to whole pixels (12.7
        // becomes 12.0). bind later casts this background to GradientDrawable to change its
        // corners, so that cast depends on this assignment.
        innerLayout?.background = AppUtils.createGradientDrawable(
            GradientDrawable.RECTANGLE,
            SalesIQColors.WhiteText.toArgb(),
            textScale.toInt().toFloat(),
            0,
            0
        )
    }

    /**
     * Opens the file only when its mime type is known and its declared size, as text, equals the
     * local file's length. A size of "2048" with a 2048-byte file passes; a partly written file
     * fails and the tap does nothing.
     */
    private fun openFile() {
        // If the local file object is null, the right side becomes the text "null", so the check
        // then compares size against that.
        if (currentMessage?.fileData?.mimeType != null && ((currentMessage?.fileData?.size == currentMessage?.fileData?.file?.length().toString()))
        ) {
            // The cache name is derived from the client id, uid, time and file name, and falls
            // back to an empty string when none can be built.
            val fileCacheName = MessagesUtil.getFileCacheName(
                currentMessage?.clientMessageId,
                currentMessage?.uid,
                currentMessage?.time,
                currentMessage?.fileData?.name
            )
                ?: ""

            listAdapter.longClickListener.onFileMessageClick(fileCacheName, currentMessage?.fileData?.mimeType!!)
        }
    }

    /**
     * Steps run in a fixed order: currentMessage is stored first because the side, sender, time
     * and status helpers read it rather than the parameter. The caption is then built, the
     * transfer state applied and the colors set last.
     */
    override fun bind(message: TranscriptMessage.Message) {
        // A recycled holder may still be running a highlight from an earlier item, so the
        // highlight is stopped and the background cleared first.
        highlightAnimator?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)

        currentMessage = message

        // Whitespace-only text counts as no text, so "   " gives the no-caption layout.
        val messageText = message.textToDisplay
        val spannableText =
            if (messageText != null && messageText.trim().length > 0) {
                val spannable = SpannableStringBuilder(messageText)
                // Markdown is applied onto the same spannable. Any error thrown there is
                // swallowed, which leaves the caption as plain text.
                if (message.markDown.isNotEmpty()) {
                    try {
                        val context = itemView.context
                        Color.parseColor("#FF8A9C")
                        AppUtils.resolveThemeColor(
                            SalesIQApplication.getAppContext(),
                            R.attr.font_primary_white
                        )
                        // Outgoing captions use font_primary_white and incoming ones
                        // font_primary_1.
                        MarkDownUtil.applyMarkDown(
                            context,
                            spannable,
                            if (message.side == MessageSide.RIGHT) AppUtils.resolveThemeColor(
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
                    } catch (exp: Throwable) {
                    }
                }

                spannable
            } else {
                null
            }

        // Kept in a field so onStatusChanged can reapply the status with the same text/no-text
        // layout as the last bind.
        hasText = spannableText != null && !spannableText.isBlank()

        setMessageTopMargin(currentMessage?.canShowDisplayName)
        setSide(currentMessage?.side)
        applyBubbleTint(currentMessage?.side)
        setSenderName(currentMessage?.sender?.name, message.side)
        bindSenderAvatar(
            currentMessage?.canShowDp,
            currentMessage?.sender?.id,
            currentMessage?.sender?.name,
            currentMessage?.sender?.isBot == true, currentMessage?.sender?.type
        )
        updateTimeText()
        updateTimeColor()

        // The status needs hasText, so it must follow the caption computation above.
        applyMessageStatus(currentMessage?.status, hasText)

        fileNameView.text = currentMessage?.fileData?.name
        // The size label is the number followed by the kb string, so 12 shows as "12" plus
        // messages_kb. When fileSize is null, the label from the previous item on this holder
        // stays.
        if (currentMessage?.fileData?.fileSize != null) {
            fileSizeView.text = currentMessage!!.fileData!!.fileSize.toString() + itemView.context.getString(R.string.messages_kb)
        }

        bindReplyPreview(message.replyTo, message.side)

        // Locale.ROOT keeps the uppercasing free of locale rules: "pdf" becomes "PDF" on every
        // device.
        currentMessage?.fileData?.fileExtension?.uppercase(Locale.ROOT)?.let {
            fileExtensionView.text = it
        }

        val file = currentMessage?.fileData

        if (file != null) {
            // The state is resolved only when fileData exists, so a message without fileData keeps
            // the icon, progress and tap action from the previous bind.
            when (uploadController.resolveState(message)) {
                // An upload in progress shows the white-tinted bar at the message's stored
                // progress and a close icon.
                TransferState.Uploading -> {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progressDrawable.colorFilter =
                        PorterDuffColorFilter(
                            AppUtils.resolveThemeColor(this.progressBar.context, R.attr.pure_white),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    currentMessage?.progress?.let { setProgress(it.toInt()) }
                    fileSizeView.text = file.fileSize.toString() + itemView.context.getString(R.string.messages_kb)
                    fileIconView.setImageDrawable(iconTinter.getTintedDrawable(R.drawable.ic_close_chat_window))
                }

                // Passing "uploading" to updateIconForStatus selects the close icon rather than
                // the file outline.
                TransferState.Downloading -> {
                    defaultStatusIcon?.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    progressBar.progressDrawable.colorFilter =
                        PorterDuffColorFilter(
                            AppUtils.resolveThemeColor(this.progressBar.context, R.attr.pure_white),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    currentMessage?.progress?.let { setProgress(it.toInt()) }
                    updateIconForStatus("uploading")
                }

                // A failed or pending upload shows the retry icon, and tapping starts a re-download.
                TransferState.UploadFailed, TransferState.UploadPending -> {
                    defaultStatusIcon?.visibility = View.GONE
                    progressParent.visibility = View.VISIBLE
                    progressParent.setOnClickListener {
                        updateFileIcon()
                    }
                    fileIconView.setImageDrawable(iconTinter.getTintedDrawable(R.drawable.ic_retry_chat_window))
                    resetProgress()
                }

                // Shows the download icon with no progress. A tap goes through updateFileIcon to
                // the controller.
                TransferState.DownloadPending -> {
                    progressParent.visibility = View.VISIBLE
                    resetProgress()
                    fileIconView.setImageDrawable(iconTinter.getTintedDrawable(R.drawable.ic_download))
                    progressParent.setOnClickListener {
                        updateFileIcon()
                    }
                }

                // When nothing is transferring, a tap on the progress area opens the file, the
                // same as a tap on the bubble.
                TransferState.Idle -> {
                    resetProgress()
                    // Any real extension gives the outline icon; only the exact text "uploading"
                    // gives the close icon.
                    file.fileExtension?.let { updateIconForStatus(it) }
                    progressParent.setOnClickListener {
                        openFile()
                    }
                }
            }
        }

        val bubble = fileMessageParent
        val container = flexLayout

        if (currentMessage != null) {
            // With a caption, the inner layout rounds only its top corners: the first four
            // cornerRadii values are the top-left and top-right x and y radii. The bottom corners
            // stay square.
            if (hasText && spannableText != null) {
                val padding = textScale

                textMessage.visibility = View.VISIBLE
                // The text is set before Linkify runs below, because addLinks scans the view's
                // current text.
                textMessage.text = SmileyHelper.applySmileys(textMessage, spannableText)

                (innerLayout?.background as GradientDrawable).cornerRadii =
                    floatArrayOf(padding, padding, padding, padding, 0.0f, 0.0f, 0.0f, 0.0f)
                applyTextColors(currentMessage?.side)

                container?.visibility = View.VISIBLE

                // 74% of the screen width, for example 1080 px gives 799 px after truncation.
                container?.setWidthForced((screenWidth * 0.74).toInt())

                Linkify.addLinks(textMessage, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES)
            } else {
                // Without a caption, the container takes the bubble's width from its most recent
                // measure pass, and all four corners use the same radius.
                container?.setWidthForced(bubble.measuredWidth)
                (innerLayout?.background as GradientDrawable).cornerRadius = textScale
                container?.visibility = View.GONE

                textMessage.visibility = View.GONE
            }
        }

        // A missing time is formatted as 0L rather than skipped.
        setTimeText(SpannableStringBuilder(AppUtils.formatTime(currentMessage?.time ?: 0L)), hasText)
        setTimeStatusVisibility(hasText)

        // Any non-null templateData shows the template strip. It is white only for incoming
        // messages in dark theme and black otherwise.
        val templateColorValue = message.templateData
        if (templateColorValue != null) {
            (templateBackground.background as GradientDrawable).setColor(
                if (AppUtils.isDarkTheme() && message.side == MessageSide.LEFT) SalesIQColors.WhiteText.toArgb() else SalesIQColors.BlackText.toArgb()
            )
            templateBackground.visibility = View.VISIBLE
        } else {
            templateBackground.visibility = View.GONE
        }

        // The time and status color is the theme's text color at 64% alpha.
        val timeColor = (
            if (AppUtils.isDarkTheme() && this.messageSide == MessageSide.LEFT) SalesIQColors.PrimaryTextDark else SalesIQColors.BlackText
        ).copy(alpha = 0.64f).toArgb()

        (fileMessageParent.background as GradientDrawable).apply {
            // The fill follows the holder's messageSide: outgoing_chat on the right, incoming_chat
            // on the left.
            setColor(
                if (messageSide == MessageSide.RIGHT) AppUtils.resolveThemeColor(
                    itemView.context,
                    R.attr.outgoing_chat
                )
                else AppUtils.resolveThemeColor(itemView.context, R.attr.incoming_chat)
            )
        }

        // Outgoing bubbles get a 1 dp stroke in their own fill color, so no border shows. Incoming
        // bubbles get a theme_grey stroke.
        if (messageSide == MessageSide.RIGHT) {
            (fileMessageParent.background as GradientDrawable).setStroke(
                AppUtils.dpToPixelsInt(1.0),
                AppUtils.resolveThemeColor(
                    fileMessageParent.context,
                    R.attr.outgoing_chat
                )
            )

            fileSizeDivider.setTextColor(fileSizeDivider.context.getColor(R.color.secondary_text_color_light))
            defaultStatusIcon?.setColorFilter(timeColor)
            editedText?.setTextColor(timeColor)
            defaultStatusIcon?.setColorFilter(timeColor)

        } else {
            fileSizeDivider.setTextColor(
                AppUtils.resolveThemeColor(
                    fileSizeDivider.context,
                    R.attr.secondary_text
                )
            )
            // Incoming messages share tertiary_text between the size and extension labels.
            val iconColor = AppUtils.resolveThemeColor(fileNameView.context, R.attr.tertiary_text)
            (fileMessageParent.background as GradientDrawable).setStroke(
                AppUtils.dpToPixelsInt(1.0),
                AppUtils.resolveThemeColor(fileMessageParent.context, R.attr.theme_grey)
            )
            fileNameView.setTextColor(
                AppUtils.resolveThemeColor(
                    fileMessageParent.context,
                    R.attr.primary_text
                )
            )
            fileSizeView.setTextColor(iconColor)
            fileExtensionView.setTextColor(iconColor)

            defaultStatusIcon?.setColorFilter(timeColor)
            timeText?.setTextColor(timeColor)
            editedText?.setTextColor(timeColor)
        }
        setEditedVisibility(currentMessage?.isEdited)

        // Template messages ask the container to place the time below the content, keyed by side.
        container?.updateAlwaysPlaceTimeBelow(message.templateData != null, message.side)
    }

    /**
     * Runs the controller's action for the current state and updates only the icon and progress
     * views from the result. None leaves the views unchanged.
     */
    private fun updateFileIcon() {
        when (uploadController.performAction()) {
            TransferResult.None -> Unit
            // A started upload has no progress value yet, so the spinner shows until setProgress
            // delivers one.
            TransferResult.UploadStarted -> {
                showIndeterminateProgress()
                fileIconView.setImageDrawable(iconTinter.getTintedDrawable(R.drawable.ic_close_chat_window))
            }

            TransferResult.DownloadCancelled -> {
                fileIconView.setImageDrawable(iconTinter.getTintedDrawable(R.drawable.ic_download))
                resetProgress()
            }

            // A started download changes only the icon; the bar appears once setProgress is
            // called.
            TransferResult.DownloadStarted -> fileIconView.setImageDrawable(iconTinter.getTintedDrawable(R.drawable.ic_close_chat_window))
            TransferResult.UploadCancelled -> {
                fileIconView.setImageDrawable(iconTinter.getTintedDrawable(R.drawable.ic_retry_chat_window))
                resetProgress()
            }
        }
    }


    /**
     * Hides both progress views and resets the controller, so no bar is left from an earlier
     * transfer.
     */
    private fun resetProgress() {
        progressController.reset()
        progressBar.visibility = View.GONE
        indeterminateProgressBar.visibility = View.GONE
    }

    /**
     * Chooses between only two icons: the close icon for the exact text "uploading", and the
     * outline for anything else.
     */
    private fun updateIconForStatus(fileExtension: String) {
        if (fileExtension == "uploading") {
            fileIconView.setImageDrawable(iconTinter.getTintedDrawable(R.drawable.ic_close_chat_window))
        } else {
            fileIconView.setImageDrawable(iconTinter.getTintedDrawable(R.drawable.ic_file_outline))
        }
    }

    /**
     * Resets the bar and shows the spinner. The tint is reapplied on each call.
     */
    private fun showIndeterminateProgress() {
        progressController.reset()
        progressBar.visibility = View.GONE
        indeterminateProgressBar.visibility = View.VISIBLE
        indeterminateProgressBar.indeterminateTintList =
            ColorStateList.valueOf(
                AppUtils.resolveThemeColor(
                    fileMessageParent.context,
                    R.attr.pure_white
                )
            )
    }

    override fun setProgress(progress: Int) {
        // A progress of 0 or DOWNLOADED shows the spinner instead of the determinate bar. Every other
        // value drives the bar.
        if (progress == 0 || progress == AttachmentDownloadUtil.DOWNLOADED) {
            showIndeterminateProgress()
        } else {
            progressBar.visibility = View.VISIBLE
            indeterminateProgressBar.visibility = View.GONE
            // The controller animates from the bar's current value to the new one, on the max set
            // in init.
            progressController.animateTo(progress)
        }
    }

    /**
     * The animator is cancelled first so it stops driving this bar after the row is reused. The
     * cleared message, cache name and Idle state make isTransferring return false until the next
     * bind resolves a state.
     */
    override fun onRecycle() {
        progressController.animator?.cancel()
        uploadController.message = null
        uploadController.fileCacheName = null
        uploadController.state = TransferState.Idle
    }

    /**
     * Handles only the read status in place and returns false for every other status. It uses
     * hasText from the last bind, so bind must have run for this message first.
     */
    override fun onStatusChanged(message: TranscriptMessage.Message): Boolean {
        if (message.status != MessageStatus.StatusRead) return false

        applyMessageStatus(message.status, hasText)
        return true
    }

    /**
     * True only while the controller's state is Uploading or Downloading; onRecycle resets it to
     * Idle.
     */
    override fun isTransferring(): Boolean =
        uploadController.state == TransferState.Uploading || uploadController.state == TransferState.Downloading
}

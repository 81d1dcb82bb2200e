/*
 * Binds a chat message carrying an image or video attachment to a list row, showing a preview, an
 * action button with progress for the upload or download, optional text with links, and the time
 * and status overlay. The preview comes from the local file, from decoded blur-thumbnail bytes, or
 * from a blurred tinted placeholder. bind asks the TranscriptFileController for a TransferState
 * and sets the views for it. A tap on the action button calls performAction, and
 * updateActionButton maps the TransferResult it returns to a new icon and progress display.
 * Progress goes through setProgress into ProgressBarController. onRecycle clears the controller's
 * message, cache name and state before the row is reused.
 */
package unnamed

import com.zoho.salesiq.util.AttachmentDownloadUtil
import com.zoho.salesiq.util.MarkDownUtil

import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.zoho.salesiq.util.ChatDetails
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil

import java.util.regex.Pattern

/**
 * Passes view, chatDetails, both adapters and scrollToPosition to MessageViewHolder2; the three
 * transcript callbacks are kept only to build uploadController.
 */
class ImageMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    listAdapter: ChatMessageAdapter,
    adapter: ChatMessageAdapter,
    scrollToPosition: RedirectListener,
    private val cancelUpload: TranscriptCallback,
    private val resendMessage: TranscriptCallback,
    private val getUploadJobs: UploadJobsProvider
) : MessageViewHolder2(view, chatDetails, listAdapter, adapter, scrollToPosition), ProgressListener {

    /**
     * True only when the message's display text is still non-blank after markdown is applied; set
     * in bind and read for corner rounding and for the time and status colors.
     */
    private var hasText: Boolean = false
    /**
     * True when the message has a replyTo and a known side; together with hasText it picks which
     * image corners are rounded.
     */
    private var hasReply: Boolean = false

    private val imageBubble: CustomChatBubble = view.findViewById(R.id.image_message_parent)
    private val imageView: ImageView = view.findViewById(R.id.image_message)
    private val progressParent: ConstraintLayout = view.findViewById(R.id.image_progress_parent)
    private val controlButton: ImageView = view.findViewById(R.id.control_button)
    private val roundBackground: View = view.findViewById(R.id.round_background_view)
    private val progressBar: ProgressBar = view.findViewById(R.id.image_progress_bar)
    private val indeterminateProgressBar: ProgressBar = view.findViewById(R.id.indeterminate_progress_bar)
    private val typeIcon: ImageView = view.findViewById(R.id.image_type)
    private val sizeText: TextView = view.findViewById(R.id.image_size)
    /**
     * Type icons set on typeIcon in bind: the gif icon is tinted white in init, and the video icon
     * is loaded with the view's theme.
     */
    private val gifIcon: Drawable = view.resources.getDrawable(R.drawable.ic_outline_gif_24px)
    private val galleryIcon: Drawable = view.resources.getDrawable(R.drawable.ic_image_gallery)
    private val videoIcon: Drawable = view.resources.getDrawable(R.drawable.ic_video_fill, view.context.theme)
    private val playBackground: ConstraintLayout = view.findViewById(R.id.layout_play_background)
    private val playButton: ImageView = view.findViewById(R.id.image_play)
    /**
     * Built with the bubble's context and the colorAccent attribute; every action-button icon and
     * the thin progress drawable come from it.
     */
    private val iconProvider: TintedDrawableCache = TintedDrawableCache(imageBubble.context, R.attr.colorAccent)
    /**
     * Wraps progressBar; reset is called whenever the bars are hidden or swapped for the spinner,
     * and animateTo drives the determinate bar.
     */
    private val progressHelper: ProgressBarController = ProgressBarController(progressBar)
    // The callbacks are untyped Function classes; the controller takes them by their shapes.
    private val uploadController: TranscriptFileController = TranscriptFileController(
        cancelUpload = cancelUpload as (String) -> Unit,
        resendMessage = resendMessage as (TranscriptMessage.Message) -> Unit,
        getUploadJobs = getUploadJobs,
        onDownloadCancel = RecyclerItemUpdater(adapter, 2) as (Long) -> Unit,
        getDownloadLimit = { bindingAdapterPosition },
        verifySize = false
    )

    init {
        // The bar starts empty with a range of 0 to 3000; values reach it through
        // progressHelper.animateTo, not by setting progress directly.
        progressBar.progress = 0
        progressBar.max = 3000

        // The action button runs the transfer action and redraws itself.
        progressParent.setOnClickListener { updateActionButton() }

        // The text layout under the image is forced to the same 0.64 fraction of the bubble's
        // maxWidth, truncated to an Int; for example, a maxWidth of 500 gives 320.
        imageBubble.setWidthRatio(0.64)
        flexLayout?.setWidthForced((imageBubble.maxWidth * 0.64).toInt())

        // A tap on the picture opens the cached file; the play overlay gets the same handler for
        // videos in bind.
        imageView.setOnClickListener { onFileClick() }
        // SRC_ATOP keeps the icon's shape but paints it white.
        gifIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }

    // Opens the image viewer or the video player for the message's cached file.
    fun onFileClick() {
        // Does nothing unless the message has file data with a file; the file itself is not passed
        // on, only a cache name built from the client id, uid, time and name.
        currentMessage?.fileData?.file ?: return
        val fileType = currentMessage!!.fileData!!.fileType

        // An image is opened only with a time and a non-empty sender name, both handed to the
        // viewer; an image lacking either, or any type other than image or video, does nothing.
        if (fileType == "image" &&
            currentMessage?.time != null &&
            !currentMessage?.sender?.name.isNullOrEmpty()
        ) {
            // A null cache name from getFileCacheName is passed on as an empty string.
            listAdapter.longClickListener.onImageMessageClick(
                MessagesUtil.getFileCacheName(
                    currentMessage?.clientMessageId,
                    currentMessage?.uid,
                    currentMessage?.time,
                    currentMessage?.fileData?.name
                ) ?: "",
                currentMessage!!.time!!,
                currentMessage!!.sender!!.name!!
            )
        } else if (currentMessage?.fileData?.fileType == "video") {
            // A video without a MIME type is not opened.
            val mime = currentMessage!!.fileData!!.mimeType ?: return
            listAdapter.longClickListener.onFileMessageClick(
                MessagesUtil.getFileCacheName(
                    currentMessage?.clientMessageId,
                    currentMessage?.uid,
                    currentMessage?.time,
                    currentMessage?.fileData?.name
                ) ?: "",
                mime
            )
        }
    }

    // Without a blur thumbnail, a blurred tinted rounded-corner drawable stands in as the preview.
    private fun applyBubbleBackground() {
        // Right-side messages take the outgoing chat color; left or unknown sides take the
        // incoming one.
        val tintAttr = if (messageSide == MessageSide.RIGHT) R.attr.outgoing_chat else R.attr.incoming_chat
        val colorTint = AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), tintAttr)

        val context = SalesIQApplication.getAppContext()
        // When the application context is null, drawable stays null and the image view is left as
        // it was.
        val drawable = if (context != null) {
            AppUtils.tintDrawable(R.drawable.stroked_rounded_corners, colorTint)
        } else {
            null
        }
        // The tinted rounded-corner drawable is rendered into a 32 by 32 ARGB_8888 bitmap, which
        // is then passed to blurBitmap.
        val frame = drawable?.toBitmap(
            width = 32,
            height = 32,
            config = Bitmap.Config.ARGB_8888
        )

        val finalBitmap = frame?.blurBitmap(imageView.context, 24f.toFloat())
        // The placeholder gets the same corner rounding a real preview would get.
        if (finalBitmap != null) {
            AppUtils.loadImageWithPlaceholder(finalBitmap, imageView, bubbleRadii(hasText, hasReply))
        }
    }

    /**
     * Clears the size text and both backgrounds first, then lets uploadController decide what the
     * tap does and redraws for the result. For example, UploadCancelled swaps in the retry icon
     * and hides both bars, while DownloadCancelled restores the download background and icon.
     */
    fun updateActionButton() {
        sizeText.visibility = View.GONE
        progressParent.background = null
        playBackground.background = null
        when (uploadController.performAction()) {
            TransferResult.UploadStarted -> {
                showIndeterminateProgress()
                controlButton.setImageDrawable(iconProvider.getTintedDrawable(R.drawable.ic_close_chat_window))
            }
            TransferResult.UploadCancelled -> {
                controlButton.setImageDrawable(iconProvider.getTintedDrawable(R.drawable.ic_retry_chat_window))
                hideProgress()
            }
            TransferResult.DownloadStarted -> {
                showIndeterminateProgress()
                controlButton.setImageDrawable(iconProvider.getTintedDrawable(R.drawable.ic_close_chat_window))
            }
            TransferResult.DownloadCancelled -> {
                showDownloadState()
                hideProgress()
            }
            // None leaves the button with the size text and backgrounds already cleared above.
            TransferResult.None -> {}
        }
    }

    /**
     * Sets currentMessage and the hasText and hasReply flags before resolving the transfer state,
     * because every preview load below rounds corners from those flags.
     */
    override fun bind(message: TranscriptMessage.Message) {
        // The row may be reused, so a running highlight from an earlier message is stopped and its
        // background cleared.
        highlightAnimator?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)

        currentMessage = message
        setSide(message.side)

        // Null or whitespace-only text gives no text at all; otherwise markdown is applied to a
        // builder and hasText is decided afterwards.
        val messageText: SpannableStringBuilder? = if (message.textToDisplay == null ||
            message.textToDisplay.trim().isEmpty()
        ) {
            hasText = false
            null
        } else {
            hasText = false

            SpannableStringBuilder(message.textToDisplay).apply {
                if (message.markDown.isNotEmpty()) {
                    // runCatching lets a markdown failure leave the plain text in place instead of
                    // failing the whole bind; right-side text uses the white font color, other
                    // sides font_primary_1.
                    runCatching {
                        val markdownColor = Color.parseColor("#FF8A9C")
                        val regularColor = AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.font_primary_white)
                        MarkDownUtil.applyMarkDown(
                            itemView.context,
                            this,
                            if (message.side == MessageSide.RIGHT)
                                AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.font_primary_white)
                            else
                                AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.font_primary_1),
                            2,
                            message.markDown,
                            null
                        )
                    }
                }
                // Checked after markdown, so markdown that leaves only whitespace keeps hasText
                // false.
                hasText = !isBlank()
            }
        }

        // A reply counts only when the message side is known too.
        hasReply = message.replyTo != null && message.side != null

        // The status icon starts visible; the uploading and failed branches hide it.
        defaultStatusIcon?.visibility = View.VISIBLE

        if (currentMessage != null) {
            playBackground.background = null
            val fileData = currentMessage!!.fileData
            if (fileData != null) {
                typeIcon.visibility = View.VISIBLE
                // resolveState returns one of the six states handled here, and each branch sets
                // the views it needs, since a reused row may still show another state's views.
                when (uploadController.resolveState(currentMessage!!)) {
                    TransferState.UploadPending -> {
                        sizeText.visibility = View.GONE

                        // A blur thumbnail is decoded from its bytes straight into the image view,
                        // without the rounded-corner transformation used by the other branches.
                        if (fileData.blurImage != null) {
                            imageView.setImageBitmap(fileData.blurImage?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
                            progressParent.background = null
                            sizeText.visibility = View.GONE
                            controlButton.setImageDrawable(iconProvider.getTintedDrawable(R.drawable.ic_retry_chat_window))
                        } else {
                            applyBubbleBackground()
                        }

                        // showUploadState shows the progress panel and the determinate bar with
                        // the close icon.
                        showUploadState()
                        setFileSizeText(fileData)
                        // The stored progress is restored so a rebound row resumes its bar; 0
                        // shows the spinner instead.
                        currentMessage!!.progress?.let { setProgress(it.toInt()) }
                    }
                    TransferState.Uploading -> {
                        // While uploading, the local file is the preview; showUploadState must
                        // follow loadImagePreview, which hides progressParent when the file
                        // exists.
                        defaultStatusIcon?.visibility = View.GONE
                        loadImagePreview(fileData)
                        showUploadState()
                        setFileSizeText(fileData)
                        currentMessage!!.progress?.let { setProgress(it.toInt()) }
                    }
                    // After loadImagePreview hides the panel, it is shown again with only the
                    // retry icon and no progress bars.
                    TransferState.UploadFailed -> {
                        defaultStatusIcon?.visibility = View.GONE
                        loadImagePreview(fileData)
                        progressParent.background = null
                        sizeText.visibility = View.GONE
                        controlButton.setImageDrawable(iconProvider.getTintedDrawable(R.drawable.ic_retry_chat_window))
                        progressParent.visibility = View.VISIBLE
                        hideProgress()
                    }
                    // The controller's DownloadPending is the state this branch shows (the
                    // download button).
                    TransferState.DownloadPending -> {
                        // For a sent or read message the panel is hidden here, but it is made
                        // visible again below whatever the status, so this state ends with the
                        // download button showing.
                        if (currentMessage!!.status == MessageStatus.Success || currentMessage!!.status == MessageStatus.StatusRead) {
                            if (currentMessage!!.side == MessageSide.RIGHT) {
                                defaultStatusIcon?.visibility = View.VISIBLE
                            }
                            progressParent.visibility = View.GONE
                        }
                        setFileSizeText(fileData)

                        // The blur thumbnail is loaded with the bubble's corner rounding; without
                        // one, the blurred tinted placeholder is used.
                        if (fileData.blurImage != null) {
                            fileData.blurImage?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let { bitmap ->
                                AppUtils.loadImageWithPlaceholder(bitmap, imageView, bubbleRadii(hasText, hasReply))
                            }
                        } else {
                            applyBubbleBackground()
                        }

                        progressParent.visibility = View.VISIBLE
                        hideProgress()
                        showDownloadState()
                    }
                    // Same preview choice as the pending download, but with the spinner and close
                    // icon, then the stored progress replaces the spinner when it is nonzero.
                    TransferState.Downloading -> {
                        setFileSizeText(fileData)
                        if (fileData.blurImage != null) {
                            fileData.blurImage?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let { bitmap ->
                                AppUtils.loadImageWithPlaceholder(bitmap, imageView, bubbleRadii(hasText, hasReply))
                            }
                        } else {
                            applyBubbleBackground()
                        }
                        sizeText.visibility = View.GONE
                        progressParent.background = null
                        progressParent.visibility = View.VISIBLE
                        showIndeterminateProgress()
                        controlButton.setImageDrawable(iconProvider.getTintedDrawable(R.drawable.ic_close_chat_window))
                        currentMessage!!.progress?.let { setProgress(it.toInt()) }
                    }
                    // The file is local: its preview is loaded, progress and the type icon are
                    // hidden, and the size text is shown.
                    TransferState.Idle -> {
                        if (currentMessage!!.side == MessageSide.RIGHT) {
                            defaultStatusIcon?.visibility = View.VISIBLE
                        }
                        hideProgress()
                        progressParent.visibility = View.GONE
                        loadImagePreview(fileData)
                        setFileSizeText(fileData)
                        sizeText.visibility = View.VISIBLE

                        typeIcon.visibility = View.GONE

                        // The play overlay appears only for videos; like the image, it opens the
                        // file.
                        if (fileData.fileType == "video") {
                            // For videos the play overlay gets a background and, like the image,
                            // opens the file on tap; other types hide it.
                            playBackground.background = progressParent.resources.getDrawable(
                                R.drawable.chat_message_download_progress_background,
                                progressParent.context.theme
                            )
                            playBackground.setOnClickListener { onFileClick() }
                            playBackground.visibility = View.VISIBLE
                        } else {
                            playBackground.visibility = View.GONE
                        }
                    }
                }
            }

            // The reply preview is bound with the current message's replyTo and side.
            bindReplyPreview(currentMessage!!.replyTo, currentMessage!!.side)

            if (hasText) {
                textMessage.visibility = View.VISIBLE
                messageText?.let {
                    // isLink is false for image and video attachments and true for any other type;
                    // String?.equals on a null fileType returns false against a non-null string,
                    // so a missing type also counts as a link.
                    val isLink = !(currentMessage!!.fileData?.fileType.equals("image", ignoreCase = false) ||
                            currentMessage!!.fileData?.fileType.equals("video", ignoreCase = false))

                    // Wraps bare URLs in clickable spans, adding a scheme where it is missing.
                    val linkChecker = Pattern.compile("((?:href|src)=[\"']?)?((https?:\\/\\/(?:www\\.)?|www\\.)[a-z0-9][^@]*?)(?=&quot;|&#x27;|&lt;|[\\s\"'<]|$)").matcher(messageText)

                    while (linkChecker.find()) {
                        var link = linkChecker.group(2)
                        if (link == null || !(link.startsWith("http://") || link.startsWith("https://"))) {
                            link = "http://$link"
                        }

                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
                        // span.
                        messageText.setSpan(
                            LinkClickableSpan(link, currentMessage!!.side!!, isLink),
                            linkChecker.start(0),
                            linkChecker.end(0),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Smileys are applied to the builder after the link spans are set.
                    textMessage.text = SmileyHelper.applySmileys(textMessage, messageText)
                }

                flexLayout?.visibility = View.VISIBLE

                // Linkify adds only email and phone links; web addresses are left to the spans set
                // above.
                Linkify.addLinks(textMessage, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                textMessage.setLinkTextColor(AppUtils.resolveThemeColor(textMessage.context, R.attr.link_text))

                // Right-side text uses the light primary color, left-side text the theme's primary
                // text; an unknown side keeps its current color.
                if (currentMessage!!.side == MessageSide.RIGHT) {
                    textMessage.setTextColor(textMessage.context.getColor(R.color.primary_text_color_light))
                } else if (currentMessage!!.side == MessageSide.LEFT) {
                    textMessage.setTextColor(AppUtils.resolveThemeColor(textMessage.context, R.attr.primary_text))
                }
            } else {
                textMessage.visibility = View.GONE
                flexLayout?.visibility = View.GONE
            }
        }

        // The time, edited and status texts sit over the image. In the dark theme a left message
        // uses the dark primary text color; every other case uses black, both at 64% alpha.
        val side = currentMessage?.side
        imageBubble.setInfoBackground(side)

        var overlayTextColor: Int = (if (AppUtils.isDarkTheme() && side == MessageSide.LEFT) {
            SalesIQColors.PrimaryTextDark
        } else {
            SalesIQColors.BlackText
        }).copy(alpha = 0.64f).toArgb()

        val defaultTextView = timeText
        val editedTextView = editedText

        // A right-side message without text switches the overlay to the white font color.
        if (side == MessageSide.RIGHT) {
            if (!hasText) {
                overlayTextColor = AppUtils.resolveThemeColor(
                    editedTextView?.context ?: itemView.context,
                    R.attr.font_primary_white
                )

            }
            defaultTextView?.setTextColor(overlayTextColor)
            defaultTimeText?.setTextColor(overlayTextColor)
            editedTextView?.setTextColor(overlayTextColor)
        } else if (side == MessageSide.LEFT && hasText) {
            editedTextView?.setTextColor(overlayTextColor)
            defaultTextView?.setTextColor(overlayTextColor)
        }

        // Clipping to the background outline makes the preview follow the bubble's shape.
        imageBubble.outlineProvider = ViewOutlineProvider.BACKGROUND
        imageBubble.clipToOutline = true

        setMessageTopMargin(currentMessage?.canShowDisplayName)
        setSenderName(currentMessage?.sender?.name, message.side)
        bindSenderAvatar(
            currentMessage?.canShowDp,
            currentMessage?.sender?.id,
            currentMessage?.sender?.name,
            currentMessage?.sender?.isBot ?: false,
            currentMessage?.sender?.type
        )
        // hasText is passed on so the status and time can be placed for an image with or without
        // text.
        applyMessageStatus(currentMessage?.status, hasText)
        // A missing time is formatted as 0.
        setTimeText(SpannableStringBuilder(AppUtils.formatTime(currentMessage?.time ?: 0L)), hasText)
        setTimeStatusVisibility(hasText)

        // The type icon changes only for a non-blank extension; gif is checked first, so a gif
        // shows the gif icon whatever its fileType.
        if (currentMessage?.fileData != null && currentMessage?.fileData?.fileExtension != null) {
            if (currentMessage!!.fileData!!.fileExtension?.trim()!!.isNotEmpty()) {
                when {
                    currentMessage?.fileData?.fileExtension == "gif" -> typeIcon.setImageDrawable(gifIcon)
                    currentMessage?.fileData?.fileType == "video" -> typeIcon.setImageDrawable(videoIcon)
                    else -> typeIcon.setImageDrawable(galleryIcon)
                }
            }
        }

        // The round background and the play icon both take the theme's pure_white color.
        roundBackground.backgroundTintList = ColorStateList.valueOf(
            AppUtils.resolveThemeColor(roundBackground.context, R.attr.pure_white)
        )

        playButton.context.let {
            playButton.setImageDrawable(
                AppUtils.tintDrawable(
                    R.drawable.ic_play_chat_window,
                    AppUtils.resolveThemeColor(playButton.context, R.attr.pure_white)
                )
            )
        }

        // Bound again with the message passed in, after the state branches above.
        bindReplyPreview(message.replyTo, message.side)
        setEditedVisibility(currentMessage?.isEdited)
        flexLayout?.updateAlwaysPlaceTimeBelow(
            message.templateData != null,
            message.side
        )
    }

    /**
     * True only while the controller's state is Uploading or Downloading; pending and failed
     * states count as not transferring.
     */
    override fun isTransferring() =
        uploadController.state == TransferState.Uploading || uploadController.state == TransferState.Downloading

    /**
     * Handles only the read status: it updates the status with the message meta and hasText false,
     * then returns true; any other status returns false and changes nothing.
     */
    override fun onStatusChanged(message: TranscriptMessage.Message): Boolean {
        if (message.status != MessageStatus.StatusRead) return false
        applyMessageStatus(message.status, false, message.meta)
        return true
    }

    companion object {
        // Corners that meet the text or the reply preview stay square.
        fun bubbleRadii(hasText: Boolean, hasReply: Boolean): GranularRoundedCorners = when {
            // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left
            // radii. With text only, the top two corners get TEN_DP; with a reply only, the bottom
            // two do; with both, none do.
            hasText && hasReply -> GranularRoundedCorners(0f, 0f, 0f, 0f)
            hasText -> GranularRoundedCorners(AppUtils.TEN_DP, AppUtils.TEN_DP, 0f, 0f)
            hasReply -> GranularRoundedCorners(0f, 0f, AppUtils.TEN_DP, AppUtils.TEN_DP)
            else -> GranularRoundedCorners(AppUtils.TEN_DP, AppUtils.TEN_DP, AppUtils.TEN_DP, AppUtils.TEN_DP)
        }
    }

    /**
     * Resets the progress helper and hides both the determinate bar and the spinner.
     */
    private fun hideProgress() {
        progressHelper.reset()

        progressBar.visibility = View.GONE
        indeterminateProgressBar.visibility = View.GONE
    }

    /**
     * Shows the size text, the download background and the tinted download icon.
     */
    private fun showDownloadState() {
        sizeText.visibility = View.VISIBLE
        progressParent.background = progressParent.resources.getDrawable(R.drawable.chat_message_download_background, progressParent.context.theme)
        controlButton.setImageDrawable(iconProvider.getTintedDrawable(R.drawable.ic_download))
    }

    /**
     * Appends the size_mb string to fileSize as it is, so a fileSize of 2.5 shows 2.5 followed by
     * that string; when fileSize is null the text is not touched.
     */
    private fun setFileSizeText(fileData: TranscriptMessage.Message.FileData) {
        if (fileData.fileSize != null) {
            sizeText.text = "${fileData.fileSize}${(itemView.context.getString(R.string.size_mb))}"
        }
    }

    /**
     * Without a local file nothing happens, and progressParent keeps its visibility; otherwise the
     * panel is hidden and the file is loaded with the bubble's corner rounding.
     */
    private fun loadImagePreview(fileData: TranscriptMessage.Message.FileData) {
        val file = fileData.file ?: return

        progressParent.visibility = View.GONE

        AppUtils.loadImageWithPlaceholder(
            source = file.absolutePath,
            view = imageView,
            transformation = bubbleRadii(hasText, hasReply)
        )
    }

    /**
     * Resets the helper, hides the determinate bar and shows the spinner tinted with colorAccent.
     */
    private fun showIndeterminateProgress() {
        progressHelper.reset()

        progressBar.visibility = View.GONE
        indeterminateProgressBar.visibility = View.VISIBLE
        indeterminateProgressBar.indeterminateTintList = ColorStateList.valueOf(
            AppUtils.resolveThemeColor(indeterminateProgressBar.context, R.attr.colorAccent)
        )
    }

    /**
     * Sets the close icon, gives the bar the tinted thin_progress drawable, and shows the panel
     * and the bar; callers set the size text and progress afterwards.
     */
    private fun showUploadState() {
        controlButton.setImageDrawable(iconProvider.getTintedDrawable(R.drawable.ic_close_chat_window))

        val drawable = iconProvider.getTintedDrawable(R.drawable.thin_progress)
        progressBar.progressDrawable = drawable

        progressParent.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * bind also calls this with the message's stored progress, converted to Int.
     */
    override fun setProgress(progress: Int) {
        // Progress values 0 and DOWNLOADED show the indeterminate spinner; any other value switches to the
        // determinate bar and animates toward it.
        if (progress == 0 || progress == AttachmentDownloadUtil.DOWNLOADED) {
            showIndeterminateProgress()
        } else {
            progressBar.visibility = View.VISIBLE
            indeterminateProgressBar.visibility = View.GONE
            progressHelper.animateTo(progress)
        }
    }

    /**
     * Cancels any running progress animation and resets the controller, so the next message bound
     * into this row does not inherit this one's transfer; isTransferring then reads false until
     * the controller's state changes again.
     */
    override fun onRecycle() {
        progressHelper.animator?.cancel()
        uploadController.message = null
        uploadController.fileCacheName = null
        uploadController.state = TransferState.Idle
    }
}

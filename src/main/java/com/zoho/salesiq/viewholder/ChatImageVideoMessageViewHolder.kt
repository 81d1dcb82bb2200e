/*
 * Binds one chat message that carries an image, GIF or video attachment, with an optional caption,
 * into a reused list row, and drives that row's transfer controls. bind stores the message in
 * chatMessage, works out the caption and reply flags, then calls bindImage, which picks a visual
 * state from the shared AttachmentDownloadUtil.downloadList and the message status. Taps on the
 * control area or the image go to downloadOrUploadMedia. It reads the isDownloading and
 * isUploading flags to cancel or start a download through downloadMedia, or to cancel or restart
 * an upload through the constructor callbacks. updateProgressBar is public, and bindImage also
 * calls it to show the stored progress.
 */
package com.zoho.salesiq.viewholder

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.zoho.salesiq.R
import com.zoho.salesiq.RemoteConfig
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.data.messages.mapper.formatUrlString
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.smilies.SmileyParser
import com.zoho.salesiq.util.AttachmentDownloadUtil
import com.zoho.salesiq.util.BlurUtil
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.Job

/**
 * The upload callbacks are keyed by the message's client id: cancelUpload stops a running upload,
 * resendMessage starts one again, and getUploadJobs is checked so that a second upload is not
 * launched while one is already registered.
 */
class ChatImageVideoMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    chatAdapterListener: ChatAdapterListener,
    chatAdapter: ChatAdapter,
    scrollToPosition: (messageId: Int, sourcePosition: String) -> Unit,
    val cancelUpload: (clientId: String) -> Unit,
    val resendMessage: (message: TranscriptMessage.Message) -> Unit,
    val getUploadJobs: () -> Map<String, Job>
) : ChatMessageBaseViewHolder(view, chatDetails, chatAdapterListener, chatAdapter, scrollToPosition) {
    val KEY = 1
    private val imageMessageParent: CustomChatBubble = view.findViewById(R.id.image_message_parent)
    private val imageMessage: ImageView = view.findViewById(R.id.image_message)
    private val imageProgressBarParent: ConstraintLayout = view.findViewById(R.id.image_progress_parent)
    private val controlButton: ImageView = view.findViewById(R.id.control_button)
    private val controlButtonBackground: View = view.findViewById(R.id.round_background_view)
    private val imageProgressBar: ProgressBar = view.findViewById(R.id.image_progress_bar)
    /**
     * Shown instead of the determinate bar when a transfer has just started or reports 0 or 32,
     * where no measured progress is drawn.
     */
    private val indeterminateProgreeBar: ProgressBar = view.findViewById(R.id.indeterminate_progress_bar)
    private val imageType: ImageView = view.findViewById(R.id.image_type)
    private val textImageSize: TextView = view.findViewById(R.id.image_size)
    private val gifDrawable: Drawable = view.resources.getDrawable(R.drawable.ic_outline_gif_24px)
    private val imgDrawable: Drawable = view.resources.getDrawable(R.drawable.ic_image_gallery)
    private val videoDrawable: Drawable? = ResourcesCompat.getDrawable(view.resources, R.drawable.ic_video_fill, view.context.theme)
    var bitmap: Bitmap? = null
    /**
     * This icon is tinted white here, but setRetryIcon replaces it with an accent-tinted icon, so
     * later uses show whichever was assigned last.
     */
    var retryDrawable: Drawable = view.resources.getDrawable(R.drawable.ic_outline_refresh_24px)

    /**
     * Assigned only in setDownloadIcon, so reading it before that method has run on this holder
     * throws.
     */
    lateinit var downloadDrawable: Drawable

    /**
     * Holders are recycled, and bindImage sets these flags only in the branches that need them;
     * downloadOrUploadMedia reads both to decide what a tap does.
     */
    var isDownloading = false
    var isUploading = false

    val layoutPlayVideo: ConstraintLayout = view.findViewById(R.id.layout_play_background)
    val playButton: ImageView = view.findViewById(R.id.image_play)
    /**
     * Both are recomputed in bind before bindImage runs, because the corner transformation and the
     * caption layout depend on them.
     */
    var hasComment = false
    var isReply = false

    init {
        imageProgressBar.progress = 0
        // The max is 3000 because updateProgressBar animates to percentage * 100; for example, 15
        // becomes 1500, which fills half the bar.
        imageProgressBar.max = 3000
        imageProgressBarParent.setOnClickListener {
            downloadOrUploadMedia()
        }
        // The bubble and the caption row use the same 0.64 ratio, so a caption is as wide as the
        // media: a maxWidth of 1000 px forces the caption row to 640 px.
        imageMessageParent.setWidthRatio(0.64)
        layoutFlexBox?.setWidthForced((imageMessageParent.maxWidth * 0.64).toInt())
        imageMessage.setOnClickListener {
            // With any status other than 1 or 6, a tap only opens the media. With status 1 or 6, a
            // tap starts a transfer only when there is no local file and no transfer is running;
            // otherwise it opens the local file.
            val isUploadedStatus = chatMessage?.status == 6
            if (!isUploadedStatus && chatMessage?.status != 1) {
                openImageOrVideo()
            } else if (chatMessage?.fileData?.file == null && !isDownloading && !isUploading) {
                downloadOrUploadMedia()
            } else {
                openImageOrVideo()
            }
        }
        // SRC_ATOP repaints every opaque pixel of these icons white while keeping their shapes.
        gifDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        retryDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }

    fun bind(message: TranscriptMessage.Message) {
        // Stops any highlight animation left over from the message this recycled row showed before
        // and clears the background colour it may have left behind.
        colorAnimation?.cancel()
        messageParent.setBackgroundColor(Color.TRANSPARENT)
        chatMessage = message
        // Reset before parsing, so a caption from the previous message bound to this row cannot
        // leak into this one.
        hasComment = false
        val textToDisplay = message.textToDisplay
        var spanMessage: SpannableStringBuilder? = null
        // A caption made only of whitespace is treated as no caption at all.
        if (textToDisplay != null && textToDisplay.trim().isNotEmpty()) {
            spanMessage = SpannableStringBuilder(textToDisplay)
            if (message.markDown.isNotEmpty()) {
                try {
                    // Markdown text colour follows the side: the white primary font for RIGHT
                    // messages and primary_1 for the other side.
                    val typedValue: Int = if (message.side == MessageSide.RIGHT) {
                        SalesIQUtil.getColorAttribute(
                            SalesIQApplication.getAppContext(),
                            R.attr.font_primary_white
                        )
                    } else {
                        SalesIQUtil.getColorAttribute(
                            SalesIQApplication.getAppContext(),
                            R.attr.font_primary_1
                        )
                    }
                    // Any error thrown while applying markdown is swallowed, and the caption is
                    // kept as plain text.
                    MarkDownUtil.applyMarkDown(
                        itemView.context,
                        spanMessage,
                        Color.parseColor("#FF8A9C"),
                        SalesIQUtil.getColorAttribute(
                            SalesIQApplication.getAppContext(),
                            R.attr.font_primary_white
                        ),
                        typedValue,
                        false, 2,
                        message.markDown,
                        null
                    )
                } catch (e: Throwable) {
                }
            }
            // Markdown can reduce the text, so hasComment is true only when the spanned result
            // still has non-blank content.
            hasComment = !spanMessage.isBlank()
        }
        // A reply needs both a replied-to message and a known side.
        isReply = message.replyTo != null && message.side != null
        chatImageMessageStatusIndication?.visibility = View.VISIBLE
        // bindImage runs after hasComment and isReply are set, because it reads both for the image
        // corners and the caption visibility.
        chatMessage?.let { bindImage(it, spanMessage) }
        setColors(chatMessage?.side)
        showDisplayName(chatMessage?.canShowDisplayName)
        setChaMessageSide(chatMessage?.side)
        setDisplayName(chatMessage?.sender?.name, message.side)
        showBaseProfilePicture(chatMessage?.canShowDp, chatMessage?.sender?.id, chatMessage?.sender?.name)
        setBaseMessageStatus(chatMessage?.status)
        // hasComment is passed so the time can be placed and styled differently when a caption
        // sits under the media.
        setTime(hasComment, SpannableStringBuilder(SalesIQUtil.getFormattedOldTime(chatMessage?.time)))
        setTimeStatusVisibility(hasComment)

        // The badge is chosen from the extension first, then the type: a "gif" extension gets the
        // GIF icon even for video, "video" gets the video icon, and anything else gets the image
        // icon. With a blank extension the badge is not touched and keeps whatever it showed
        // before.
        if (chatMessage?.fileData != null) {
            if (chatMessage?.fileData?.fileExtension != null && chatMessage?.fileData?.fileExtension?.trim()?.isNotEmpty() == true) {
                if (chatMessage?.fileData?.fileExtension == "gif") {
                    imageType.setImageDrawable(gifDrawable)
                } else {
                    if (chatMessage?.fileData?.fileType == "video") {
                        imageType.setImageDrawable(videoDrawable)
                    } else {
                        imageType.setImageDrawable(imgDrawable)
                    }
                }
            }

        }
        // The control button background is re-tinted on every bind from the current theme's
        // pure_white attribute.
        controlButtonBackground.backgroundTintList = ColorStateList.valueOf(SalesIQUtil.getColorAttribute(controlButtonBackground.context, R.attr.pure_white))
        setReplyMessage(message.replyTo, message.side)
        setIsEdited(chatMessage?.isEdited)
    }

    /**
     * The branches are checked in this order: a download is already in the shared list; status 2;
     * status 5; status 1 or 6; any other status with a blur preview. Only the first match is
     * applied. With no file data, only the reply and caption parts run.
     */
    private fun bindImage(message: TranscriptMessage.Message, spanMessage: SpannableStringBuilder?) {
        // Cleared on every bind so a video background from a recycled row is not reused; only the
        // video branch below sets it again.
        layoutPlayVideo.background = null
        if (message.fileData != null) {
            imageType.visibility = View.VISIBLE
            // The shared downloadList is keyed by getFileCacheName(clientMessageId, uid, time), so
            // a download started from another holder for the same message still shows here as in
            // progress.
            if (AttachmentDownloadUtil.downloadList.contains(MessagesUtil.getFileCacheName(message.clientMessageId, message.uid, message.time))) {
                textImageSize.visibility = View.GONE
                if (message.fileData?.blurImage != null) {
                    // blurImage holds encoded image bytes for a low-resolution preview, decoded in
                    // full; when it is absent, a generated blurred placeholder is shown instead.
                    val bitmap = BitmapFactory.decodeByteArray(message.fileData?.blurImage, 0, message.fileData?.blurImage!!.size)
                    imageMessage.setImageBitmap(bitmap)
                    setRetryIcon()
                } else {
                    setDefaultBlurImage()
                }

                // Marks this holder as downloading, so the next tap cancels the download instead
                // of starting a new one.
                isDownloading = true
                showProgressBar()
                setFileSize(message.fileData)
                if (message.progress != null) {
                    updateProgressBar(message.progress!!)
                }
            } else if (message.status != null && message.status == 2) {
                isUploading = false
                chatImageMessageStatusIndication?.visibility = View.GONE
                if (message.fileData?.file != null) {
                    SalesIQUtil.setRoundCornersImageWithGlide(
                        message.fileData?.file!!.absolutePath,
                        imageMessage,
                        getBitmapTransformation(hasComment, isReply)
                    )
                }

                setRetryIcon()
                imageProgressBarParent.visibility = View.VISIBLE
                controlButton.setImageDrawable(retryDrawable)
                hideProgressBar()
            } else if (message.status != null && message.status == 5) {
                chatImageMessageStatusIndication?.visibility = View.GONE
                if (message.fileData?.file != null) {
                    SalesIQUtil.setRoundCornersImageWithGlide(
                        message.fileData?.file!!.absolutePath,
                        imageMessage,
                        getBitmapTransformation(hasComment, isReply)
                    )
                }
                showProgressBar()
                setFileSize(chatMessage?.fileData)
                if (message.progress != null) {
                    updateProgressBar(message.progress!!)
                }
                isUploading = true
            } else if (message.status != null && (message.status == 1 || message.status == 6)) {
                if (message.side == MessageSide.RIGHT) {
                    chatImageMessageStatusIndication?.visibility = View.VISIBLE
                }
                hideProgressBar()
                hideProgressBarParent()
                if (message.fileData?.file != null) {
                    imageProgressBarParent.visibility = View.GONE
                    SalesIQUtil.setRoundCornersImageWithGlide(
                        message.fileData?.file!!.absolutePath, imageMessage,
                        getBitmapTransformation(hasComment, isReply)
                    )
                    // The type badge is hidden once the real media is shown. Only videos get the
                    // play overlay, and tapping it opens the video.
                    imageType.visibility = View.GONE
                    when (message.fileData?.fileType) {
                        "image" -> layoutPlayVideo.visibility = View.GONE
                        "video" -> {
                            layoutPlayVideo.background = ResourcesCompat.getDrawable(
                                imageProgressBarParent.resources,
                                R.drawable.chat_message_download_progress_background,
                                imageProgressBarParent.context.theme
                            )
                            layoutPlayVideo.setOnClickListener {
                                openImageOrVideo()
                            }
                            layoutPlayVideo.visibility = View.VISIBLE
                        }
                        else -> layoutPlayVideo.visibility = View.GONE
                    }
                } else if (message.fileData?.blurImage != null) {
                    val bitmap = BitmapFactory.decodeByteArray(message.fileData?.blurImage, 0, message.fileData?.blurImage!!.size)
                    imageMessage.setImageBitmap(bitmap)
                    setFileSize(message.fileData)
                    imageProgressBarParent.visibility = View.VISIBLE
                    // setDownloadIcon may start a download right away when auto-download is
                    // enabled, so binding this state can trigger network work.
                    setDownloadIcon()
                } else {
                    setFileSize(message.fileData)
                    imageProgressBarParent.visibility = View.VISIBLE
                    setDefaultBlurImage()
                    hideProgressBar()
                    setDownloadIcon()
                }
            } else if (message.fileData?.blurImage != null) {
                setFileSize(message.fileData)
                val bitmap = BitmapFactory.decodeByteArray(message.fileData?.blurImage, 0, message.fileData?.blurImage!!.size)
                imageMessage.setImageBitmap(bitmap)
                setRetryIcon()
                imageProgressBarParent.visibility = View.VISIBLE
                hideProgressBar()
                setDownloadIcon()
            }
        }
        // Called again here after bind already called it; both calls use the same arguments.
        setReplyMessage(message.replyTo, message.side)
        if (hasComment) {
            textMessage.visibility = View.VISIBLE
            if (spanMessage != null) {
                // URLs in the caption are formatted before smiley spans are added. The third
                // argument is false for image and video attachments and true for any other file
                // type.
                textMessage.text = SmileyParser.addSmileySpans(
                    textMessage, formatUrlString(
                        spanMessage, message.side,
                        !(message.fileData?.fileType.equals("image") || message.fileData?.fileType.equals("video"))
                    )
                )
            }
            layoutFlexBox?.visibility = View.VISIBLE
            // Linkify adds email and phone links on top of the spans already set; link colour
            // comes from the theme's link_text attribute.
            Linkify.addLinks(textMessage, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            textMessage.setLinkTextColor(
                SalesIQUtil.getColorAttribute(
                    textMessage.context, R.attr.link_text
                )
            )
            // RIGHT captions use a fixed light text colour, while LEFT captions use the theme's
            // primary_text; a null side leaves the colour unchanged.
            if (message.side == MessageSide.RIGHT) {
                textMessage.setTextColor(ContextCompat.getColor(textMessage.context, R.color.primary_text_color_light))
            } else if (message.side == MessageSide.LEFT) {
                textMessage.setTextColor(SalesIQUtil.getColorAttribute(textMessage.context, R.attr.primary_text))
            }
        } else {
            textMessage.visibility = View.GONE
            layoutFlexBox?.visibility = View.GONE
        }
    }

    /**
     * Builds a placeholder by drawing the stroked rounded-corner drawable into a 32×32 ARGB bitmap
     * and blurring it with radius 24.
     */
    private fun setDefaultBlurImage() {
        val drawable = ResourcesCompat.getDrawable(this.imageMessage.resources, R.drawable.stroked_rounded_corners, this.imageMessage.context.theme)
        val blurBitmap = drawable?.toBitmap(32, 32, Bitmap.Config.ARGB_8888)
        imageMessage.setImageBitmap(BlurUtil.renderScriptBlur(imageMessage.context, blurBitmap, 24F))
    }

    /**
     * Replaces the retryDrawable field with an accent-tinted icon, so later retry states in
     * bindImage and downloadOrUploadMedia use this tinted version. It also hides the size label
     * and the control background.
     */
    private fun setRetryIcon() {
        imageProgressBarParent.background = null
        textImageSize.visibility = View.GONE
        retryDrawable =
            SalesIQUtil.changeDrawableColor(imageMessageParent.context, R.drawable.ic_retry_chat_window, SalesIQUtil.getColorAttribute(imageMessageParent.context, R.attr.colorAccent))
        controlButton.setImageDrawable(retryDrawable)
    }

    /**
     * Shows the cancel (close) icon and an accent-tinted thin progress bar, but does not set
     * progress; callers follow with updateProgressBar when they have a value.
     */
    private fun showProgressBar() {
        controlButton.setImageDrawable(
            SalesIQUtil.changeDrawableColor(
                imageMessageParent.context,
                R.drawable.ic_close_chat_window,
                SalesIQUtil.getColorAttribute(imageMessageParent.context, R.attr.colorAccent)
            )
        )
        imageProgressBar.progressDrawable = SalesIQUtil.changeDrawableColor(
            imageMessageParent.context,
            R.drawable.thin_progress,
            SalesIQUtil.getColorAttribute(imageMessageParent.context, R.attr.colorAccent)
        )
        imageProgressBarParent.visibility = View.VISIBLE
        imageProgressBar.visibility = View.VISIBLE
    }

    fun hideProgressBarParent() {
        imageProgressBarParent.visibility = View.GONE
    }

    /**
     * Resets progress to 0, so the next animation in updateProgressBar starts from empty rather
     * than from an old value.
     */
    fun hideProgressBar() {
        imageProgressBar.progress = 0
        imageProgressBar.visibility = View.GONE
        indeterminateProgreeBar.visibility = View.GONE
    }

    /**
     * The size string is used as given, with the size_mb unit appended. A null size leaves the
     * previous text in place.
     */
    private fun setFileSize(fileData: TranscriptMessage.Message.FileData?) {
        if (fileData?.fileSize != null) {
            textImageSize.text = fileData.fileSize + itemView.context.getString(R.string.size_mb)
        }
    }

    private fun setDownloadIcon() {
        textImageSize.visibility = View.VISIBLE
        imageProgressBarParent.background = ResourcesCompat.getDrawable(
            imageProgressBarParent.resources,
            R.drawable.chat_message_download_background,
            imageProgressBarParent.context.theme
        )
        val downLoadDrawable = SalesIQUtil.changeDrawableColor(
            imageMessageParent.context,
            R.drawable.ic_download,
            SalesIQUtil.getColorAttribute(imageMessageParent.context, R.attr.colorAccent)
        )
        // The control background is the download background, and the size label is visible in this
        // state.
        downloadDrawable = downLoadDrawable
        controlButton.setImageDrawable(downloadDrawable)
        // With this remote flag on, showing the download control immediately starts the download,
        // so binding alone can begin a transfer, unless the user cancelled this message's download.
        if (RemoteConfig.getConf().getBoolean("enable_image_auto_download") &&
            chatMessage?.let { chatAdapter.autoDownloadExcludedList.contains(it.id.toLong()) } != true
        ) {
            downloadOrUploadMedia()
        }
    }

    fun updateProgressBar(percentage: Int) {
        // A value of 0 or 32 switches to the indeterminate bar. Any other value animates from the
        // current progress to percentage * 100 over 500 ms, slowing down near the end.
        if (percentage != 0 && percentage != 32) {
            imageProgressBar.visibility = View.VISIBLE
            indeterminateProgreeBar.visibility = View.GONE
            val animator = ObjectAnimator.ofInt(
                imageProgressBar,
                "progress",
                imageProgressBar.progress,
                percentage * 100
            )
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 500L
            animator.start()
        } else {
            showIndeterminateProgress()
        }
    }

    /**
     * The determinate bar is reset to 0 and hidden, and the spinner is tinted with the theme
     * accent on each call.
     */
    private fun showIndeterminateProgress() {
        imageProgressBar.progress = 0
        imageProgressBar.visibility = View.GONE
        indeterminateProgreeBar.visibility = View.VISIBLE

        indeterminateProgreeBar.indeterminateTintList = ColorStateList.valueOf(SalesIQUtil.getColorAttribute(indeterminateProgreeBar.context,
            R.attr.colorAccent))

    }

    /**
     * The first block only changes visuals. It shows the size label and the download background
     * only when both flags are set; otherwise it clears them, including the video overlay
     * background.
     */
    private fun downloadOrUploadMedia() {
        if (isDownloading && isUploading) {
            textImageSize.visibility = View.VISIBLE
            val drawable = ResourcesCompat.getDrawable(
                imageProgressBarParent.resources,
                R.drawable.chat_message_download_background,
                imageProgressBarParent.context.theme
            )
            if (drawable != null) {
                imageProgressBarParent.background = drawable
                layoutPlayVideo.background = drawable
            }
        } else {
            textImageSize.visibility = View.GONE
            imageProgressBarParent.background = null
            layoutPlayVideo.background = null
        }
        // The first case cancels a running download: it removes the shared list entry, excludes
        // this message id from auto-download so setDownloadIcon does not restart it, shows the
        // download icon again and clears the flag.
        if (isDownloading && !chatMessage?.fileData?.id.isNullOrEmpty() && AttachmentDownloadUtil.downloadList
                .contains(
                    MessagesUtil.getFileCacheName(
                        chatMessage?.clientMessageId, chatMessage?.uid,
                        chatMessage?.time
                    )
                )
        ) {
            AttachmentDownloadUtil.downloadList.remove(
                MessagesUtil.getFileCacheName(
                    chatMessage?.clientMessageId, chatMessage?.uid,
                    chatMessage?.time
                )
            )
            chatAdapter.autoDownloadExcludedList!!.add(chatMessage!!.id)
            setDownloadIcon()
            hideProgressBar()
            isDownloading = false
        } else if (!isDownloading && !chatMessage?.fileData?.id.isNullOrEmpty()) {
            downloadMedia()
        } else if (!chatMessage?.fileData?.id.isNullOrEmpty() && !AttachmentDownloadUtil.downloadList.remove(
                MessagesUtil.getFileCacheName(
                    chatMessage?.clientMessageId, chatMessage?.uid,
                    chatMessage?.time
                )
            )
        ) {
            downloadMedia()
        } else if (isUploading) {

            if (chatMessage?.clientMessageId != null && chatMessage?.time != null) {
                cancelUpload(chatMessage?.clientMessageId!!)
            }
            controlButton.setImageDrawable(retryDrawable)
            hideProgressBar()
            isUploading = false
        } else if (!isUploading && chatMessage?.fileData?.id == null && chatMessage?.fileData?.file != null) {
            if (!getUploadJobs().containsKey(chatMessage?.clientMessageId)) {
                showIndeterminateProgress()
                resendMessage(chatMessage!!)
                controlButton.setImageDrawable(
                    SalesIQUtil.changeDrawableColor(
                        imageMessageParent.context,
                        R.drawable.ic_close_chat_window,
                        SalesIQUtil.getColorAttribute(imageMessageParent.context, R.attr.colorAccent)
                    )
                )
                isUploading = true
            }
        }
    }

    /**
     * The shared downloadList entry is added before the download starts, so bindImage and other
     * holders see it as in progress right away. An entry that already exists means the download is
     * running, so only the icon changes.
     */
    private fun downloadMedia() {
        val fileCacheName = MessagesUtil.getFileCacheName(
            chatMessage?.clientMessageId, chatMessage?.uid,
            chatMessage?.time
        )
        if (!AttachmentDownloadUtil
                .downloadList.contains(fileCacheName)
        ) {
            showIndeterminateProgress()
            AttachmentDownloadUtil.downloadList.add(fileCacheName)
            if (chatMessage?.fileData != null && chatMessage?.time != null
            ) {
                // GIFs and videos are passed false in the fifth argument, and still images are
                // passed true. A still image is only downloaded when its dimensions are known.
                if (chatMessage?.fileData?.fileExtension == "gif" || chatMessage?.fileData?.fileType == "video") {
                    AttachmentDownloadUtil(
                        fileCacheName, chatMessage?.fileData?.url,
                        chatMessage?.fileData?.size, adapterPosition, false,
                        chatMessage?.fileData?.name, chatMessage?.chatId, 2000, chatMessage!!.time!!,
                        chatMessage!!.clientMessageId
                    ).start()
                } else {
                    if (chatMessage?.fileData?.dimensions != null) {
                        AttachmentDownloadUtil(
                            fileCacheName, chatMessage!!.fileData?.url,
                            chatMessage!!.fileData?.size, adapterPosition, true,
                            chatMessage!!.fileData?.name, chatMessage!!.chatId, 2000, chatMessage!!.time!!,
                            chatMessage!!.clientMessageId
                        ).start()
                    }
                }
                isDownloading = true
            }
        }
        // The cancel icon is set even when no new download started, because the message is then
        // still in the shared list.
        controlButton.setImageDrawable(
            SalesIQUtil.changeDrawableColor(
                imageMessageParent.context,
                R.drawable.ic_close_chat_window,
                SalesIQUtil.getColorAttribute(imageMessageParent.context, R.attr.colorAccent)
            )
        )
    }

    /**
     * Only locally stored files open. Images also need a time and a non-empty sender name and go
     * to onImageMessageClick; videos need a MIME type and go to onFileMessageClick. Other cases do
     * nothing.
     */
    private fun openImageOrVideo() {
        if (chatMessage?.fileData?.file != null) {
            if (chatMessage?.fileData?.fileType == "image" && chatMessage?.time != null && !chatMessage?.sender?.name.isNullOrEmpty()
            ) {
                chatAdapterListener.onImageMessageClick(
                    MessagesUtil.getFileCacheName(
                        chatMessage?.clientMessageId, chatMessage?.uid,
                        chatMessage?.time
                    ) ?: "", chatMessage!!.time!!, chatMessage?.sender?.name!!
                )
            } else if (chatMessage?.fileData?.fileType == "video" && chatMessage?.fileData?.mimeType != null) {
                chatAdapterListener.onFileMessageClick(
                    MessagesUtil.getFileCacheName(
                        chatMessage?.clientMessageId, chatMessage?.uid,
                        chatMessage?.time
                    ) ?: "", chatMessage!!.fileData?.mimeType!!
                )
            }
        }
    }

    private fun showBaseProfilePicture(showDp: Boolean?, sender: String?, senderName: String?) {
        showProfilePicture(showDp, sender, senderName)
    }

    /**
     * On RIGHT messages, time and edited text use tertiary_text_color_light when there is a
     * caption and the white primary font otherwise. LEFT messages change colour only when there is
     * a caption.
     */
    private fun setColors(side: MessageSide?) {
        imageMessageParent.setInfoBackground(side)
        playButton.setImageDrawable(SalesIQUtil.changeDrawableColor(playButton.context, R.drawable.ic_play_chat_window, SalesIQUtil.getColorAttribute(playButton.context, R.attr.pure_white)))
        if (side == MessageSide.RIGHT) {
            var typedValue: Int?
            if (hasComment) {
                typedValue = textEdited?.context?.getColor(R.color.tertiary_text_color_light)
            } else {
                typedValue = SalesIQUtil.getColorAttribute(textEdited?.context, R.attr.font_primary_white)
            }
            if (typedValue != null) {
                timeView?.setTextColor(typedValue)
                textTime?.setTextColor(typedValue)
                textEdited?.setTextColor(typedValue)
            }
        } else if (side == MessageSide.LEFT) {
            if (hasComment) {
                val typedColor = SalesIQUtil.getColorAttribute(textEdited?.context, R.attr.tertiary_text)
                textEdited?.setTextColor(typedColor)
                timeView?.setTextColor(typedColor)
            }
        }
        // Clipping to the background outline makes the media follow the bubble's rounded shape.
        imageMessageParent.outlineProvider = ViewOutlineProvider.BACKGROUND
        imageMessageParent.clipToOutline = true
    }

    private fun setBaseMessageStatus(msgStatus: Int?) {
        setMsgStatus(msgStatus, hasComment, null, false)
    }

    /**
     * GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii. A
     * caption squares the bottom corners and a reply squares the top corners, so with both, all
     * four corners are square; with neither, all four use a 10 dp radius.
     */
    private fun getBitmapTransformation(hasComment: Boolean, isReply: Boolean): Transformation<Bitmap> {
        return if (hasComment && isReply)
            GranularRoundedCorners(0f, 0f, 0f, 0f)
        else if (hasComment)
            GranularRoundedCorners(
                SalesIQUtil.tenDpInPixels,
                SalesIQUtil.tenDpInPixels,
                0f,
                0f
            )
        else if (isReply)
            GranularRoundedCorners(
                0f, 0f,
                SalesIQUtil.tenDpInPixels,
                SalesIQUtil.tenDpInPixels
            )
        else
            GranularRoundedCorners(
                SalesIQUtil.tenDpInPixels,
                SalesIQUtil.tenDpInPixels,
                SalesIQUtil.tenDpInPixels,
                SalesIQUtil.tenDpInPixels
            )
    }
}

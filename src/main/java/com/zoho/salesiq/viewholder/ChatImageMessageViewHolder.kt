/*
 * Binds a chat message that carries an image attachment and handles the tap-to-download and
 * tap-to-upload control drawn over the image. bind() fills in the sender name, avatar, time,
 * status, side and bubble colours through base-class helpers. bindImage() then uses the message
 * status to choose what to show: the local file through Glide, a blurred preview with a download
 * button, or a live progress overlay. Taps on the overlay go to downloadOrUploadImage(), which
 * chooses its action from the isDownloading and isUploading flags and from the shared
 * AttachmentDownloadUtil.downloadList (keyed "time_fileID") and AttachmentUploadUtil.uploadList
 * (keyed by file name). The click handlers and tint helpers read chatMessage, so they act on
 * whatever bind() last set.
 */
package com.zoho.salesiq.viewholder

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.adapter.ChatAdapter
import com.zoho.salesiq.customview.CustomChatBubble
import com.zoho.salesiq.customview.FontTextView
import com.zoho.salesiq.interfaces.ChatAdapterListener
import com.zoho.salesiq.model.ChatMessage
import com.zoho.salesiq.model.FileData
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.AttachmentDownloadUtil
import com.zoho.salesiq.util.AttachmentUploadUtil
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.SalesIQUtil

import java.lang.ref.WeakReference

class ChatImageMessageViewHolder(
    view: View,
    chatDetails: ChatDetails,
    chatAdapterListener: ChatAdapterListener,
    chatAdapter: ChatAdapter
) : ChatMessageBaseViewHolder(view, chatDetails, chatAdapterListener, chatAdapter) {
    /**
     * Bubble container; setColors() tints it and clips its children to its background outline, so
     * the image takes the bubble's shape.
     */
    private val imageMessageParent: CustomChatBubble
    val imageMessage: ImageView
    /**
     * Overlay that holds the control button and the progress views; tapping it calls
     * downloadOrUploadImage().
     */
    val imageProgressBarParent: RelativeLayout
    /**
     * Shows the download, close or retry icon, depending on which transfer state was last drawn.
     */
    val controlButton: ImageView
    val imageProgressBar: ProgressBar
    /**
     * Spinner shown in place of the determinate bar when progress is 0 or a transfer has just been
     * started.
     */
    val indeterminateProgreeBar: ProgressBar
    val imageFileLength: TextView
    val uploadedPercentageView: TextView
    val fileSizeparent: LinearLayout
    val imageType: ImageView
    private val commentText: FontTextView
    /**
     * Replaced on every bind(); the click handlers, setProgressBackground(), showProgressBar() and
     * setDownloadIcon() all read its side and fileData.
     */
    var chatMessage: ChatMessage = ChatMessage()
    var bitmap: Bitmap? = null
    val KEY = 1
    /**
     * Assigned only in the status 1 branch of bindImage(), when there is a blurred preview but no
     * local file.
     */
    lateinit var bitmapWeakReference: WeakReference<Bitmap>
    /**
     * Holds the adapter passed to the constructor; bind() asks it whether this row has the same
     * sender as its neighbour.
     */
    var myChatAdapter: ChatAdapter
    /**
     * Set when a download starts or when bindImage() finds one in progress; a later tap then
     * cancels instead of starting another download.
     */
    var isDownloading = false
    /**
     * Set while an upload runs so that a tap cancels it; cleared on cancel and when the message is
     * marked for retry.
     */
    var isUploading = false
    lateinit var downloadDrawable: Drawable
    lateinit var progressBackground: Drawable
    val gifDrawable: Drawable
    val imgDrawable: Drawable
    /**
     * Starts as the white-tinted refresh icon from init; setProgressBackground() replaces it with
     * a side-tinted ic_retry_chat_window.
     */
    var retryDrawable: Drawable
    /**
     * The item comes from items[position], but the same-sender check uses adapterPosition.
     * bindImage() runs before the name, status and colour setters.
     */
    fun bind(items: ArrayList<Any?>, position: Int) {
        chatMessage = items[position] as ChatMessage
        bindImage(chatMessage)
        val isShowDname = chatMessage.isShowDName
        showBaseDname(isShowDname)
        val side = chatMessage.side
        setChatSide(side)
        val dName = chatMessage.dName
        setBaseDname(dName)
        showBaseProfilePicture(chatMessage.isShowDp, chatMessage.sender, chatMessage.dName)
        val date = chatMessage.messageSubData
        setBaseSubData(date, chatMessage.id)
        val status = chatMessage.status
        setBaseMsgStatus(status)
        setIsMsg(0)
        val subData = chatMessage.showSubData
        showBaseSubData(subData)
        val color = chatMessage.side
        setColors(color)
        // A differing sender gets a margin of 16.0; a message that continues the same sender's run
        // gets 0.0.
        if (!myChatAdapter.isSameSender(adapterPosition)) {
            setMarginForDifferentSide(16.0)
        } else {
            setMarginForDifferentSide(0.0)
        }
        // Only the exact lowercase extension "gif" gets the GIF badge; "GIF" or "jpg" fall back to
        // the plain image icon.
        if (chatMessage.fileData != null) {
            val fileExt = chatMessage.fileData.fileExt
            if ((fileExt != null) && fileExt.trim().isNotEmpty() && chatMessage.fileData.fileExt == "gif") {
                imageType.setImageDrawable(gifDrawable)
            } else {
                imageType.setImageDrawable(imgDrawable)
            }
        }
    }

    /**
     * Drawing depends on the message status. Status 1 shows a finished file or a download prompt,
     * status 4 an active download, status 5 an upload, and any other status with a blurred preview
     * shows the download prompt.
     */
    fun bindImage(chatMessage: ChatMessage) {
        if (chatMessage.fileData != null) {
            // Status 1 hides the size, the progress views and the overlay first, so only the
            // branch taken below brings any of them back.
            if (chatMessage.status == 1) {
                hideFileSize()
                hideProgressBar()
                hideProgressBarParent()
                if (chatMessage.fileData.fileObj != null) {
                    imageProgressBarParent.visibility = View.GONE
                    SalesIQUtil.getGlide(
                        chatMessage.fileData.fileObj.absolutePath,
                        imageMessage
                    )
                } else if (chatMessage.fileData.blurImg != null) {
                    // The blurred preview is decoded from the full blurImg byte array on each
                    // bind.
                    bitmapWeakReference = WeakReference<Bitmap>(
                        BitmapFactory.decodeByteArray(
                            chatMessage.fileData.blurImg,
                            0,
                            chatMessage.fileData.blurImg.size
                        )
                    )
                    imageMessage.setImageBitmap(bitmapWeakReference.get())
                    // setProgressBackground() sets the control icon to retry, so setDownloadIcon()
                    // must come after it to leave the download icon showing.
                    setProgressBackground()
                    setFileSize(chatMessage.fileData)
                    imageProgressBarParent.visibility = View.VISIBLE
                    setDownloadIcon()
                }
            } else if (chatMessage.status == 4
                && AttachmentDownloadUtil.downloadList.contains(
                    chatMessage.time.toString() + "_" + chatMessage.fileData.fileID
                )
            ) {
                if (chatMessage.fileData.blurImg != null) {
                    val weakReference = WeakReference<Bitmap>(
                        BitmapFactory.decodeByteArray(
                            chatMessage.fileData.blurImg,
                            0,
                            chatMessage.fileData.blurImg.size
                        )
                    )
                    imageMessage.setImageBitmap(weakReference.get())
                    setProgressBackground()
                }
                // The progress value is shown both as a percentage and as the animated bar.
                isDownloading = true
                showProgressBar()
                setFileSize(chatMessage.fileData)
                setFileUploadedPercentage(chatMessage.fileData.progress)
                updateProgressBar(chatMessage.fileData.progress)
            } else if (chatMessage.status == 5) {
                if (chatMessage.fileData.fileObj != null) {
                    SalesIQUtil.getGlide(
                        chatMessage.fileData.fileObj.absolutePath,
                        imageMessage
                    )
                }
                setProgressBackground()
                // If the upload is marked for retry, the retry icon shows with no progress.
                // Otherwise showProgressBar() replaces that icon with the close icon, and progress
                // is drawn.
                if (chatMessage.fileData.isRetryUpload) {
                    imageProgressBarParent.visibility = View.VISIBLE
                    controlButton.setImageDrawable(retryDrawable)
                    hideProgressBar()
                    isUploading = false
                } else {
                    showProgressBar()
                    setFileSize(chatMessage.fileData)
                    setFileUploadedPercentage(chatMessage.fileData.progress)
                    updateProgressBar(chatMessage.fileData.progress)
                    isUploading = true
                }
            } else if (chatMessage.fileData.blurImg != null) {
                setFileSize(chatMessage.fileData)
                val weakReference = WeakReference<Bitmap>(
                    BitmapFactory.decodeByteArray(
                        chatMessage.fileData.blurImg,
                        0,
                        chatMessage.fileData.blurImg.size
                    )
                )
                imageMessage.setImageBitmap(weakReference.get())
                setProgressBackground()
                imageProgressBarParent.visibility = View.VISIBLE
                hideProgressBar()
                setDownloadIcon()
            }
        }
        // The optional caption shows under the image only when sbMsg has non-blank text.
        val sbMsg = chatMessage.sbMsg
        if (!sbMsg.isNullOrBlank()) {
            val displayMetrics = commentText.context.resources.displayMetrics
            // For example, on a 1080 px wide screen this gives 691.2 px; if dpToPx(24.0) returns
            // 72, the caption width becomes 619 px.
            val recyclerViewWidth = displayMetrics.widthPixels * 0.64
            val recyclerViewPadding = SalesIQUtil.dpToPx(24.0)
            val width = recyclerViewWidth - recyclerViewPadding
            commentText.layoutParams.width = width.toInt()
            commentText.visibility = View.VISIBLE
            commentText.text = chatMessage.sbMsg
            // Lets link spans in the caption respond to taps.
            commentText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            commentText.visibility = View.GONE
        }
    }

    /**
     * Tints the overlay background and the retry icon for the bubble side: a white background with
     * a theme-coloured icon on the right, and a fixed colour with a white icon on the left. The !!
     * throws if changeDrawableColor returns null.
     */
    fun setProgressBackground() {
        if (chatMessage.side == ChatMessage.SIDE.RIGHT) {
            progressBackground = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.chat_message_image_progress_background,
                Color.WHITE
            )!!
            imageProgressBarParent.background = progressBackground
            retryDrawable = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.ic_retry_chat_window,
                Color.parseColor(AppearancesUtil.getThemeColor())
            )!!
            // This also switches the control button to retry; callers that want another icon set
            // it afterwards.
            controlButton.setImageDrawable(retryDrawable)
        } else {
            progressBackground = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.chat_message_image_progress_background,
                Color.parseColor("#747474")
            )!!
            imageProgressBarParent.background = progressBackground
            retryDrawable = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.ic_retry_chat_window,
                Color.WHITE
            )!!
            controlButton.setImageDrawable(retryDrawable)
        }
    }

    /**
     * Shows the close icon and the determinate bar, both tinted with the theme colour on the right
     * side and white on the left, and makes the overlay visible.
     */
    fun showProgressBar() {
        if (chatMessage.side == ChatMessage.SIDE.RIGHT) {
            val dft = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.ic_close_chat_window,
                Color.parseColor(AppearancesUtil.getThemeColor())
            )
            controlButton.setImageDrawable(dft)
            val progressBar = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.chat_image_message_progressbar_background,
                Color.parseColor(AppearancesUtil.getThemeColor())
            )
            imageProgressBar.progressDrawable = progressBar
        } else {
            val dft = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.ic_close_chat_window,
                Color.WHITE
            )
            controlButton.setImageDrawable(dft)
            val progressBar = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.chat_image_message_progressbar_background,
                Color.WHITE
            )
            imageProgressBar.progressDrawable = progressBar
        }
        imageProgressBarParent.visibility = View.VISIBLE
        imageProgressBar.visibility = View.VISIBLE
    }

    fun hideProgressBarParent() {
        imageProgressBarParent.visibility = View.GONE
    }

    /**
     * Resetting progress to 0 makes the next updateProgressBar() animation start from empty.
     */
    fun hideProgressBar() {
        imageProgressBar.progress = 0
        imageProgressBar.visibility = View.GONE
        indeterminateProgreeBar.visibility = View.GONE
        uploadedPercentageView.visibility = View.GONE
    }

    /**
     * A null fileLengthString leaves the label with its current text while the size row is still
     * made visible.
     */
    fun setFileSize(fileData: FileData) {
        fileSizeparent.visibility = View.VISIBLE
        if (fileData.fileLengthString != null) {
            val size = fileData.fileLengthString
            imageFileLength.text = size
        }
    }

    fun setChatSide(side: ChatMessage.SIDE) {
        setChaMessageSide(side)
    }

    fun hideFileSize() {
        fileSizeparent.visibility = View.GONE
    }

    /**
     * For example, progrs 15 gives 49.95, which rounds to "50% of ", and 31 gives 103, which is
     * clamped to 100.
     */
    fun setFileUploadedPercentage(progrs: Int) {
        uploadedPercentageView.visibility = View.VISIBLE
        // progress runs up to 30 (bar max 3000 = 30 * 100), scaled to a percentage
        var progress = Math.round((progrs * 3.33)).toInt()
        if (progress >= 100) {
            progress = 100
        }
        uploadedPercentageView.text = progress.toString() + "% of "
    }

    /**
     * Assigns downloadDrawable as well as showing it: theme-tinted on the right side, white on the
     * left. The !! throws if tinting returns null.
     */
    fun setDownloadIcon() {
        if (chatMessage.side == ChatMessage.SIDE.RIGHT) {
            downloadDrawable = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.ic_download,
                Color.parseColor(AppearancesUtil.getThemeColor())
            )!!
            controlButton.setImageDrawable(downloadDrawable)
        } else {
            downloadDrawable = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.ic_download,
                Color.WHITE
            )!!
            controlButton.setImageDrawable(downloadDrawable)
        }
    }

    /**
     * Animates from the bar's current value to progrs * 100 over 500 ms; for example, 15 animates
     * to 1500 of 3000, half the bar. A value of 0 shows the spinner instead.
     */
    fun updateProgressBar(progrs: Int) {
        if (progrs != 0) {
            imageProgressBar.visibility = View.VISIBLE
            indeterminateProgreeBar.visibility = View.GONE
            val animation = ObjectAnimator.ofInt(
                imageProgressBar,
                "progress",
                imageProgressBar.progress,
                progrs * 100
            )
            animation.setDuration(500)
            animation.interpolator = DecelerateInterpolator()
            animation.start()
        } else {
            showIndeterminateProgress()
        }
    }

    /**
     * Swaps the determinate bar for the spinner, tinted with the theme colour on the right side
     * and white on the left.
     */
    fun showIndeterminateProgress() {
        imageProgressBar.progress = 0
        imageProgressBar.visibility = View.GONE
        indeterminateProgreeBar.visibility = View.VISIBLE
        if (chatMessage.side == ChatMessage.SIDE.RIGHT) {
            indeterminateProgreeBar.indeterminateTintList =
                ColorStateList.valueOf(Color.parseColor(AppearancesUtil.getThemeColor()))
        } else {
            indeterminateProgreeBar.indeterminateTintList =
                ColorStateList.valueOf(Color.parseColor("#ffffff"))
        }
    }

    /**
     * The first matching branch wins. Cancel a listed download; start a download when not
     * downloading; restart one whose key has left the list; cancel an upload; or start an upload.
     * Messages with a non-empty fileID take the download branches, and those with a null fileID
     * take the upload branches.
     */
    fun downloadOrUploadImage() {
        if (isDownloading && chatMessage.fileData.fileID != null && chatMessage.fileData.fileID.length > 0 && AttachmentDownloadUtil.downloadList.contains(
                chatMessage.time.toString() + "_" + chatMessage.fileData.fileID
            )
        ) {
            AttachmentDownloadUtil.downloadList.remove(
                chatMessage.time.toString() + "_" + chatMessage.fileData.fileID
            )
            setDownloadIcon()
            hideProgressBar()
            isDownloading = false
            // The cancelled message's id is added to the adapter's autoDownloadExcludedList; the
            // !! throws if that list is null.
            val autoDownloadExcludedList = chatAdapter.autoDownloadExcludedList!!
            autoDownloadExcludedList.add(chatMessage.id.toLong())
        } else if (!isDownloading && chatMessage.fileData.fileID != null && chatMessage.fileData.fileID.length > 0) {
            downloadImage()
        } else if (chatMessage.fileData.fileID != null && chatMessage.fileData.fileID.length > 0 && !AttachmentDownloadUtil.downloadList.remove(
                chatMessage.time.toString() + "_" + chatMessage.fileData.fileID
            )
        ) {
            downloadImage()
        } else if (isUploading && chatMessage.fileData.fileID == null) {
            AttachmentUploadUtil.uploadList.remove(chatMessage.fileData.fileName)
            controlButton.setImageDrawable(retryDrawable)
            hideProgressBar()
            isUploading = false
        } else if (!isUploading && chatMessage.fileData.fileID == null && chatMessage.fileData.fileObj != null && !AttachmentUploadUtil.uploadList.contains(chatMessage.fileData.fileName) && chatAdapter.chatScrollType != 1) {
            showIndeterminateProgress()
            AttachmentUploadUtil().uploadFile(
                chatMessage.fileData.fileObj.absolutePath,
                chatMessage.fileData.fileName,
                chatMessage.chid,
                (chatMessage.time)
            )
            if (chatMessage.side == ChatMessage.SIDE.RIGHT) {
                val dft = SalesIQUtil.changeDrawableColor(
                    SalesIQApplication.getAppContext(),
                    R.drawable.ic_close_chat_window,
                    Color.parseColor(AppearancesUtil.getThemeColor())
                )
                controlButton.setImageDrawable(dft)
            } else {
                val dft = SalesIQUtil.changeDrawableColor(
                    SalesIQApplication.getAppContext(),
                    R.drawable.ic_close_chat_window,
                    Color.WHITE
                )
                controlButton.setImageDrawable(dft)
            }
            isUploading = true
        }
    }

    /**
     * Starts a download only when its "time_fileID" key is not already listed. Either way it ends
     * by showing the close icon, so a repeat tap on a running download only redraws the icon.
     */
    fun downloadImage() {
        if (!AttachmentDownloadUtil.downloadList.contains(
                chatMessage.time.toString() + "_" + chatMessage.fileData.fileID
            )
        ) {
            showIndeterminateProgress()
            AttachmentDownloadUtil.downloadList.add(
                chatMessage.time.toString() + "_" + chatMessage.fileData.fileID
            )
            // Marks the message with status 4 in storage so that a later bindImage() draws it as
            // downloading while its key is listed.
            CursorUtility.changeMessageStatus(
                chatMessage.chid,
                4,
                chatMessage.time
            )
            // Broadcast locally so that receivers of "SALESIQRECEIVER" get progress 0 for this
            // chid and time.
            val progintent = Intent("SALESIQRECEIVER")
            progintent.putExtra("module", "114")
            progintent.putExtra("operation", "updateprogress")
            progintent.putExtra("chid", chatMessage.chid)
            progintent.putExtra("prog", 0)
            progintent.putExtra("time", (chatMessage.time))
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(progintent)
            // GIFs are fetched with false and no dimensions; other images pass true plus the
            // stored width and height. Both pass the same key, adapter position and 2 * 1000
            // argument.
            if (chatMessage.fileData.fileExt == "gif") {
                AttachmentDownloadUtil(
                    chatMessage.time.toString() + "_" + chatMessage.fileData.fileID,
                    chatMessage.fileData.url,
                    chatMessage.fileData.size,
                    getAdapterPosition(),
                    false,
                    chatMessage.fileData.fileName,
                    chatMessage.chid,
                    2 * 1000,
                    (chatMessage.time)
                ).start()
            } else {
                AttachmentDownloadUtil(
                    chatMessage.time.toString() + "_" + chatMessage.fileData.fileID,
                    chatMessage.fileData.url,
                    chatMessage.fileData.size,
                    getAdapterPosition(),
                    true,
                    chatMessage.fileData.fileName,
                    chatMessage.chid,
                    2 * 1000,
                    (chatMessage.time),
                    chatMessage.fileData.imageWidth,
                    chatMessage.fileData.imageHeight
                ).start()
            }
            isDownloading = true
        }
        if (chatMessage.side == ChatMessage.SIDE.RIGHT) {
            val dft = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.ic_close_chat_window,
                Color.parseColor(AppearancesUtil.getThemeColor())
            )
            controlButton.setImageDrawable(dft)
        } else {
            val dft = SalesIQUtil.changeDrawableColor(
                SalesIQApplication.getAppContext(),
                R.drawable.ic_close_chat_window,
                Color.WHITE
            )
            controlButton.setImageDrawable(dft)
        }
    }

    /**
     * Opens the image only when a local file and a fileID both exist, passing the same
     * "time_fileID" key that is used for downloads.
     */
    fun imageViewClicked() {
        if (chatMessage.fileData.fileObj != null && chatMessage.fileData.fileID != null) {
            chatAdapterListener.onImageMessageClick(
                chatMessage.time.toString() + "_" + chatMessage.fileData.fileID,
                chatMessage.time,
                chatMessage.dName
            )
        }
    }

    /**
     * The Base-prefixed wrappers below forward their arguments unchanged to the base-class
     * methods.
     */
    fun showBaseProfilePicture(isShow: Boolean?, sender: String?, dname: String?) {
        showProfilePicture(isShow, sender, dname)
    }

    fun showBaseDname(isShow: Boolean?) {
        showDname(isShow)
    }

    fun setBaseDname(dname: String) {
        setDname(dname)
    }

    fun setBaseSubData(time: SpannableStringBuilder, id: Int) {
        setSubData(time, id)
    }

    fun setBaseMsgStatus(msgStatus: Int) {
        setMsgStatus(msgStatus)
    }

    fun showBaseSubData(isShow: Boolean?) {
        showSubData(isShow)
    }

    /**
     * The right side uses the configured bubble colour and the left side uses the theme attribute;
     * a null side leaves the colour unchanged but still turns on clipping.
     */
    private fun setColors(side: ChatMessage.SIDE?) {
        if (side == ChatMessage.SIDE.RIGHT) {
            imageMessageParent.setInfoBackground(Color.parseColor(AppearancesUtil.getChatBubbleColor()))
        } else if (side == ChatMessage.SIDE.LEFT) {
            imageMessageParent.setInfoBackground(
                SalesIQUtil.getColorAttribute(
                    imageMessageParent.context,
                    R.attr.chatbubble_background_receiver
                )
            )
        }
        imageMessageParent.outlineProvider = ViewOutlineProvider.BACKGROUND
        imageMessageParent.clipToOutline = true
    }

    init {
        imageMessageParent = view.findViewById(R.id.image_message_parent)
        imageMessage = view.findViewById(R.id.image_message)
        imageProgressBarParent = view.findViewById(R.id.image_progress_parent)
        controlButton = view.findViewById(R.id.control_button)
        imageProgressBar = view.findViewById(R.id.image_progress_bar)
        indeterminateProgreeBar = view.findViewById(R.id.indeterminate_progress_bar)
        imageFileLength = view.findViewById(R.id.file_size)
        uploadedPercentageView = view.findViewById(R.id.uploaded_percentage)
        fileSizeparent = view.findViewById(R.id.file_size_parent)
        imageType = view.findViewById(R.id.image_type)
        commentText = view.findViewById(R.id.text_comment)
        myChatAdapter = chatAdapter
        gifDrawable = SalesIQApplication.getAppContext().resources.getDrawable(
            R.drawable.ic_outline_gif_24px
        )
        imgDrawable = SalesIQApplication.getAppContext().resources.getDrawable(
            R.drawable.ic_image_black_24dp
        )
        retryDrawable = SalesIQApplication.getAppContext().resources.getDrawable(
            R.drawable.ic_outline_refresh_24px
        )
        // A max of 3000 matches the progrs * 100 scaling in updateProgressBar(), so a progress of
        // 30 fills the bar.
        imageProgressBar.progress = 0
        imageProgressBar.max = 3000
        // Both click listeners are set once here and read chatMessage when tapped, so they follow
        // each rebind.
        imageProgressBarParent.setOnClickListener { downloadOrUploadImage() }
        imageMessage.setOnClickListener { imageViewClicked() }
        // The GIF badge and the initial retry icon are tinted white; imgDrawable keeps its own
        // colour.
        gifDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        retryDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }
}

/*
 * Shows a full-screen preview of a picked file before it is sent from the chat screen. The stream
 * is first copied to a cache file on the IO dispatcher. That file is then probed with
 * MediaMetadataRetriever to choose between an image preview and a generic file icon. The inflated
 * view is added straight to the activity's WindowManager, and its back and send buttons get the
 * window and view so they can act on the overlay. Any throwable along the way is only logged.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.text.Spannable
import android.text.SpannableString
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.zoho.livechat.android.R.string
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

/**
 * The stream, mime type, size and file name are also passed unchanged to the send handler.
 */
class ImagePreviewLambda(private val fragment: ChatFragment, private val mimetype: String?, private val stream: InputStream, private val fileName: String?, private val size: Long) {
    /**
     * The scope is not used for the preview itself; it goes only to the send listener. Only the
     * file write leaves the caller's dispatcher, so all view work runs on the dispatcher invoke
     * was called from.
     */
    suspend fun invoke(scope: CoroutineScope) {
        try {
            val inflate = fragment.layoutInflater.inflate(R.layout.siq_image_preview,null)
            val imgPreview = inflate.findViewById<ZoomableImageView>(R.id.siq_imagepreview)
            val backButton = inflate.findViewById<ImageView>(R.id.siq_imgpreview_back)
            val sendButton = inflate.findViewById<FrameLayout>(R.id.siq_imagepreview_send_layout)
            sendButton.background = ThemeUtils.createBackground(ThemeUtils.resolveAttr(sendButton.context, R.attr.siq_chat_screenshot_preview_icon_background_color))
            val icon = inflate.findViewById<ImageView>(R.id.siq_imagepreview_send_icon)
            icon.setImageDrawable(ThemeUtils2.getDrawable(sendButton.context, R.drawable.salesiq_vector_send, -1))
            val textView = inflate.findViewById<TextView>(R.id.siq_imgpreview_title)
            var textSpan = CustomTypefaceSpan(PreferenceStore.get().typeface)
            val ntitle = SpannableString(textView.context.getString(string.livechat_messages_sharescreenshot))
            ntitle.setSpan(textSpan,0,ntitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = ntitle
            // One timestamp names the cache file and is also given to the send listener, so both
            // use the same value.
            val time = TimeUtil.currentTime()
            textSpan = CustomTypefaceSpan(PreferenceStore.get().typeface)
            var file: File? = null
            withContext(Dispatchers.IO) {
                file = ImageStorage.writeFileToCacheDirectory(stream, ImageStorage.getFileName(fileName, time))
            }
            val mediaMetadataRetriever = MediaMetadataRetriever()
            // A null file path makes setDataSource fail, so the failure lands in error and the
            // file counts as unreadable media.
            val error = runCatching {  mediaMetadataRetriever.setDataSource(file?.absolutePath) }.exceptionOrNull()
            error?.let { LiveChatUtil.log(it) }
            // Released inside runCatching so that a failing release cannot abort the preview.
            runCatching { mediaMetadataRetriever.release() }
            // Videos are previewed only when their metadata could be read
            if(mimetype != null && StringUtils.startsWith(mimetype, "image", false)
                    || (mimetype != null && StringUtils.startsWith(mimetype, "video", false) && error == null) ){
                val ntitle = SpannableString(textView.context.getString(string.livechat_messages_shareimage))
                ntitle.setSpan(textSpan,0,ntitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = ntitle
                ImageLoader.load(imgPreview,file?.absolutePath,callback = ImageLoadCallbacks(imgPreview, 1),
                    backgroundColor = ResourcesCompat.getColor(fragment.resources, R.color.siq_white, fragment.context?.theme))
                imgPreview.previewMode = true
                imgPreview.initialize(imgPreview.context)
            } else {
                val ntitle = SpannableString(textView.context.getString(string.livechat_messages_option_sharefile))
                ntitle.setSpan(textSpan,0,ntitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = ntitle
                imgPreview.previewMode = true
                imgPreview.initialize(imgPreview.context)
                // Both branches turn on preview mode, but only this one sets the drawable directly
                // instead of loading it from the file.
                imgPreview.setImageDrawable(ThemeUtils2.getDrawable(fragment.requireContext(),R.drawable.ic_salesiq_file_filled,Color.parseColor("#333333")))
            }
            val params = WindowManager.LayoutParams()
            params.height =  WindowManager.LayoutParams.MATCH_PARENT
            params.width =  WindowManager.LayoutParams.MATCH_PARENT
            params.type =  WindowManager.LayoutParams.TYPE_APPLICATION
            // NOT_TOUCH_MODAL lets touches outside the overlay reach windows behind it, and
            // NOT_FOCUSABLE keeps the overlay from taking key focus.
            params.flags =  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            val window = (fragment.activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
            // If the activity is gone, window is null and nothing is shown, yet the listeners
            // below are still attached.
            window?.addView(inflate, params)
            backButton.setOnClickListener(ClickRouterRest(3,window,inflate))
            sendButton.setOnClickListener(FileRenameClickListener(file,time,window,inflate,scope,fragment,stream,mimetype,size,fileName))
        } catch (throwable: Throwable) {
            LiveChatUtil.log(throwable)
        }
    }
}

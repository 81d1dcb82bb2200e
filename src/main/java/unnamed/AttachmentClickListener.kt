/*
 * Handles taps on a chat message's attachment, choosing what to do from the mode given at
 * construction. In mode 0 it first looks for a non-empty local copy of the attachment: an image
 * opens a full-screen viewer with a shared-element transition, and any other type is handed to the
 * fragment to open. With no usable local copy, it queues a download through the shared
 * UrlRequestQueue, switches the action icon to a cancel drawable and tells the holder the download
 * started. Any other mode hands the chat, message, action icon and fragment to the holder together
 * with a new AttachmentActionCallback.
 */
package unnamed

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.zoho.livechat.android.R.string
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R
import java.io.File

class AttachmentClickListener(private val holder: ChatMessageHolder, private val fragment: ChatActionListener2?, private val mode: Int): View.OnClickListener{
    override fun onClick(v: View?) {

        when(mode) {
            0 -> {
                val imageView = holder.actionIconView
                // Only an attachment whose size is not 0 is looked for on disk; otherwise the tap
                // goes straight to the download step below.
                val true_mode = holder.message?.attachment != null && holder.message?.attachment?.size != 0L
                if(true_mode) {
                    // Length of the local file, or null when there is no local path. File.length()
                    // returns 0 for a file that does not exist, so a missing or empty file fails
                    // the check below and falls through to a download.
                    val listStrategy = holder.message!!.extras?.localFilePath?.let { File(it).length() }
                    // Only a file with at least one byte counts as downloaded; a length of 0 skips
                    // this block and reaches the download step.
                    if (StringUtils.orZero(listStrategy)>0) {
                        if(holder.message?.messageType == Message.Type.Image){
                            // With a null fragment nothing is shown, but the return below still
                            // runs, so an image that is already stored never starts a new
                            // download.
                            if(fragment != null)
                            {
                                val previewView = holder.imageView
                                val chatFragment = fragment as ChatFragment
                                val message: Message = holder.message!!
                                try {
                                    LiveChatUtil.hideKeyboard(chatFragment.chatViewHolder.inputView)
                                    val bundle = Bundle()
                                    bundle.putString("chat_id", chatFragment.chat?.chid)
                                    bundle.putString("message_id", message.id)
                                    bundle.putString("file_path", message.extras?.localFilePath)
                                    // The server time is preferred once it is set; for example
                                    // serverTime 0 and clientTime 1700 gives 1700.
                                    bundle.putLong("time", if (message.serverTime > 0) message.serverTime else message.clientTime)

                                    val sender = message.sender
                                    // A sender starting with "$" gets the localized "you" string
                                    // as its display name. If the context is null, the formatted
                                    // display name is used instead, and if the string lookup gives
                                    // null then no display name is put.
                                    if (sender != null && sender.startsWith("$") && chatFragment.context != null) {
                                        val you = chatFragment.context?.resources?.getString(string.livechat_messages_you)
                                        if (you != null) {
                                            bundle.putString("display_name", you)
                                        }
                                    } else {
                                        bundle.putString(
                                            "display_name",
                                            TextFormatter.getInstance().format(message.displayName).toString()
                                        )
                                    }

                                    // The file name extra is only added when the attachment has
                                    // one, so the viewer can find it missing.
                                    if(message.attachment?.fileName!=null) {
                                        bundle.putString(
                                            "file_name",
                                            message.attachment?.fileName
                                        )
                                    }
                                    // The fragment is marked paused, and the clipped preview view
                                    // is kept on it before the viewer starts.
                                    chatFragment.paused = true
                                    val rect = Rect()
                                    // Only the on-screen part of the thumbnail is kept as its clip
                                    // and sent as "clip_rect", so the transition starts from what
                                    // the user could see.
                                    previewView.getLocalVisibleRect(rect)
                                    previewView.setClipBounds(rect)
                                    chatFragment.previewImageView = previewView

                                    val activity = chatFragment.activity
                                    if(activity != null) {
                                        val intent = Intent(chatFragment.activity, MobilistenImageViewerActivity::class.java)
                                        intent.putExtras(bundle)
                                        intent.putExtra("clip_rect", rect)
                                        // The shared-element name "chatImageTransition" must match
                                        // the one used in the viewer, or the transition does not
                                        // animate.
                                        activity.startActivity(
                                            intent,
                                            ActivityOptions.makeSceneTransitionAnimation(
                                                chatFragment.activity,
                                                previewView,
                                                "chatImageTransition"
                                            ).toBundle()
                                        )
                                    }
                                } catch (e: Exception) {
                                    // Any failure while building or launching the viewer is only
                                    // logged, so the tap has no visible effect.
                                    LiveChatUtil.log(e)
                                }
                            }
                        }
                        else
                        {
                            // Attachments that are not images are opened straight from the stored
                            // file by the fragment.
                            val localFilePath = holder.message?.extras?.localFilePath
                            if(localFilePath!=null && fragment != null) {
                                (fragment as ChatFragment).openFile(
                                    File(
                                        localFilePath
                                    )
                                )
                            }
                        }
                        // Returning here keeps an attachment that is already stored from being
                        // queued again.
                        return
                    }
                }
                // The pending-URL check keeps repeated taps from queuing the same message's
                // download twice.
                if(holder.message != null && !UrlRequestQueue.getInstance().pendingUrls.contains(holder.message?.id)) {
                    val attachments = MessageViewHolder.buildAttachmentUrl(
                        holder.chat,
                        holder.message!!.attachment
                    )
                    // The request carries the chat id, message id, built URL, a storage file name
                    // (with the message id as fallback) and the attachment size, which becomes 0
                    // when unknown.
                    UrlRequestQueue.getInstance().enqueueRequest(
                        holder.message?.chatId,
                        holder.message?.id, attachments,
                        ImageStorage.getFileName(
                            holder.message!!.attachment?.fileName,
                            StringUtils.orEmpty(holder.message?.id)
                        ),
                        StringUtils.orZero(holder.message?.attachment?.size)
                    )

                    // While the download runs, the action icon becomes a cancel icon with 4dp
                    // padding on every side.
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.salesiq_vector_cancel_light)
                    }
                    val padding = DimensionUtils.dpToPx(4)
                    if (imageView != null) {
                        imageView.setPadding(padding, padding, padding, padding)
                    }
                    // Runs only after the request is queued, so the holder is notified once for
                    // each download that is actually started.
                    holder.onDownloadStarted(holder.chat, holder.message!!)
                }
                return
            }
            else -> {
                // Every other mode requires both chat and message to be set; the non-null
                // assertions throw otherwise.
                val baseContext = holder.chat!!
                val valid_mode = holder.message!!
                val imageView = holder.actionIconView
                val newProviderBuilder = AttachmentActionCallback(holder)
                holder.onAttachmentAction(baseContext, valid_mode, imageView, fragment, newProviderBuilder)
            }
        }
    }
}

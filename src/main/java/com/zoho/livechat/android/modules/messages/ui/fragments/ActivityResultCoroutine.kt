/*
 * Handles an activity result for a captured file, doing nothing unless the result is OK and
 * UploadRegistry holds a captured file URI. It notifies the content resolver about that URI,
 * resolves a File on the IO dispatcher and starts a media scan of its path. It then measures the
 * file, again on IO, and checks the size against a limit. Files under the limit either go to a
 * chat-state action (no chat, status 7 or status 6) or are uploaded. Larger files are deleted and
 * a toast is shown.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity
import android.media.MediaScannerConnection
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MediaScannerListener1
import unnamed.MimeTypeResolver
import unnamed.TimeUtils
import unnamed.UploadRegistry

class ActivityResultCoroutine(
    private val activityResult: ActivityResult?,
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = activityResult

        // Both a non-null OK result and a registered URI are needed; otherwise the method returns
        // before any notify or scan.
        val isOK = result != null && result.resultCode == Activity.RESULT_OK
        if (!isOK || UploadRegistry.capturedFileUri == null) return

        val activity = fragment.getActivity()
        if (activity != null) {
            activity.getContentResolver()?.notifyChange(UploadRegistry.capturedFileUri, null)
        }

        // The resolved file may be null, and that null flows into the scan path array and into
        // filename.
        val imageFile: File? = withContext(Dispatchers.IO, FileFromUriCoroutine())

        MediaScannerConnection.scanFile(
            fragment.getContext(), arrayOf(imageFile?.absolutePath), null, MediaScannerListener1(1)
        )

        try {
            val contentType = MimeTypeResolver.getMimeType(UploadRegistry.capturedFileUri)

            // The time and name are captured once, so the size step and the upload get identical
            // values.
            val referenceTime = TimeUtils.getCurrentTime()
            val filename = imageFile?.name

            // Both holders are handed to ImageSizeCoroutine and read after it returns. LongRef
            // starts at 0, so if the size is never set, the check passes as 0 < 51200000.
            val sizeHolder = Ref.LongRef()
            val fileHolder = Ref.ObjectRef<File?>()

            run {
                withContext(
                    Dispatchers.IO,
                    ImageSizeCoroutine(fileHolder, imageFile, filename, referenceTime, sizeHolder)
                )

                // Check file size against the upload limit
                if (sizeHolder.element < 51200000L) {
                    val currentChat = fragment.chat

                    // run is inline, so each return here leaves invoke itself and skips the upload
                    // below.
                    if (currentChat == null) {
                        var messageResId = R.string.livechat_messages_sharefile_ques
                        val messageText = fragment.getString(messageResId)

                        fragment.handleNewChatRequest(messageResId, messageText)
                        fragment.updateQueueBanner()
                        fragment.updateInputState()
                        return
                    }

                    else if (currentChat.getStatus() == 7) {
                        var messageResId = R.string.livechat_messages_sharefile_ques
                        val messageText = fragment.getString(messageResId)

                        fragment.sendMessage(messageResId, messageText)
                        fragment.updateQueueBanner()
                        fragment.updateInputState()
                        return
                    }

                    else if (fragment.chat != null) {
                        // Only status 6 is diverted here; an existing chat with any other status
                        // falls through to the upload.
                        if (fragment.chat?.getStatus() == 6) {
                            var messageResId = R.string.livechat_messages_sharefile_ques
                            val messageText = fragment.getString(messageResId)

                            fragment.sendQuestionMessage(messageResId, messageText)
                            fragment.updateQueueBanner()
                            fragment.updateInputState()
                            return
                        }
                    }

                    fragment.updateInputState()
                    // The upload uses the file from the holder, not imageFile directly.
                    fragment.uploadFile(
                        file = fileHolder.element,
                        mimeType = contentType,
                        fileSize = sizeHolder.element,
                        fileName = filename,
                        messageTime = referenceTime
                    )

                } else {
                    // File too large: delete and notify user
                    fileHolder.element?.delete()
                    val messageResId = R.string.mobilisten_file_upload_size_limit_exceeded
                    // The application may be null if the manager is unavailable.
                    val appContext = ZohoLiveChat.getApplicationManager()?.getApplication()

                    val toastMessage = Toast.makeText(appContext, messageResId, Toast.LENGTH_SHORT)
                    toastMessage.show()
                }
            }
        } catch (ex: Exception) {
            // Failures from the MIME lookup onward are logged and not rethrown; the notify and
            // scan steps sit outside this try.
            LiveChatUtil.log(ex)
        }
    }
}

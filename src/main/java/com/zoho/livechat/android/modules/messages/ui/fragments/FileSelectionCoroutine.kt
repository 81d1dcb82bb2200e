/*
 * Handles a file picker result by reading the chosen uri, checking its size against a byte limit
 * and passing it on. Accepted files go to FileUploadCoroutine and oversized ones to
 * LargeFileCoroutine, each run on the main dispatcher.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.net.Uri
import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.InputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ImageStorage
import unnamed.getMimeType
import unnamed.toNonNull

class FileSelectionCoroutine(private val result: ActivityResult?, private val fragment: ChatFragment) {

    suspend operator fun invoke() {
        val uri: Uri? = result?.data?.data
        val mimetype = uri.getMimeType()
        val fileName: String = ImageStorage.getFileNameFromUri(uri)
        try {
            val documentSize: Long? = if (uri != null) fragment.getDocumentSize(uri) else null
            // Files of this size in bytes or larger are rejected
            if(documentSize.toNonNull() < 51200000L) {
                // The stream is opened only for accepted files and goes to the upload step.
                val stream: InputStream? = fragment.openInputStream(uri)
                withContext(Dispatchers.Main) {
                    FileUploadCoroutine(fragment, fileName, mimetype, stream, uri)()
                }

            } else {
                withContext(Dispatchers.Main) {
                    LargeFileCoroutine(fragment)()
                }

            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. Any other error is only
            // logged, so neither an upload nor a dialog follows.
            throw e
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }
}

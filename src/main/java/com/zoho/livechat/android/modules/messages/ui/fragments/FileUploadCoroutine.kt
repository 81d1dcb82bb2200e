/*
 * Starts the preview of a chosen file by measuring its size, converting it with toKB, and
 * launching ImagePreviewLambda.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import java.io.InputStream
import kotlinx.coroutines.launch
import unnamed.ImagePreviewLambda
import unnamed.toKB

class FileUploadCoroutine(private val fragment: ChatFragment, private val fileName: String?, private val mimetype: String?, private val stream: InputStream?, private val selectedImage: Uri?) {

    operator fun invoke() {
        // With no uri the size passed to toKB is null.
        val size = (if (selectedImage != null) fragment.getDocumentSize(selectedImage) else null).toKB()
        // The job runs in the fragment's lifecycleScope, so it is cancelled once that lifecycle is
        // destroyed.
        fragment.lifecycleScope.launch {
            ImagePreviewLambda(fragment, mimetype, stream = stream, fileName, size)()
        }
    }
}

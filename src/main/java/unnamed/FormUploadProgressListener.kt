package unnamed

import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack

/**
 * Hands a form file upload's progress to the forms library's onUploadProgress (may be null).
 */
class FormUploadProgressListener(private val onUploadProgress: ((Long) -> Unit)?) : UploadProgressCallBack {
    override fun uploadProgress(total: Int) {
        onUploadProgress?.invoke(total.toLong())
    }
}

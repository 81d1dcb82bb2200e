package unnamed

import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.util.ImageUploadProgressHandler

/** Hands a push image upload's progress to the listener the upload handler keeps for uuid. */
class ImageUploadProgress(
    private val handler: ImageUploadProgressHandler,
    private val uuid: String,
    private val fileSize: Long
) : UploadProgressCallBack {
    override fun uploadProgress(total: Int) {
        handler.uploadProgress(total.toLong(), uuid, fileSize)
    }
}

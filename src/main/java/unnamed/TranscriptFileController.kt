/*
 * Decides and drives the upload or download state of one transcript message's file. resolveState
 * must run first, because it stores the message and its cache name and derives a TransferState.
 * performAction then reads that state to cancel or start a download, cancel an upload, or resend
 * the message. Running downloads are tracked by cache name in the shared
 * FileDownloadThread.activeDownloads collection, so every controller for the same file sees the
 * same download.
 */
package unnamed

import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil

class TranscriptFileController(
    val cancelUpload: (String) -> Unit,
    val resendMessage: (TranscriptMessage.Message) -> Unit,
    val getUploadJobs: () -> MutableMap<String, *>,
    val onDownloadCancel: (Long) -> Unit,
    val getDownloadLimit: () -> Number,
    val verifySize: Boolean
) {
    var message: TranscriptMessage.Message? = null
    var fileCacheName: String? = null
    var state: TransferState = TransferState.Idle

    fun resolveState(msg: TranscriptMessage.Message): TransferState {
        message = msg
        fileCacheName = MessagesUtil.getFileCacheName(msg.clientMessageId, msg.uid, msg.time)
        val fileData = msg.fileData
        // The checks run in this order: no file data gives Idle, an active download wins over any
        // status, then failed or retrying, then uploading, then not yet sent, and last a sent file
        // that is missing or mismatched locally. Example: status Success, verifySize true,
        // recorded size "2048" and local file length 1024 gives DownloadPending.
        val ns = if (fileData == null) TransferState.Idle
        else if (FileDownloadThread.activeDownloads.contains(fileCacheName)) TransferState.Downloading
        else if (msg.status == MessageStatus.Failure || msg.status == MessageStatus.Retry) TransferState.UploadFailed
        else if (msg.status == MessageStatus.StatusUploading) TransferState.Uploading
        else if (msg.status != MessageStatus.Success && msg.status != MessageStatus.StatusRead) {
            // For an unsent message, a server id or a missing local file means the file must be
            // fetched; otherwise the local file is waiting to upload.
            if (!fileData.id.isNullOrEmpty() || fileData.file == null) TransferState.DownloadPending
            else TransferState.UploadPending
        }
        else if (fileData.file == null || (verifySize && fileData.size != fileData.file!!.length().toString()))
            TransferState.DownloadPending
        else TransferState.Idle
        state = ns
        return ns
    }

    fun performAction(): TransferResult {
        val msg = message ?: return TransferResult.None
        // True when the file data or its id is null or empty, so the two download branches run
        // only for files that have a server id.
        val isDownloaded = msg.fileData?.id.isNullOrEmpty()
        return when {
            state == TransferState.Downloading && !isDownloaded -> {
                FileDownloadThread.activeDownloads.remove(fileCacheName)
                FileDownloadThread.deleteFileWithExtension(fileCacheName, msg.fileData?.name)
                onDownloadCancel(msg.id.toLong())
                state = TransferState.DownloadPending
                TransferResult.DownloadCancelled
            }
            state != TransferState.Downloading && !isDownloaded -> {
                val fileData = msg.fileData ?: return TransferResult.None
                val timeInMs = msg.time ?: return TransferResult.None
                val downloadId = fileCacheName ?: return TransferResult.None

                // A download already listed under this cache name is not started again, but the
                // state still becomes Downloading.
                if (!FileDownloadThread.activeDownloads.contains(downloadId)) {
                    FileDownloadThread.activeDownloads.add(downloadId)
                    // Images other than gif are passed to the thread as cache downloads.
                    val isDownloadToCache = fileData.fileType == "image" && fileData.fileExtension != "gif"
                    val downloadThread = FileDownloadThread(
                        downloadId, fileData.url, fileData.size, getDownloadLimit().toInt(),
                        isDownloadToCache, fileData.name, msg.chatId, timeInMs, msg.clientMessageId
                    )
                    downloadThread.name = fileData.name
                    downloadThread.start()
                }
                state = TransferState.Downloading
                TransferResult.DownloadStarted
            }
            state == TransferState.Uploading -> {
                val cid = msg.clientMessageId
                if (cid != null && msg.time != null) {
                    cancelUpload(cid)
                    state = TransferState.UploadFailed
                    TransferResult.UploadCancelled
                } else TransferResult.None
            }
            else -> {
                // Resends only when there is no server id, the local file exists and, with
                // verifySize, its length matches the recorded size, and no upload job is keyed by
                // the client message id.
                val fileData = msg.fileData ?: return TransferResult.None
                if (!fileData.id.isNullOrEmpty()) return TransferResult.None
                if (fileData.file == null
                    || (verifySize && fileData.size != fileData.file!!.length().toString())
                ) return TransferResult.None
                if (getUploadJobs().containsKey(msg.clientMessageId)) return TransferResult.None
                resendMessage(msg)
                state = TransferState.Uploading
                TransferResult.UploadStarted
            }
        }
    }

    companion object
}

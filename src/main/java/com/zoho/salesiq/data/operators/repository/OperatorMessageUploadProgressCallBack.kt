/*
 * Passes upload progress for one operator-chat message on to MessagesUtil's progress tracker.
 */
package com.zoho.salesiq.data.operators.repository

import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil

class OperatorMessageUploadProgressCallBack(
    private val time: Long,
    private val chatId: String
) : UploadProgressCallBack {
    override fun uploadProgress(total: Int) {
        // Scales the total by 0.32 and truncates it, so 50 becomes 16; time serves as both the id
        // string and the timestamp.
        MessagesUtil.updateDownloadProgress((total * 0.32).toInt(), chatId,time.toString(),time, true)
    }
}

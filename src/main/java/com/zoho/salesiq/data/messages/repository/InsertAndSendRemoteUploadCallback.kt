/*
 * Forwards upload progress for one transcript message to the shared progress updater and marks
 * retry as available.
 */
package com.zoho.salesiq.data.messages.repository

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil

internal class InsertAndSendRemoteUploadCallback(
    private val message: TranscriptMessage.Message,
) : UploadProgressCallBack {
    override fun uploadProgress(total: Int) {
        // Progress is scaled by 0.32 and truncated, so a total of 50 reports 16. The message's
        // chat, client id and time pick the entry to update.
        MessagesUtil.updateDownloadProgress(
            progress = ((total * 0.32).toInt()),
            chatId = message.chatId,
            clientMessageId = message.clientMessageId,
            time = message.time,
            retryAvailable = true,
        )
    }
}

/*
 * Relays upload progress for one transcript message to the shared progress updater, with retry
 * marked unavailable.
 */
package com.zoho.salesiq.data.messages.repository

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil

internal class InsertAndSendUploadCallback(
    private val message: TranscriptMessage.Message,
) : UploadProgressCallBack {
    override fun uploadProgress(total: Int) {
        // Truncating the scaled value means a total of 10 reports 3. The message's chat, client id
        // and time select the entry that is updated.
        MessagesUtil.updateDownloadProgress(
            progress = ((total * 0.32).toInt()),
            chatId = message.chatId,
            clientMessageId = message.clientMessageId,
            time = message.time,
            retryAvailable = false,
        )
    }
}

/*
 * Reports upload progress for a message identified by chat id, client message id and time, leaving
 * retry at the updater's default.
 */
package com.zoho.salesiq.data.messages.repository

import com.zoho.salesiq.presentation.messages.utils.MessagesUtil

internal class SendMessageUploadCallback(
    private val chatId: String,
    private val clientMessageId: String,
    private val time: Long,
) : UploadProgressCallBack {
    /**
     * All three identifiers are captured at construction and stay fixed for every progress call.
     */
    override fun uploadProgress(total: Int) {
        // Truncated scaling, so total 100 gives 32 and total 1 gives 0.
        MessagesUtil.updateDownloadProgress(
            progress = ((total * 0.32).toInt()),
            chatId = chatId,
            clientMessageId = clientMessageId,
            time = time,
        )
    }
}

package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import unnamed.bytesToMegabytes

fun getFileDataFromTemplate(
    data: MessageResponse.TemplateData,
    fileType: String,
): TranscriptMessage.Message.FileData {
    return TranscriptMessage.Message.FileData(
        id = data.file?.attachmentId,
        fileId = data.file?.id,
        name = data.file?.name,
        fileSize = data.file?.size,
        type = data.file?.type?.substringBefore(";"),
        url = data.file?.url,
        extension =
            data.file?.url?.substringAfterLast('.', "")?.lowercase()?.ifEmpty {
                data.file?.type?.substringAfter("/")?.substringBefore(";")
            },
        size = bytesToMegabytes(data.file?.size?.toLong() ?: 0),
        messageType = fileType,
        originalType = data.file?.type?.substringBefore(";"),
    )
}

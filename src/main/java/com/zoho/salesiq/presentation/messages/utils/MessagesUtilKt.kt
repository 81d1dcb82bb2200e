/*
 * Maps a template's file into a transcript FileData, cutting any ';' parameters from the MIME type
 * and converting the byte size to megabytes, with a missing size counted as 0.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import unnamed.TranscriptMessageUtils.bytesToMegabytes

fun getFileDataFromTemplate(
    data: MessageResponse.TemplateData,
    fileType: String,
): TranscriptMessage.Message.FileData {
    return TranscriptMessage.Message.FileData(
        attachmentId = data.file?.attachmentId,
        id = data.file?.id,
        name = data.file?.name,
        size = data.file?.size,
        type = data.file?.type?.substringBefore(";"),
        url = data.file?.url,
        fileExtension =
            data.file?.url?.substringAfterLast('.', "")?.lowercase()?.ifEmpty {
                // Reached when the URL yields an empty extension, e.g. type application/pdf;x=1
                // gives pdf; a null URL leaves the extension null.
                data.file?.type?.substringAfter("/")?.substringBefore(";")
            },
        fileSize = bytesToMegabytes(data.file?.size?.toLong() ?: 0),
        fileType = fileType,
        mimeType = data.file?.type?.substringBefore(";"),
    )
}

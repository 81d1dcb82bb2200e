/*
 * Mirrors the ChatAdapterListener callbacks, but rows are identified by their
 * TranscriptMessage.Message instead of a position, and the file callback takes a file extension
 * where the adapter version takes a MIME type.
 */
package com.zoho.salesiq.interfaces

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.viewholder.MaskedMessageListener

interface ChatTranscriptListener {

    fun onMessageClick(messageObject: TranscriptMessage.Message)

    fun onMessageLongClick(messageObject: TranscriptMessage.Message)

    fun onImageMessageClick(id: String?, time: Long, senderName: String?)

    fun onFileMessageClick(fileName: String?, fileExt: String)

    fun onVisitorImageClicked()

    fun onDeletedClick(chatMessage: TranscriptMessage.Message)

    fun onEditedClick(chatMessage: TranscriptMessage.Message)

    fun getMaskedMessage(
        message: TranscriptMessage.Message,
        maskedMessageListener: MaskedMessageListener,
    )
}

/*
 * Callbacks a chat list raises for taps and long-presses on its rows, identified by adapter
 * position, plus image, file, visitor-image, deleted, edited and masked-message requests.
 */
package com.zoho.salesiq.interfaces

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.viewholder.MaskedMessageListener

interface ChatAdapterListener {

    fun onMessageClick(position: Int)

    fun onMessageLongClick(position: Int)

    fun onImageMessageClick(id: String?, time: Long, sendername: String?)

    fun onFileMessageClick(fileName: String?, mimeType: String)

    fun onVisitorImageClicked()

    fun onDeletedClick(position: Int)

    fun onEditedTextClick(position: Int)

    /**
     * Returns nothing, so any masked content reaches the caller only through the given
     * maskedMessageListener.
     */
    fun getMaskedMessage(
        message: TranscriptMessage.Message,
        maskedMessageListener: MaskedMessageListener,
    )
}

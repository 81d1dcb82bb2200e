/*
 * Callback that is handed a transcript message, which may be null.
 */
package com.zoho.salesiq.viewholder

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

interface MaskedMessageListener {
    fun onMessageReceived(message: TranscriptMessage.Message?)
}

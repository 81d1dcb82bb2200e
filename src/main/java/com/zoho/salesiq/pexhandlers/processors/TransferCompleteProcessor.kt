/*
 * Forwards a transfer-complete message straight to the conversations helper, with no checks of its
 * own.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import java.util.Hashtable
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper

/**
 * Handles a completed conversation transfer by passing the message to [ConversationsJavaHelper].
 */
class TransferCompleteProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        // The cast fails only if raw is not a Hashtable; its key and value types are not checked.
        @Suppress("UNCHECKED_CAST")
        conversationsJavaHelper.handleTransferComplete(envelope.raw as Hashtable<Any, Any>)
    }
}

package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor

import java.util.Hashtable

import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper

/**
 * Handles direct-call messages routed to the current operator by updating the conversation
 * and passing the message on to the call library helper.
 */
class DirectCallProcessor(
    private val avLibraryUtil: CallNotificationHandler,
    private val conversationsJavaHelper: ConversationsJavaHelper,
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        @Suppress("UNCHECKED_CAST")
        val data = envelope.raw as Hashtable<Any, Any>

        // Messages not routed to this operator are ignored. The conversation is updated before the
        // call helper handles the visitor notification.
        if (CallNotificationHandler.isRoutedToMe(data as Hashtable<String, *>)) {
            conversationsJavaHelper.handleChatUpdate((data as Hashtable<String, Any>))

            avLibraryUtil.handleVisitorNotification(data as Hashtable<String, *>)
        }
    }
}

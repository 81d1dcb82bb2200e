/*
 * Forwards a chat-queue message unchanged to handleChatEvent, casting the raw table to String
 * keys. No field is read or checked before it is passed on.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor

import java.util.Hashtable

import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper

/**
 * Passes chat queue messages on to the conversations helper.
 */
class ChatQueueProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        @Suppress("UNCHECKED_CAST")
        val data = envelope.raw as Hashtable<Any, Any>
        // The casts are unchecked, so keys that are not strings are not rejected here.
        conversationsJavaHelper.handleChatEvent((data as Hashtable<String, Any>))
    }
}

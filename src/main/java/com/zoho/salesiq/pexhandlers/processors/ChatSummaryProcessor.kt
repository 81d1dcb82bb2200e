/*
 * Parses a thread summary payload and stores either the summary text with a Success state, or an
 * error message with an error state, through updateThreadSummary. Nothing is stored when the
 * conversation id or thread id is missing or not a string, or when there is no summary and no
 * error.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.domain.conversations.entities.SummaryState
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor

import java.util.Hashtable

import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper

/**
 * Handles chat thread summary payloads.
 */
class ChatSummaryProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        @Suppress("UNCHECKED_CAST")
        val data = envelope.raw as Hashtable<Any, Any>

        // Only a String conversation_id is parsed; any other type yields 0, which stops
        // processing.
        val chid = if (data["conversation_id"] is String)
            (data["conversation_id"] as String).toLong()
        else 
            0L

        val summary = if (data["summary"] is String)
            AppUtils.unescapeHtml(data["summary"] as String)
        else 
            null

        val thid = if (data["thread_id"] is String)
            data["thread_id"] as String
        else 
            null

        if (chid == 0L || thid == null) {
            return
        }
        // A missing or empty summary takes the error path; without a non-null "error" value,
        // nothing is written.
        if (summary == null || summary.isEmpty()) {
            if (data.containsKey("error")) {
                val errorObj = data["error"]

                if (errorObj != null) {

                    var errorMessage = ""
                    // These defaults stay in place when the error is not a table or lacks typed
                    // fields, giving an empty message and OtherError.
                    var errorCode  = 0
                    if (errorObj is Hashtable<*, *>) {
                        if (errorObj.containsKey("message") && errorObj["message"] is String)
                            errorMessage = errorObj["message"] as String
                        if (errorObj.containsKey("code") && errorObj["code"] is Int)
                            errorCode = errorObj["code"] as Int
                    }

                    // Code 1023 maps to ThresholdError and 25004 to GPTError; any other code,
                    // including the default 0, maps to OtherError.
                    val state = when(errorCode) {
                        1023 -> SummaryState.ThresholdError
                        25004 -> SummaryState.GPTError
                        else -> SummaryState.OtherError
                    }

                    conversationsJavaHelper.updateThreadSummary(chid, thid, errorMessage, state)
                }
            }
        } else {
            conversationsJavaHelper.updateThreadSummary(chid, thid, summary, SummaryState.Success)
        }
    }
}

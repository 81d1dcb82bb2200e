/*
 * Reports whether a call recording is in progress for one message, using the "msguid" entry of a
 * raw hashtable. The payload is RecordingData serialized to JSON, with "rtcp" or "not_rtcp" chosen
 * by whether an RTCP config exists.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import java.util.Hashtable
import unnamed.AppUtils

internal class RecordingProgressedAction(
    private val message: Hashtable<Any, Any>?,
    private val isRecordingInProgress: Boolean
) {
    suspend fun run() {
        val message = message ?: return
        // A missing table, a missing key or a null value ends the work silently.
        if (!message.containsKey("msguid") || message["msguid"] == null) return

        val messageId = message["msguid"] as String? ?: return
        val messageRecordingStatus = MessagesUtil.messagesUtil.messageRecordingStatus
        val messageStatePayload = MessagesUtil.messagesUtil.gson.toJson(
            TranscriptMessage.Message.RecordingData(
                if (AppUtils.getRtcpConfig() != null) "rtcp" else "not_rtcp",
                isRecordingInProgress
            )
        )
        // The message id is stored with each "%" swapped for "_", matching the uids written by
        // InsertMessageAction.
        messageRecordingStatus(
            AppUtils.getCurrentPortal(),
            Regex("%").replace(messageId, "_"),
            messageStatePayload
        )
    }
}

/*
 * Inserts a message into a chat of the current portal only when the chat's stored last message
 * time still equals the caller's expected value. It reads that time through
 * MessagesUtil.messagesUtil. It then sends Text messages to MessagesUtil.insertMessage with the
 * plain text, and every other type to MessagesUtil.insertMessageObject with the message string.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import unnamed.AppUtils

suspend fun checkLastMessageTimeAndInsertMessage(
    chatId: String?,
    lastMessageTime: Long?,
    messageType: MessageType?,
    text: String,
    displayName: String,
    sender: String,
    time: Long?,
    clientMessageId: String?,
    messageStatus: MessageStatus?,
    meta: String?,
    messageUid: String?,
    translatedMessage: String?,
    isEdited: Boolean?,
    editedTime: Long?,
    deletedTime: Long?,
    replyMessage: String?,
    message: String
) {
    val messagesUtil = MessagesUtil.messagesUtil
    // The check compares getOrNull with plain equality, so a null lastMessageTime also matches
    // whenever getOrNull yields null.
    val result = messagesUtil.getLastMessageTime(
        AppUtils.getCurrentPortal(),
        chatId
    )

    // Inserts only while the chat's stored last message time still equals lastMessageTime
    if (result.getOrNull() == lastMessageTime) {
        // A null messageType inserts nothing, even when the times match.
        messageType?.let {
            if (it == MessageType.Text) {
                // Text messages pass text, and the message argument goes unused on this branch.
                MessagesUtil.insertMessage(
                    text,
                    chatId,
                    displayName,
                    sender,
                    time,
                    it,
                    clientMessageId,
                    messageStatus,
                    meta,
                    messageUid,
                    translatedMessage,
                    isEdited,
                    editedTime,
                    deletedTime,
                    replyMessage
                )
            } else {
                // Every non-text type passes message instead, and text goes unused here.
                MessagesUtil.insertMessageObject(
                    message,
                    chatId,
                    displayName,
                    sender,
                    time,
                    it,
                    clientMessageId,
                    messageStatus,
                    meta,
                    messageUid,
                    translatedMessage,
                    isEdited,
                    editedTime,
                    deletedTime,
                    replyMessage
                )
            }
        }
    }
}

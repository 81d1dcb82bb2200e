/*
 * Joins the given log lines into one text, writes it to a file, and sends that file as an app-logs
 * file message through the view model's sendMessage. Any throwable raised along the way is caught
 * and logged, so the caller never sees a failure.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import unnamed.ImageStorage
import unnamed.MessageType
import unnamed.TimeUtil

internal suspend fun chatViewModelSendAppLogsJob(
    logs: ArrayList<String>,
    chatViewModel: ChatViewModel,
    acknowledgementKey: String,
    chatId: String,
    encryptedConversationId: String,
) {
    try {
        chatViewModel.run {
            // The current millisecond time serves as both the message id and part of the stored
            // file name.
            val messageId = TimeUtil.currentTimeMillis()
            val log = StringBuilder()
            logs.forEach { logLine ->
                log.append(logLine)
            }
            // Falls back to a fixed name when the application is unavailable.
            val logFileName = MobilistenInitProvider.application()?.getString(R.string.app_logs_txt_file_name) ?: "app_logs.txt"
            val logFile = chatViewModel.writeStringToFile(log, ImageStorage.getFileName(logFileName, messageId))
            // Sends nothing when the logs are empty, or when the file was not written or is empty.
            if (log.isNotEmpty() && logFile != null && logFile.length() > 0) {
                val logFileSize = logFile.length()
                sendMessage.send(
                    referenceId = acknowledgementKey,
                    chatId = chatId,
                    currentUserId = encryptedConversationId,
                    messageId = messageId.toString(),
                    kind = Message.Kind.File,
                    attachment = Message.Attachment(
                        filename = logFileName,
                        size = logFileSize,
                        contentType = "text/plain",
                        previewUrl = "text/plain"
                    ),
                    extras = Message.Extras(
                        fileLocalPath = logFile.absolutePath,
                        filename = logFile.name,
                        size = logFileSize,
                        messageType = MessageType.AppLogs
                    ),
                    files = listOf(logFile)
                )
            }
            return
        }
    } catch (e: kotlin.Throwable) {
        LiveChatUtil.log(e)
    }
}

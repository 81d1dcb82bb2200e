package com.zoho.livechat.android.modules.messages.ui

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateFeedbackMessageUseCase
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.livechat.android.modules.common.DataModule
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.ChatFeedbackTask
import unnamed.RatingFeedback

/**
 * Message helpers of the chat screens.
 */
object MessagesUtil {

    /**
     * Messages kept under a temporary chat id (before the server gave the chat its ids) move to
     * the chat's ids; done on the library's scope.
     */
    @JvmStatic
    fun updateChatIds(previousChatId: String, chatId: String?, rChatId: String?) {
        MobilistenCoroutine.applicationScope.launch {
            val messagesDao = DataModule.getDatabase().getMessagesDao()
            rChatId?.let { messagesDao.updateWmsChatId(previousChatId, it) }
            chatId?.let { messagesDao.updateChatId(previousChatId, it) }
        }
    }

    /**
     * A message's extras as stored (null clears them), before it returns: a download's writes
     * land in the order it makes them.
     */
    @JvmStatic
    fun updateMessageExtras(chatId: String, messageId: String, extras: Message.Extras?) {
        runBlocking {
            DataModule.getDatabase().getMessagesDao().updateExtras(chatId, messageId, DataModule.gson.toJson(extras))
        }
    }

    /**
     * A file transfer's progress in percent (null: the transfer is over).
     */
    @JvmStatic
    fun updateMessageProgress(chatId: String, messageId: String, progress: Int?) {
        MobilistenInitProvider.application()?.let { MessagesRepository.getInstance(it).updateMessageProgress(chatId, messageId, progress) }
    }

    /**
     * The extras of a file kept on the device under that name: where it is, its name and size, and
     * for audio or video its duration (milliseconds, and as "mm:ss"). A failed read is logged and flagged.
     */
    @JvmStatic
    fun getMessageExtras(fileName: String): Message.Extras? {
        val file = ImageUtils.getFileFromDisk(fileName)
        if (!file.exists()) return null
        var duration = 0L
        var durationText: String? = null
        var failed = false
        try {
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.name))
            if (mime != null && (mime.startsWith("video") || mime.startsWith("audio"))) {
                val retriever = MediaMetadataRetriever()
                try {
                retriever.setDataSource(MobilistenInitProvider.application(), Uri.fromFile(file))
                val total = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: -1L
                if (total != -1L) {
                    duration = total
                    val minutes = total / 1000 / 60
                    val seconds = total / 1000 % 60
                    durationText = (if (minutes < 10) "0" else "") + minutes + ":" + (if (seconds < 10) "0" else "") + seconds
                }
                } finally {
                    retriever.release()
                }
            }
        } catch (thr: Throwable) {
            LiveChatUtil.log(thr)
            failed = true
        }
        return Message.Extras(localFilePath = file.absolutePath, localFileName = file.name, localFileSize = file.length(),
            mediaDuration = duration, mediaDurationText = durationText, isMediaMetaDataRetrieverFailed = failed)
    }

    /**
     * The visitor's rating of the chat (1 sad, 2 neutral, 3 happy) and comment: kept on the chat's
     * feedback card (with the time it was given) and on the chat, done on the library's scope;
     * then, on the main thread, the host app's chat listener is told and done runs.
     */
    @JvmStatic
    fun submitFeedback(chat: SalesIQChat, rating: Int, comment: String?, done: Runnable?) {
        MobilistenCoroutine.applicationScope.launch {
            val application = MobilistenInitProvider.application()!!
            val dao = DataModule.getDatabase().getMessagesDao()
            val card = dao.getMessagesList(chat.convID ?: "", chat.chid ?: "")
                .map { it.toDomainEntity(application, DataModule.gson) }
                .firstOrNull { it.messageType == Message.Type.Feedback }
            if (card != null) {
                val attachment = (card.attachment ?: Message.Attachment()).copy(rating = rating, feedbackTime = System.currentTimeMillis())
                UpdateFeedbackMessageUseCase(MessagesRepository.getInstance(application))(card.copy(attachment = attachment, comment = comment))
            }
            chat.rating = rating
            if (!comment.isNullOrEmpty()) {
                chat.feedback = comment
            }
            CursorUtility.syncConversation(chat)
            withContext(Dispatchers.Main) {
                // The host app's chat listener hears the rating and the comment.
                ChatFeedbackTask(RatingFeedback(listOf("sad", "neutral", "happy").getOrNull(rating - 1), comment), chat).run()
                done?.run()
            }
        }
    }

    object InfoMessage {
        /**
         * Whether a stored info message's mode names the given module (InfoMessage.Mode value);
         * the wire form may differ in letter case.
         */
        @JvmStatic
        fun isSameModule(moduleValue: String, mode: String): Boolean = moduleValue.equals(mode, ignoreCase = true)

        /**
         * The line an info message shows: the text the server gave it.
         */
        @JvmStatic
        fun getMessage(context: Context, infoMessage: Message.InfoMessage): String? = LiveChatUtil.unescapeHtml(infoMessage.message)
    }
}

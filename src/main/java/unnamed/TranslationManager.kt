/*
 * Routes chat messages through translation before they are shown, notified, stored or sent. The
 * injected singleton holds the use cases, and the companion functions reach them through the
 * lazily resolved translationUtil. Incoming messages go from handleReceivedMessage to a
 * translation, taken from the payload or fetched remotely, and then on to
 * handleReceivedTranslatedMessage or straight to showMessageNotification. Typing text takes a
 * similar path through handleTypingMessage into insertTypingMessage, and outgoing text goes
 * through translateAndSendMessage. Most work runs in coroutines on the shared application scope,
 * but getDetectedLanguage, getTranslationStatus and isTranslationActive block the calling thread
 * until their use case returns.
 */
package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.util.ChatUtil
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationLanguageUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationStatusUseCase
import com.zoho.salesiq.domain.conversations.usecases.TranslateUsersMessageUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranscriptVisibilityUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationLanguageUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase
import com.zoho.salesiq.domain.messages.usecase.InsertTypingMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageAndTranslatedMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageUseCase
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.EntryPointAccessors
import java.util.Hashtable
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

/**
 * Holds the use cases that the companion functions call. Callers do not receive an instance
 * directly; the companion reaches it through translationUtil, and only the constructor parameters
 * kept as properties are used there.
 */
@Singleton
class TranslationManager @Inject constructor(
    private val getConversationIdForChatId: GetConversationIdForChatIdUseCase,
    private val translateUsersMessage: TranslateUsersMessageUseCase,
    private val updateLanguage: UpdateTranslationLanguageUseCase,
    private val updateStatus: UpdateTranslationStatusUseCase,
    private val getStatus: GetTranslationStatusUseCase,
    private val getLanguage: GetTranslationLanguageUseCase,
    detectLanguage: DetectTranslationLanguageUseCase,
    private val getTranslatedMessage: GetTranslatedMessageUseCase,
    conversationsJavaHelper: ConversationsJavaHelper,
    private val updateTranscriptVisibility: UpdateTranscriptVisibilityUseCase,
    getIntegration: GetIntegrationUseCase,
    private val updateTranslatedMessage: UpdateTranslatedMessageUseCase,
    updateMessageAndTranslatedMessage: UpdateMessageAndTranslatedMessageUseCase,
    private val insertTypingMessage: InsertTypingMessageUseCase,
    private val addMessageJob: AddMessageJobUseCase,
    gson: Gson
) {

    companion object {

        /**
         * Coroutines launched on this scope are not tied to any screen, so the database and
         * network calls started below keep running after the caller returns.
         */
        private val applicationScope: CoroutineScope = SalesIQApplication.applicationScope

        /**
         * The instance is resolved from the Hilt entry point on first access, so the application
         * context must already be available by then.
         */
        private val translationUtilLazy = lazy {
            EntryPointAccessors.fromApplication(
                SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java
            ).translationUtil()
        }

        val translationUtil: TranslationManager
            get() = translationUtilLazy.value

        @JvmStatic
        fun getDetectedLanguage(chatId: String, fromRemote: Boolean = false): String {
            return rxSingle(EmptyCoroutineContext) {
                translationUtil.getLanguage.invoke(AppUtils.getCurrentPortal(), chatId, fromRemote)
                    .getOrNull() ?: ""
            }.blockingGet()
        }

        suspend fun getTranslatedMessage(chatId: String, clientMessageId: String): String? {
            // A failed conversation lookup falls back to 0. The request is still made with that
            // id, using the device user's language as the target.
            val conversationId = translationUtil.getConversationIdForChatId(AppUtils.getCurrentPortal(), chatId).getOrNull() ?: 0L
            val languageCode = AppUtils.getUserLanguage()
            return translationUtil.translateUsersMessage(AppUtils.getCurrentPortal(), conversationId, clientMessageId, languageCode).getOrNull()
        }

        /**
         * Runs the status lookup on the IO dispatcher but blocks the caller until it finishes. It
         * returns null when the lookup fails or no status is stored.
         */
        fun getTranslationStatus(conversationId: Long): Int? {
            return rxSingle(Dispatchers.IO) {
                translationUtil.getStatus.invoke(AppUtils.getCurrentPortal(), conversationId)
            }.blockingGet().getOrNull()
        }

        @JvmStatic
        fun handleReceivedMessage(sender: String?, displayName: String?, time: Long, chatId: String?, messageUID: String?, messageId: String?, message: Hashtable<String, Any>?, meta: Any?, chatType: Int, messageType: MessageType?) {
            if (sender == null || chatId == null || messageUID == null || message == null) {
                return
            }
            val safeDisplayName = displayName ?: ""
            val safeMessageType = messageType ?: MessageType.Text
            // For a file or image, "msg" holds a table rather than a String, so the text starts as
            // "" and is replaced by the caption below when one exists.
            var textMessage = if (message.get("msg") is String) message.get("msg") else ""
            var hasComment = false
            applicationScope.launch(Dispatchers.IO) {
                // Other chat types and deleted messages are notified with the original text, and
                // no translation lookup is made.
                if (chatType != 1 || safeMessageType == MessageType.DeletedText) {
                    showMessageNotification(chatId, sender, safeDisplayName, textMessage.toString(), time, messageUID, safeMessageType)
                    return@launch
                }

                // A file or image message carries its caption as "comment" inside the "msg" table
                if ((safeMessageType == MessageType.File || safeMessageType == MessageType.Image) && message.containsKey("msg")) {
                    val messageHashtable = message.get("msg") as? Hashtable<*, *>
                    if (messageHashtable != null) {
                        if (messageHashtable.containsKey("comment")) {
                            textMessage = messageHashtable["comment"].toString()
                            hasComment = true
                        } else {
                            hasComment = false
                        }
                    }
                }

                // A translation already attached to the incoming payload is preferred, so no
                // network request is made when one is present.
                var translatedMessage = getTranslatedMessage(meta)

                // A file or image without a caption has nothing to translate. It is passed on with
                // a null translation, and the notification text then comes from the image or file
                // branch of showMessageNotification.
                if (translatedMessage == null && (safeMessageType == MessageType.File || safeMessageType == MessageType.Image) && !hasComment) {
                    handleReceivedTranslatedMessage(message, translatedMessage, chatId, safeDisplayName, time, messageUID, messageId, sender, safeMessageType)
                    return@launch
                } else if (translatedMessage == null && getDetectedLanguage(chatId).isEmpty()) {
                    showMessageNotification(chatId, sender, safeDisplayName, textMessage.toString(), time, messageUID, safeMessageType)
                    return@launch
                } else if (translatedMessage == null) {
                    // The message UID is used as the client message id for the remote translation
                    // into the user's language.
                    translatedMessage = getTranslatedMessage(chatId, messageUID)
                }

                // If no translation was found even after the lookup, the message is notified
                // with its original text.
                if (translatedMessage != null) handleReceivedTranslatedMessage(message, translatedMessage, chatId, safeDisplayName, time, messageUID, messageId, sender, safeMessageType)
                else showMessageNotification(chatId, sender, safeDisplayName, textMessage.toString(), time, messageUID, safeMessageType)
            }
        }

        /**
         * Persists the translation against attid, adds it to the incoming table and records the
         * table as the chat's last message. It then shows the notification and sends two local
         * broadcasts. Because apply returns the same table, the caller's hashtable also gains the
         * "translated_message" key.
         */
        private fun handleReceivedTranslatedMessage(hashtable: Hashtable<String, Any>, translatedMessage: String?, chatId: String, senderName: String, time: Long, newMsgUID: String, attid: String?, senderId: String, eventType: MessageType) {
            // The translation is saved only when both the translation and the message id exist.
            // The save runs as a separate coroutine, so the steps below do not wait for it.
            if (translatedMessage != null && attid != null) {
                applicationScope.launch {
                    translationUtil.updateTranslatedMessage.invoke(AppUtils.getCurrentPortal(), chatId, attid, translatedMessage)
                }
            }

            val messageHashtable = hashtable.apply {
                translatedMessage?.let { put("translated_message", it) }
            }

            CursorUtility.insertLastMessageInfo(chatId, HttpDataWraper.getString(messageHashtable), time)
            // translatedMessage may be null here for a captionless file or image. The notification
            // text is replaced for those types anyway.
            showMessageNotification(chatId, senderId, senderName, translatedMessage, time, newMsgUID, eventType)

            // The first broadcast names the chat, the message UID and the sender. The second
            // carries only a module extra.
            val insertMsgIntent = Intent("SALESIQRECEIVER")
            insertMsgIntent.putExtra("module", "113")
            insertMsgIntent.putExtra("operation", "insertmessage")
            insertMsgIntent.putExtra("chid", chatId)
            insertMsgIntent.putExtra("message_uid", newMsgUID)
            insertMsgIntent.putExtra("sender", senderId)
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(insertMsgIntent)
            val intent = Intent("SALESIQRECEIVER")
            intent.putExtra("module", "106")
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
        }

        /**
         * Inserts a typing message only when the portal's revealVisitorReply setting is true,
         * chatId and time are present, and the message is non-empty. Otherwise the call does
         * nothing.
         */
        fun insertTypingMessage(message: String?, chatId: String?, senderId: String?, senderName: String?, time: Long?) {
            val config = AppUtils.getPortalConfigurations()
            val isRTVCSettingEnabled =
                config?.chatWindow?.revealVisitorReply == true

            if(isRTVCSettingEnabled && chatId != null && !message.isNullOrEmpty() && time != null) {
                val job = applicationScope.launch {
                    val sender = TranscriptMessage.Message.Sender(
                        senderId,
                        senderName
                    )
                    translationUtil.insertTypingMessage(
                        AppUtils.getCurrentPortal(),
                        message,
                        chatId,
                        sender,
                        time
                    )
                }

                // The job is registered right after launch, so it may already be running or
                // finished when addTypingJob receives it.
                translationUtil.addMessageJob.addTypingJob(job)
            }
        }

        @JvmStatic
        fun getTranslatedMessage(
            translationData: Any?
        ): String? {
            if(translationData != null && (translationData as Hashtable<*, *>).containsKey("translation_data")) {
                val translationDataHashtable = (translationData["translation_data"] as Hashtable<*, *>?)
                if(translationDataHashtable != null && translationDataHashtable.containsKey("translations")) {
                    val translations = (translationDataHashtable["translations"] as Hashtable<*, *>?)
                    if(translations != null) {
                        val languageCode = AppUtils.getUserLanguage()
                        if(translations.containsKey(languageCode)) {
                            return translations[languageCode].toString()
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun handleTypingMessage(chatId: String, message: String, sender: String, displayName: String) {

            applicationScope.launch(Dispatchers.IO) {
                val conversationId =
                    translationUtil.getConversationIdForChatId(AppUtils.getCurrentPortal(), chatId).getOrNull() ?: 0L

                if (conversationId == 0L) return@launch

                val isTranslationActive =
                    isTranslationActive(chatId, conversationId)

                if (!isTranslationActive) {
                    insertTypingMessage(
                        message,
                        chatId,
                        sender,
                        displayName,
                        System.currentTimeMillis()
                    )
                    return@launch
                }
                val response = translationUtil.getTranslatedMessage.invoke(
                    AppUtils.getCurrentPortal(),
                    conversationId,
                    message
                )
                // If the translation request fails, no typing message is inserted at all.
                if (response.isSuccess) {

                    val translation = (response.getOrNull() as JsonObject?)?.get(
                        AppUtils.getUserLanguage()
                    )?.asString

                    insertTypingMessage(
                        translation ?: message,
                        chatId,
                        sender,
                        displayName,
                        System.currentTimeMillis()
                    )
                }
            }
        }

        @JvmStatic
        fun isTranslationActive(chatId: String, conversationId: Long): Boolean {
            var conversationId = conversationId
            if (conversationId == 0L) {
                conversationId =
                    rxSingle(EmptyCoroutineContext) {
                        translationUtil.getConversationIdForChatId.invoke(
                            AppUtils.getCurrentPortal(),
                            chatId
                        ).getOrNull() ?: RequestState.INACTIVE.ordinal.toLong()
                    }.blockingGet()
            }

            var status: Int? = getTranslationStatus(conversationId)
            // The status write runs in the background, so this call returns true without waiting
            // for ACTIVE to be stored.
            if (status == null && !getDetectedLanguage(chatId).isEmpty()) {
                status = RequestState.ACTIVE.ordinal
                updateTranslationStatus(conversationId, chatId, RequestState.ACTIVE)
            }
            return RequestState.from(status) == RequestState.ACTIVE
        }

        @JvmStatic
        fun showMessageNotification(chatId: String, sender: String, displayName: String, message: String?, time: Long, messageUID: String, messageType: MessageType) {
            val chatType = ChatUtil.getChatType(chatId)
            if (ChatTranscriptFragment.getCurrentCHID() != chatId) {
                val context = SalesIQApplication.getAppContext()
                var notifMessage: String? = message
                when (messageType){
                    MessageType.Image -> {
                        // Messages sent from the portal's own WMS id are labelled with the "you"
                        // string instead of the sender's display name.
                        val props = if (sender == AppUtils.getPortalWmsId()) ResourceUtils.getResourceString(R.string.chat_you) else displayName
                        notifMessage = String.format(context.getString(R.string.visitorchat_lastmsg_image), props)
                    }
                    MessageType.File -> {
                        val props = if (sender == AppUtils.getPortalWmsId()) ResourceUtils.getResourceString(R.string.chat_you) else displayName
                        notifMessage = String.format(context.getString(R.string.visitorchat_lastmsg_file), props)
                    }
                    MessageType.DeletedText -> {
                        notifMessage = context.getString(R.string.chat_message_deleted)
                    }
                    else -> {}
                }

                ChatUtil.updateUnreadStatus(chatId, 1)
                var shouldSendNotification = false
                val isPushSettingEnabled = NotificationSettingsDao.querySetting(4, false)
                val isApplozicEnabled = NotificationSettingsDao.querySetting(9, false)
                val isIntegratedPushEnabled = NotificationSettingsDao.querySetting(10, false)
                // Chat types 1, 2 and 3 are each gated by their own setting (4, 9 and 10). Any
                // other chat type never produces a notification.
                val notifIsEnabled =
                    (chatType == 1 && isPushSettingEnabled != null && isPushSettingEnabled.status)
                            || (chatType == 2 && isApplozicEnabled != null && isApplozicEnabled.status)
                            || (chatType == 3 && isIntegratedPushEnabled != null && isIntegratedPushEnabled.status)
                val notifForSelf =  sender == AppUtils.getPortalWmsId()

                if (notifIsEnabled && !notifForSelf)
                    shouldSendNotification = true

                if (shouldSendNotification) {
                    // Chat types 1 and 2 keep their own value as the push message type, and every
                    // other type is stored as 14.
                    CursorUtility.insertPushMessage(if (chatType == 1) 1 else if (chatType == 2) 2 else 14, chatId, sender, displayName, displayName, notifMessage, time, messageUID)
                    NotificationHelper.showNotification(SalesIQApplication.getAppContext(), chatId, AppUtils.unescapeHtml(displayName), sender, AppUtils.unescapeHtml(notifMessage))
                } else if (CursorUtility.updateOrClearPushMessage(chatId, messageUID.split("_")[0].toLong(), messageUID) == -1) {
                    SalesIQApplication.getAppContext()
                    NotificationHelper.cancelNotification(chatId)
                } else
                    MessagesUtil.readConversationMessages(0, chatId, messageUID)
            }
        }

        @JvmStatic
        fun translateAndSendMessage(
            conversationId: Long,
            chatId: String,
            message: String,
            clientMessageId: String,
            time: Long,
            targetLanguage: String
        ) {
            applicationScope.launch(Dispatchers.IO) {
                val conversationId = if (conversationId != 0L) conversationId
                else translationUtil.getConversationIdForChatId(AppUtils.getCurrentPortal(), chatId).getOrNull() ?: 0L

                // Without a conversation id the message is neither translated nor sent, and it
                // is marked as failed.
                if (conversationId == 0L) {
                    MessagesUtil.updateMessageStatus(
                        chatId,
                        time,
                        clientMessageId,
                        MessageStatus.Failure
                    )
                    return@launch
                }

                val translatedMessage = translationUtil.getTranslatedMessage.invoke(
                    AppUtils.getCurrentPortal(),
                    conversationId,
                    message
                )

                if (translatedMessage.isSuccess) {

                    (translatedMessage.getOrNull() as JsonObject?)?.let {
                        val translation = it.get(targetLanguage)?.asString
                        if (translation == null) {
                            MessagesUtil.updateMessageStatus(
                                chatId,
                                time,
                                clientMessageId,
                                MessageStatus.Failure
                            )
                            return@launch
                        }
                        // The translation is stored before sending, so it is already saved by the
                        // time sendMessage runs.
                        translationUtil.updateTranslatedMessage.invoke(
                            AppUtils.getCurrentPortal(), chatId,
                            clientMessageId,
                            translation!!
                        )

                        MessagesUtil.sendMessage(
                            conversationId,
                            chatId,
                            message,
                            clientMessageId,
                            time,
                            translation,
                            it,
                            targetLanguage
                        )
                    }
                }

                // Only the message status changes on failure; the error is read but not passed on.
                if (translatedMessage.isFailure) {
                    val ex = translatedMessage.errorOrNull()!!
                    MessagesUtil.updateMessageStatus(
                        chatId,
                        time,
                        clientMessageId,
                        MessageStatus.Failure
                    )
                }
            }
        }


        @JvmStatic
        fun updateLanguage(conversationId: Long, languageCode: String) {
            applicationScope.launch(Dispatchers.IO) {
                translationUtil.updateLanguage.invoke(
                    AppUtils.getCurrentPortal(),
                    conversationId,
                    languageCode
                )
            }
        }

        @JvmStatic
        fun updateTranscriptVisibility(conversationId: Long, isShowOriginal: Boolean) {
            applicationScope.launch {
                translationUtil.updateTranscriptVisibility.invoke(
                    AppUtils.getCurrentPortal(),
                    conversationId,
                    isShowOriginal
                )
            }
        }

        @JvmStatic
        fun updateTranslationDetails(conversationId: Long, languageCode: String, isShowOriginal: Boolean, translationStatus: RequestState) {
                applicationScope.launch {

                    translationUtil.updateTranscriptVisibility.invoke(
                        AppUtils.getCurrentPortal(),
                        conversationId,
                        isShowOriginal
                    )
                    translationUtil.updateLanguage.invoke(
                        AppUtils.getCurrentPortal(),
                        conversationId,
                        languageCode
                    )
                    translationUtil.updateStatus.invoke(
                        AppUtils.getCurrentPortal(),
                        conversationId,
                        "",
                        translationStatus.ordinal
                    )
                }
        }

        @JvmStatic
        fun updateTranslationStatus(conversationId: Long, chatId: String, status: RequestState) {

            applicationScope.launch(Dispatchers.IO) {
                translationUtil.updateStatus.invoke(
                    AppUtils.getCurrentPortal(),
                    conversationId,
                    chatId,
                    status.ordinal
                )
            }
        }

    }

}

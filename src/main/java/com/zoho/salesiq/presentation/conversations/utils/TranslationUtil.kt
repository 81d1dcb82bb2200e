/*
 * Connects chat translation to Java callers and also posts notifications for incoming messages. A
 * single TranslationUtil instance is held in the companion and gets its use cases injected through
 * the application's AppComponent when it is built. Companion methods either launch a run* helper
 * on the shared application coroutine scope and return at once, or block the caller through
 * rxSingle/rxMaybe to read values such as translation status and detected language. Incoming
 * translated messages are stored as last-message info, passed to showMessageNotification and
 * announced through local broadcasts. Translation status is stored as an Int code that equals the
 * Status ordinals.
 */
package com.zoho.salesiq.presentation.conversations.utils

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.AppComponent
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
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.ChatUtil
import com.zoho.salesiq.util.NotificationSettingsUtil
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.wms.common.HttpDataWraper

import java.util.Hashtable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle

/**
 * Plain holder for the injected use cases; its init fills the fields, so the application context
 * and its injector must exist before any instance is created.
 */
class TranslationUtil () {
    @Inject
    protected lateinit var gson: Gson

    @Inject
    lateinit var getStatus: GetTranslationStatusUseCase

    @Inject
    lateinit var updateStatus: UpdateTranslationStatusUseCase

    @Inject
    lateinit var updateLanguage: UpdateTranslationLanguageUseCase

    @Inject
    lateinit var getLanguage: GetTranslationLanguageUseCase

    @Inject
    protected lateinit var detectLanguage: DetectTranslationLanguageUseCase

    @Inject
    lateinit var updateTranscriptVisibility: UpdateTranscriptVisibilityUseCase

    @Inject
    lateinit var getConversationIdForChatId: GetConversationIdForChatIdUseCase

    @Inject
    lateinit var updateTranslatedMessage: UpdateTranslatedMessageUseCase

    @Inject
    protected lateinit var updateMessageAndTranslatedMessage: UpdateMessageAndTranslatedMessageUseCase

    @Inject
    protected lateinit var conversationsJavaHelper: ConversationsJavaHelper

    @Inject
    lateinit var getTranslatedMessage: GetTranslatedMessageUseCase

    @Inject
    lateinit var insertTypingMessage: InsertTypingMessageUseCase

    @Inject
    protected lateinit var addMessageJob: AddMessageJobUseCase

    @Inject
    protected lateinit var translateUsersMessage: TranslateUsersMessageUseCase

    @Inject
    protected lateinit var getIntegration: GetIntegrationUseCase

    /**
     * Injection runs during construction, so every lateinit field below is set before the
     * companion reads it through translationUtil; using a field before this would throw
     * UninitializedPropertyAccessException.
     */
    init {
        (SalesIQApplication.getAppContext().applicationInjector() as AppComponent).inject(this)
    }

    /**
     * Declaration order matters: INACTIVE, ACTIVE and WAITING have ordinals 0, 1 and 2, which are
     * the same codes from() reads, so from(s.ordinal) returns s.
     */
    enum class Status {
        INACTIVE,
        ACTIVE,
        WAITING;

        companion object {
            @JvmStatic
            fun from(type: Int?): Status {
                return when (type) {
                    0 -> INACTIVE
                    1 -> ACTIVE
                    2 -> WAITING
                    else -> INACTIVE
                }
            }
        }
    }

    companion object {
        /**
         * Created when the companion is first used, which also triggers injection; all companion
         * methods reach the use cases through this one instance.
         */
        val translationUtil: TranslationUtil = TranslationUtil()
        /**
         * Shared application scope; the fire-and-forget methods below launch here, so their work
         * is not tied to any screen's lifecycle.
         */
        private val appScope: CoroutineScope = SalesIQApplication.applicationScope

        @JvmStatic
        fun updateTranslationStatus(
            conversationId: Long,
            chatId: String,
            status: Status
        ) {
            // Returns before the status is written, so a getTranslationStatus call made right
            // after may still see the old value.
            appScope.launch(Dispatchers.IO) {
                runUpdateTranslationStatus(conversationId, chatId, status)
            }
        }

        @JvmStatic
        fun updateLanguage(
            conversationId: Long,
            languageCode: String
        ) {
            appScope.launch(Dispatchers.IO) {
                runUpdateLanguage(conversationId, languageCode)
            }
        }

        @JvmStatic
        fun isTranslationActive(chatId: String, conversationId: Long): Boolean {
            // A conversationId of 0 means unknown, so the id is resolved from chatId through
            // runIsTranslationActive; any other value is used as given.
            val convId = conversationId.takeIf { it != 0L }
                ?: rxSingle { runIsTranslationActive(chatId) }.blockingGet()
            var status = getTranslationStatus(convId)

            // No stored status yet: a detected language turns translation on
            if (status == null && getDetectedLanguage(chatId).isNotEmpty()) {
                // Sets ACTIVE's ordinal (1) so the return below reports true at once, without
                // waiting for the asynchronous write on the next line to finish.
                status = Status.ACTIVE.ordinal
                updateTranslationStatus(convId, chatId, Status.ACTIVE)
            }

            // Only code 1 counts as active; WAITING (2), INACTIVE, null and unknown codes all
            // return false.
            return Status.from(status) == Status.ACTIVE
        }

        /**
         * Blocks until the IO lookup finishes; a completed Maybe with no value comes out as null,
         * which from() maps to INACTIVE.
         */
        fun getTranslationStatus(conversationId: Long): Int? {
            return rxMaybe(Dispatchers.IO) {
                runGetTranslationStatus(conversationId)
            }.blockingGet().getOrNull()
        }

        @JvmStatic
        fun getDetectedLanguage(chatId: String, fromRemote: Boolean = false): String {
            return rxSingle {
                runGetDetectedLanguage(chatId, fromRemote)
            }.blockingGet()
        }

        @JvmStatic
        fun handleTypingMessage(
            chatId: String,
            message: String,
            sender: String,
            displayName: String
        ) {
            appScope.launch(Dispatchers.IO) {
                runHandleTypingMessage(chatId, message, sender, displayName)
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
            // The argument order changes here: targetLanguage is passed before clientMessageId and
            // time.
            appScope.launch(Dispatchers.IO) {
                runTranslateAndSendMessage(conversationId, chatId, message, targetLanguage, clientMessageId, time)
            }
        }

        internal fun handleReceivedTranslatedMessage(
            messageDetails: Hashtable<String, Any?>,
            translatedMessage: String?,
            chatId: String,
            displayName: String,
            time: Long,
            messageUID: String,
            clientMessageId: String?,
            sender: String,
            messageType: Int
        ) {
            // The stored translation is updated only when there is both a translated text and a
            // client message id to match it with; this launch uses the scope's own dispatcher
            // rather than IO.
            if (translatedMessage != null && clientMessageId != null) {
                appScope.launch {
                    runHandleReceivedTranslatedMessage(chatId, clientMessageId, translatedMessage)
                }
            }

            if (translatedMessage != null) {
                // Must come before the serialization on the next statement so that the stored
                // last-message info carries the translation; this changes the caller's Hashtable.
                messageDetails["translated_message"] = translatedMessage
            }

            CursorUtility.insertLastMessageInfo(
                chatId,
                HttpDataWraper.getString(messageDetails),
                time
            )

            // Notification text is the translated message, which may be null;
            // showMessageNotification passes it on as lastMessage for ordinary message types.
            this.showMessageNotification(
                chatId,
                sender,
                displayName,
                translatedMessage,
                time,
                messageUID,
                messageType
            )

            // The first broadcast names the chat, message and sender for the inserted message; the
            // second carries only a module code and is sent right after.
            val intent = Intent("SALESIQRECEIVER").apply {
                putExtra("module", "113")
                putExtra("operation", "insertmessage")
                putExtra("chid", chatId)
                putExtra("message_uid", messageUID)
                putExtra("sender", sender)
            }
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)

            val refreshIntent = Intent("SALESIQRECEIVER").apply {
                putExtra("module", "106")
            }
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(refreshIntent)
        }

        @JvmStatic
        fun handleReceivedMessage(
            sender: String,
            displayName: String,
            time: Long,
            chatId: String,
            messageUID: String,
            messageId: String?,
            message: Hashtable<String, Any?>,
            meta: Any?,
            chatType: Int,
            messageType: Int
        ) {
            // Any non-String "msg" value, including a missing one, becomes an empty original text.
            val originalMessage = if (message["msg"] is String) {
                message["msg"] as String
            } else ""

            appScope.launch(Dispatchers.IO) {
                runHandleReceivedMessage(
                    chatType,
                    messageType,
                    message,
                    meta,
                    chatId,
                    messageUID,
                    sender,
                    displayName,
                    originalMessage,
                    time,
                    messageId
                )
            }
        }

        /**
         * A failed conversation-id lookup falls back to 0, and the request still goes out with the
         * current portal and the user's locale; a failed translation returns null.
         */
        suspend fun getTranslatedMessage(chatId: String, messageUID: String): String? {
            val conversationId = translationUtil.getConversationIdForChatId
                .invoke(SalesIQUtil.getCurrentPortal(), chatId)
                .getOrNull() ?: 0L

            return translationUtil.translateUsersMessage(SalesIQUtil.getCurrentPortal(), conversationId, messageUID, SalesIQUtil.getUserLocale())
                .getOrNull()
        }

        /**
         * Follows meta["translation_data"]["translations"][user locale] and returns null as soon
         * as any level is missing. A non-null meta must be a Hashtable, or the cast throws
         * ClassCastException.
         */
        @JvmStatic
        fun getTranslatedMessage(meta: Any?): String? {
            if (meta == null) return null
            val map = meta as Hashtable<*, *>
            if (!map.containsKey("translation_data")) return null

            val translationData = map["translation_data"] as Hashtable<*, *>? ?: return null
            if (!translationData.containsKey("translations")) return null

            val translations = translationData["translations"] as Hashtable<*, *>? ?: return null
            val locale = SalesIQUtil.getUserLocale()

            return if (translations.containsKey(locale)) {
                // The value is turned into text with toString, so a non-String translation entry
                // still yields a String.
                translations[locale].toString()
            } else null
        }

        @JvmStatic
        fun showMessageNotification(
            chatId: String,
            sender: String,
            displayName: String,
            message: String?,
            time: Long,
            messageUID: String,
            messageType: Int
        ) {
            // Read before the visibility check; only 1, 2 and 3 can pass the notification test
            // below.
            val chType = ChatUtil.getChatType(chatId)
            var senderName = displayName
            val lastMessage: String?

            if (ChatTranscriptFragment.getCurrentCHID() != chatId) {
                // Types 3 and 4 show a formatted attachment text with the sender's name, replaced
                // by the "you" string when the current user sent it; type 11 shows a fixed text;
                // every other type shows message as given.
                when (messageType) {
                    3 -> {
                        val contentText = SalesIQApplication.getAppContext()
                            .getString(R.string.visitorchat_lastmsg_image)
                        if (sender == SalesIQUtil.getCurrentPortalUserWmsID()) {
                            senderName = SalesIQApplication.getAppContext()
                                .resources.getString(R.string.chat_you)
                        }
                        lastMessage = String.format(contentText, senderName)
                    }
                    4 -> {
                        val contentText = SalesIQApplication.getAppContext()
                            .getString(R.string.visitorchat_lastmsg_file)
                        if (sender == SalesIQUtil.getCurrentPortalUserWmsID()) {
                            senderName = SalesIQApplication.getAppContext()
                                .resources.getString(R.string.chat_you)
                        }
                        lastMessage = String.format(contentText, senderName)
                    }
                    11 -> {
                        lastMessage = SalesIQApplication.getAppContext()
                            .getString(R.string.chat_message_deleted)
                    }
                    else -> lastMessage = message
                }

                // Marks the chat unread before it is decided whether a notification is shown.
                ChatUtil.updateUnreadStatus(chatId, 1)

                val normal = NotificationSettingsUtil.getNotificationSetting(4)
                val origin = NotificationSettingsUtil.getNotificationSetting(9)
                val phone = NotificationSettingsUtil.getNotificationSetting(10)

                // Each chat type is checked against its own setting (1 with 4, 2 with 9, 3 with
                // 10); a missing setting counts as off, and the current user's own messages never
                // raise a notification.
                if ((chType == 1 && normal?.getStatus() == true ||
                    chType == 2 && origin?.getStatus() == true ||
                    chType == 3 && phone?.getStatus() == true) &&
                    sender != SalesIQUtil.getCurrentPortalUserWmsID()) {
                    CursorUtility.insertPushMessage(
                        when (chType) {
                            // Within this branch chType can only be 1, 2 or 3, so type 3 is stored
                            // as push type 14.
                            1 -> 1
                            2 -> 2
                            else -> 14
                        },
                        chatId,
                        sender,
                        displayName,
                        displayName,
                        lastMessage,
                        time,
                        messageUID
                    )
                    NotificationUtil.createMessageNotification(
                        SalesIQApplication.getAppContext(),
                        chatId,
                        SalesIQUtil.unescapeHtml(displayName),
                        sender,
                        SalesIQUtil.unescapeHtml(lastMessage),
                        true,
                        false
                    )
                } else {
                    // Requires a messageUID whose text before the first "_" is a Long, for example
                    // "1700_ab" gives 1700; any other form throws NumberFormatException.
                    val status = CursorUtility.updateOrClearPushMessage(
                        chatId,
                        messageUID.split("_")[0].toLong(),
                        messageUID
                    )
                    // A result of -1 removes the chat's notification; any other result marks the
                    // chat's messages as read up to this messageUID.
                    if (status == -1) {
                        NotificationUtil.clearMessageNotification(
                            SalesIQApplication.getAppContext(),
                            chatId
                        )
                    } else {
                        MessagesUtil.readConversationMessages(0, chatId, messageUID)
                    }
                }
            }
        }

        @JvmStatic
        fun updateTranscriptVisibility(
            conversationId: Long,
            isShowOriginal: Boolean
        ) {
            // Runs on the scope's own dispatcher, not IO, unlike the status and language updates.
            appScope.launch {
                runUpdateTranscriptVisibility(conversationId, isShowOriginal)
            }
        }

        @JvmStatic
        fun updateTranslationDetails(
            conversationId: Long,
            languageCode: String,
            isShowOriginal: Boolean,
            translationStatus: Status
        ) {
            appScope.launch {
                // isShowOriginal is passed before languageCode in the call.
                runUpdateTranslationDetails(conversationId, isShowOriginal, languageCode, translationStatus)
            }
        }

        /**
         * Nullable parameters let callers pass raw values; a null chatId or time, or an empty
         * message, is silently ignored.
         */
        internal fun insertTypingMessage(
            message: String?,
            chatId: String?,
            senderId: String?,
            senderName: String?,
            time: Long?
        ) {
            val portalConfig = SalesIQUtil.getPortalConfiguration()
            val chatWindow = portalConfig?.chatWindow
            // Goes ahead only when the portal's chat window has revealVisitorReply set to true; a
            // missing configuration or a null flag counts as false.
            val connectOnTyping = chatWindow?.let {
                val revealVisitorReply = it.revealVisitorReply
                revealVisitorReply == true
            } ?: false
            if (connectOnTyping && chatId != null && !message.isNullOrEmpty() && time != null) {
                val job = appScope.launch {
                    runInsertTypingMessage(message, chatId, senderId, senderName, time)
                }
                // The launched job is handed to addMessageJob.addTypingJob right after starting,
                // so it is registered while it may still be running.
                translationUtil.addMessageJob.addTypingJob(job)
            }
        }

    }

}

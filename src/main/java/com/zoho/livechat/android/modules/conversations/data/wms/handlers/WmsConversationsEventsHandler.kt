package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zoho.livechat.android.NotificationService
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.vibrate
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.toLongOr
import com.zoho.salesiqembed.ktx.unEscapeHtml
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class WmsConversationsEventsHandler private constructor() {

    /**
     * The scope is read fresh on each use instead of being cached.
     */
    private val appScope: CoroutineScope get() = MobilistenCoroutine.applicationScope

    private val conversationsLocalDataSource: ConversationsLocalDataSource by lazy {
        ConversationsLocalDataSource.getInstance()
    }

    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy {
        // This throws on first access if the application is not yet available; the value is cached
        // afterwards.
        CommonPreferencesLocalDataSource.getInstance(application!!)
    }

    private val messagesLocalDataSource: MessagesLocalDataSource by lazy {
        MessagesLocalDataSource.getInstance()
    }

    private val gson: Gson by lazy {
        GsonBuilder().create()
    }

    private val messagesRepository: MessagesRepository by lazy {
        // The same first-access rule applies here.
        MessagesRepository.getInstance(application!!)
    }

    /**
     * This can be null before the init provider has run, so callers check it or use let.
     */
    internal val application: Application?
        get() = MobilistenInitProvider.application()

    private val contentResolver: ContentResolver?
        get() = MobilistenInitProvider.application()?.contentResolver

    private var reOpenInfoMessage: MessageEntity? = null
    private var botMessageTypingJob: Job? = null

    private var botMessagesTypingJob: Job? = null

    fun onWmsTextMessage(messageTable: Hashtable<String, Any?>) {
        appScope.launch {
            onTextMessage(messageTable)
        }
    }

    // New messages and read receipts are processed one at a time
    private suspend fun onTextMessage(messageTable: Hashtable<String, Any?>) =
        MobilistenCoroutine.MutexLock.newMessageAndReadReceipt.withLock {
            // Errors are logged so the launcher still refreshes and the exception does not escape
            // into the shared application scope.
            try {
                handleTextMessage(messageTable)
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
            LauncherUtil.refreshLauncher()
        }

    private suspend fun handleTextMessage(messageTable: Hashtable<String, Any?>) {
        // If both keys are missing, this becomes the string "null", not a null value.
        val wmsChatId = (messageTable["chid"] ?: messageTable["r_chat_id"]).toString()
        val chatId = LiveChatUtil.getChatid(wmsChatId)
        // Messages for a chat that isn't known locally are dropped without being stored or
        // notified.
        val chat = LiveChatUtil.getChat(chatId) ?: return

        var messageEntity = messageTable.toRoomEntity(wmsChatId, chat = chat)

        val message = application?.let { messageEntity.toDomainEntity(it, gson) }

        val preferences = DeviceConfig.getPreferences()

        var unreadCount: Int? = null
        if (preferences != null) {
            // If the key is absent, "id" is returned, which differs from real message ids. The
            // comparison below ignores case.
            val lastNotificationID = preferences.getString("proactive_received_msgid", "id")

            // This runs before the message is stored at the update step below, because the
            // existence check inside would otherwise always find it and never notify.
            if (canShowInAppNotification(messageEntity, chat)) {

                if (lastNotificationID != null && !lastNotificationID.equals(
                        messageEntity.messageId, true
                    )
                ) {

                    handleInAppMessageNotification(messageEntity, message?.message.unEscapeHtml())

                    if (chat.status != 4 && chat.status != 3) {
                        // A message from the visitor's own WMS id resets unread to 0; any other
                        // sender adds one. Under statuses 4 and 3 the value stays null and the
                        // badge is not bumped.
                        unreadCount = if (messageEntity.sender == commonPreferencesLocalDataSource.getVisitorWmsId()) 0 else chat.unreadCount + 1

                        LiveChatUtil.updateBadgeListener(ZohoLiveChat.Notification.getBadgeCount() + 1)
                    }
                    // The stored id is cleared after a notification, so the next message is
                    // compared against the default "id" again.
                    preferences.edit().let {
                        it.remove("proactive_received_msgid")
                        it.apply()
                    }
                }
            }
        }

        // A pending reopen info message is written in one transaction with this message. It is
        // cleared only on success, so a failed write is retried with the next text message.
        if(!reOpenInfoMessage.isNull()) {
            messagesLocalDataSource.updateMessagesWithTransaction(reOpenInfoMessage!!, messageEntity).let {
                if(it.isSuccess) reOpenInfoMessage = null
            }
        } else {
            messagesLocalDataSource.updateMessage(messageEntity)
        }

        // Any incoming text message resets the queue position and average response time to 0.
        if (chatId != null) conversationsLocalDataSource.updateConversation(
            chatId = chatId,
            chatTime = messageEntity.time.serverTime,
            unreadCount = unreadCount,
            entity = message,
            queuePosition = 0L,
            averageResponseTime = 0L
        )

        sendRefreshBroadCast(chatId, includeChatTimerEnd = true)
    }

    fun onAttachmentMessage(messageTable: Hashtable<String, Any?>) {
        appScope.launch {
            handleAttachmentMessage(messageTable)
        }
    }

    @JvmOverloads
    fun onBotMessages(
        messageTables: List<Hashtable<String, Any?>>,
        wmsChatId: String? = null,
        chatId: String? = null,
        isTrigger: Boolean = false,
        isInvokedFromCancellation: Boolean = false,
        onCompletion: (() -> Unit)? = null
    ) {
        // Only the newest bot batch may keep running; the earlier one is cancelled before the new
        // one starts.
        botMessagesTypingJob?.cancel()
        // This is always zero at this point.
        val unReadCountWhenInvoked = 0
        val job = appScope.launch {
            handleBotMessages(
                messageTables = messageTables,
                isTrigger = isTrigger,
                onCompletion = onCompletion,
                chatId = chatId,
                wmsChatId = wmsChatId,
                unReadCountWhenInvoked = unReadCountWhenInvoked,
                isInvokedFromCancellation = isInvokedFromCancellation
            )
        }
        // Calls made from cancellation are not stored as the typing job and get no completion
        // handler, so they are never cancelled by a later batch and never trigger another
        // completion pass.
        if (!isInvokedFromCancellation) {
            botMessagesTypingJob = job
            // This runs whether the job finished, failed or was cancelled, with cause null only on
            // normal completion. The handler itself cannot suspend, so the follow-up work is
            // launched.
            botMessagesTypingJob?.invokeOnCompletion { cause ->
                appScope.launch {
                    handleBotMessagesCompletion(
                        cause = cause,
                        chatId = chatId,
                        messageTables = messageTables,
                        wmsChatId = wmsChatId,
                        isTrigger = isTrigger,
                        onCompletion = onCompletion,
                        unReadCountWhenInvoked = unReadCountWhenInvoked
                    )
                }
            }
        }
    }

    private fun onBotMessage(
        messageTable: Hashtable<String, Any?>, wmsChatId: String?
    ) {
        appScope.launch {
            handleBotMessage(messageTable, wmsChatId)
        }
    }

    fun onNewChat(chatHashTable: Hashtable<String, Any?>?) {
        appScope.launch {
            handleNewChat(chatHashTable)
        }
    }

    fun onChatPickup(messageTable: Hashtable<String, Any?>) {
        appScope.launch {
            handleChatPickup(messageTable)
        }
    }

    fun onInfoMessage(messageTable: Hashtable<String, Any?>, wmsChatId: String?) {
        appScope.launch {
            handleInfoMessage(wmsChatId, messageTable)
        }
    }

    private suspend fun onChatMissed(chatId: String?, message: Message) {
        if (chatId != null) conversationsLocalDataSource.updateConversation(
            chatId = chatId, chatTime = message.serverTime
        )
    }

    private suspend fun onTransferChat(
        chatId: String?, chat: SalesIQChat?, message: Message
    ) {
        if (chatId != null) conversationsLocalDataSource.updateConversation(
            chatId = chatId,
            chatTime = message.serverTime,
            isBot = false,
            unreadCount = chat?.unreadCount?.plus(1),
            attenderName = message.infoMessage?.operationUser?.name?.trim()?.toString(),
            attenderId = message.infoMessage?.operationUser?.id,
            attenderImage = message.infoMessage?.operationUser?.imageFileKey
        )
    }

    private suspend fun onChatParticipantUpdate(
        chatId: String?, message: Message, chat: SalesIQChat?
    ) {
        if (chatId == null) return

        // A monitor joining only raises unread and the time; the attender fields stay as they
        // were.
        if (message.infoMessage?.mode == Message.InfoMessage.Mode.ChatMonitorJoin.value) {
            conversationsLocalDataSource.updateConversation(
                chatId = chatId,
                chatTime = message.serverTime,
                unreadCount = chat?.unreadCount?.plus(1)
            )
            return
        }

        conversationsLocalDataSource.updateConversation(
            chatId = chatId,
            chatTime = message.serverTime,
            attenderName = message.infoMessage?.operationUser?.name?.trim()?.toString(),
            attenderId = message.infoMessage?.operationUser?.id,
            attenderImage = message.infoMessage?.operationUser?.imageFileKey
        )
    }

    private suspend fun onForwardSupport(
        chatId: String?, messageTable: Hashtable<String, Any?>, message: Message
    ) {
        if (chatId == null) return
        // The value is read from the top level first, then from the nested "msg" table. A missing
        // or unparsable value becomes -1.
        val currentPosition = (messageTable["current_position"]
            ?: getMessageTable(messageTable)?.get("current_position")).toString().toLongOr(-1L)
        val avgResponseTime =
            (messageTable["average_response_time"] ?: getMessageTable(messageTable)?.get("average_response_time")).toString().toLongOr(-1L)
        conversationsLocalDataSource.updateChatQueueDetails(
            chatId,
            currentPosition,
            avgResponseTime
        )
        conversationsLocalDataSource.updateConversation(
            chatId = chatId, chatTime = message.serverTime
        )
    }

    /**
     * This returns null when "msg" is absent or not a Hashtable.
     */
    private fun getMessageTable(hashtable: Hashtable<String, Any?>) =
        (hashtable["msg"] as? Hashtable<String, *>)

    private suspend fun onJoinSupport(
        chatId: String?, chat: SalesIQChat?, message: Message
    ) {
        if (chatId != null) conversationsLocalDataSource.updateConversation(
            chatId = chatId,
            chatTime = message.serverTime,
            isBot = false,
            unreadCount = chat?.unreadCount?.plus(1),
            attenderName = message.infoMessage?.operationUser?.name?.trim()?.toString(),
            attenderId = message.infoMessage?.operationUser?.id,
            attenderImage = message.infoMessage?.operationUser?.imageFileKey
        )
    }

    private suspend fun onSupportRepresentativeAdded(
        chatId: String?, chat: SalesIQChat?, message: Message
    ) {
        if (chatId != null) conversationsLocalDataSource.updateConversation(
            chatId = chatId, chatTime = message.serverTime, unreadCount = chat?.unreadCount?.plus(1)
        )
    }

    private suspend fun onChatTransferAccept(
        salesIQChat: SalesIQChat?, message: Message, attenderEmail: String? = null
    ) {
        if (salesIQChat != null) {

            // The attender email is written to preferences even when it is null.
            DeviceConfig.getPreferences()?.edit()?.let {
                it.putString("attenderemail", attenderEmail)
                it.apply()
            }

            // The chat id comes from the message, not from salesIQChat.
            conversationsLocalDataSource.updateConversation(
                chatId = message.chatId,
                chatTime = message.serverTime,
                isBot = false,
                unreadCount = salesIQChat.unreadCount + 1,
                attenderName = message.infoMessage?.operationUser?.name?.trim()?.toString(),
                attenderEmail = attenderEmail,
                attenderId = message.infoMessage?.operationUser?.id,
                attenderImage = message.infoMessage?.operationUser?.imageFileKey,
                entity = message,
                queuePosition = 0L,
                averageResponseTime = 0L
            )
        }
    }

    fun onAppRequestLogs(messageTable: Hashtable<String, Any?>) {
        appScope.launch {
            handleAppRequestLogs(messageTable)
        }
    }

    fun onMessageRead(messageTable: Hashtable<String, Any?>) {
        appScope.launch {
            handleMessageRead(messageTable)
        }
    }

    private fun handleInAppMessageNotification(
        messageEntity: MessageEntity, displayMessage: String?
    ) {
        // Nothing is recorded or shown unless the application, the in-app setting and the resolver
        // are all available.
        if (application.isNotNull() && LiveChatUtil.canShowInAppNotification() && contentResolver.isNotNull()) {
            // The notification is recorded in the provider before it is posted, so later checks
            // for an already shown notification see it.
            CursorUtility.insertPushNotification(
                contentResolver!!,
                messageEntity.chatId,
                messageEntity.sender,
                messageEntity.displayName,
                ZohoLDContract.NOTTYPE.WMS,
                null,
                null,
                displayMessage,
                null,
                null,
                messageEntity.time.serverTime
            )

            NotificationService.createNotification(
                application!!,
                messageEntity.chatId,
                messageEntity.acknowledgementKey,
                messageEntity.displayName.unEscapeHtml(),
                displayMessage,
                ZohoLiveChat.Notification.getBadgeCount().toString()
            )
        }
    }

    private fun sendRefreshBroadCast(
        chatId: String? = null,
        messageEntity: MessageEntity? = null,
        includeChatTimerEnd: Boolean = false,
        connectedToBanner: Boolean = false,
        wmsChatId: String? = null,
        waitingTimer: Boolean = false
    ) {
        application?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("receivelivechat").apply {
                putExtra("message", "refreshchat")
                if (wmsChatId.isNotNull()) putExtra("rchid", wmsChatId)
                (if (chatId.isNotNull()) chatId else messageEntity?.chatId)?.let { chid ->
                    putExtra("chid", chid)
                }
                if (waitingTimer) putExtra("StartWaitingTimer", true)
                // The banner and vibration need both the flag and a display name.
                if (connectedToBanner && messageEntity?.displayName.isNotNull()) {
                    it.vibrate(longArrayOf(0, 120, 1000, 0))
                    putExtra("show_connected_to_banner", true)
                    putExtra("attender_name", messageEntity?.displayName)
                }
            })

            // The timer-end signal goes out as a separate broadcast after the refresh.
            if (includeChatTimerEnd) {
                LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("receivelivechat").apply {
                    putExtra("message", "endchattimer")
                })
            }
        }
    }

    private suspend fun readMessageInServerIfCan(
        messageEntity: MessageEntity, chat: SalesIQChat
    ) {
        // The server is told a message was read only while that chat's UI is live, and only for
        // non-bot senders without a "$" prefix. Statuses 4 and 3 are excluded.
        if (chat.visitorid.isNotNull() && !messageEntity.sender.isNull() && !messageEntity.sender!!.startsWith(
                "$"
            ) && !messageEntity.isBot && DeviceConfig.getChatUILive() && chat.chid == DeviceConfig.getLiveChatID()) {
            if (chat.status != 4 && chat.status != 3) {
                messagesRepository.readMessage(
                    chat.visitorid!!, messageEntity.messageUID
                )
            }
        }
    }

    /**
     * A message shows a notification only if its sender is present and not "$"-prefixed, its chat
     * is not the one open now, and no notification exists for its time. By default it must also
     * not already be stored. A null lookup result counts as not stored.
     */
    private suspend fun canShowInAppNotification(
        messageEntity: MessageEntity,
        chat: SalesIQChat,
        checkMessageExistence: Boolean = true
    ): Boolean {
        if (messageEntity.sender.isNull()) return false
        if (messageEntity.sender!!.startsWith("$")) return false
        if (chat.chid == DeviceConfig.getLiveChatID()) return false

        if (LiveChatUtil.isNotificationShown(
                messageEntity.chatId, messageEntity.time.serverTime
            )
        ) return false

        // Callers pass false when the message was already saved and only the other checks matter.
        if (!checkMessageExistence) return true

        return messagesLocalDataSource.isMessageExists(
            messageEntity.chatId, messageEntity.messageId
        ).data != true
    }

    private suspend fun updateAsLastMessage(messageEntity: MessageEntity) {
        // The feedback-card expiry is resolved now, so the stored last message reflects it at
        // write time.
        conversationsLocalDataSource.updateConversation(
            chatId = messageEntity.chatId, chatTime = messageEntity.time.serverTime, entity = application?.let {
                messageEntity.toDomainEntity(
                    it, gson, isFeedbackCardExpired = messagesRepository.isFeedbackCardExpired()
                )
            }, isBot = messageEntity.isBot
        )
        sendRefreshBroadCast(
            messageEntity.chatId, includeChatTimerEnd = true
        )
    }

    fun onVisitorDetailsChange(messageTable: Hashtable<String, Any?>) {
        appScope.launch {
            handleVisitorDetailsChange(messageTable)
        }
    }

    /**
     * These values are the module strings that arrive in info message payloads.
     */
    private enum class InfoMessageModule(val value:String) {
        AcceptTransfer("acctranschat"),
        AddSupportRepresentative("addsupportrep"),
        AcceptForward("acceptforward"),
        ForwardSupport("forwardsupport"),
        JoinSupport("joinsupport"),
        TransferChat("transchat"),
        ReOpen("reopen"),
        Missed("missed"),
        UpdateChatParticipant("updatechatparticipant")
    }

    companion object {
        private const val DefaultBotTypingSeconds = 3L

        @JvmStatic
        fun getInstance(): WmsConversationsEventsHandler {
            // Double-checked creation ensures only one handler is built even when first calls
            // race.
            return instance ?: synchronized(lock) {
                instance ?: WmsConversationsEventsHandler().apply {
                    instance = this
                }
            }
        }

        private var instance: WmsConversationsEventsHandler? = null
        private val lock = Any()
    }
}

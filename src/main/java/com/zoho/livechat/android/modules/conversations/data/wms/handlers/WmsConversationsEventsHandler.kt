/*
 * Takes real-time chat events that arrive as hashtables (text, attachment, bot, info, pickup, new
 * chat, read receipt, visitor details and log requests), writes them into the local message and
 * conversation stores, and then sends a "receivelivechat" local broadcast so open screens refresh.
 * Each public on* method launches a coroutine on the application scope and returns at once. The
 * matching handle* method does the work, several of them while holding one of two shared mutexes,
 * so that events of the same kind are processed one at a time. Two pieces of mutable state are
 * shared across events: a pending reopen info message, which waits to be stored with the next text
 * message, and the job of the bot batch in progress, which is cancelled when a newer batch
 * arrives.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zoho.livechat.android.NotificationService
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.vibrate
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOr
import com.zoho.salesiqembed.ktx.toLongOrZero
import com.zoho.salesiqembed.ktx.unEscapeHtml
import kotlin.coroutines.cancellation.CancellationException
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * A process-wide singleton: the constructor is private, so the only instance comes from
 * getInstance.
 */
class WmsConversationsEventsHandler private constructor() {

    /**
     * Read again on every access, so launched work runs in the application-wide scope rather than
     * in any screen's scope.
     */
    private val appScope: CoroutineScope get() = MobilistenCoroutine.applicationScope

    /**
     * These data sources are created on first use. The two built from application!! throw a
     * NullPointerException if first touched before the init provider has an application.
     */
    private val conversationsLocalDataSource: ConversationsLocalDataSource by lazy {
        ConversationsLocalDataSource.getInstance()
    }

    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy {
        CommonPreferencesLocalDataSource.getInstance(application!!)
    }

    private val messagesLocalDataSource: MessagesLocalDataSource by lazy {
        MessagesLocalDataSource.getInstance()
    }

    private val gson: Gson by lazy {
        GsonBuilder().create()
    }

    private val messagesRepository: MessagesRepository by lazy {
        MessagesRepository.getInstance(application!!)
    }

    /**
     * Fetched from the init provider each time and null until it has one, which is why callers go
     * through ?.let or isNotNull checks before using it.
     */
    internal val application: Application?
        get() = MobilistenInitProvider.application()

    private val contentResolver: ContentResolver?
        get() = MobilistenInitProvider.application()?.contentResolver

    /**
     * Set when an info message with module "reopen" arrives. The next text message writes it in
     * the same transaction as itself; otherwise onInfoMessageReOpenCoroutine writes it alone after
     * DefaultBotTypingSeconds. It is cleared only when one of those writes succeeds.
     */
    private var reOpenInfoMessage: MessageEntity? = null
    private var botMessageTypingJob: Job? = null

    /**
     * The job of the latest bot batch that was not a cancellation replay; the next onBotMessages
     * call cancels it.
     */
    private var botMessagesTypingJob: Job? = null

    fun onWmsTextMessage(messageTable: Hashtable<String, Any?>) {
        appScope.launch {
            onTextMessage(messageTable)
        }
    }

    // New messages and read receipts are processed one at a time
    private suspend fun onTextMessage(messageTable: Hashtable<String, Any?>) =
        MobilistenCoroutine.MutexLock.newMessageAndReadReceipt.withLock {
            // A failure while handling is logged and not rethrown, so the launcher is still
            // refreshed and the lock is released before the next queued message is handled.
            try {
                handleTextMessage(messageTable)
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
            LauncherUtil.refreshLauncher()
        }

    private suspend fun handleTextMessage(messageTable: Hashtable<String, Any?>) {
        // The chat id comes from "chid", or from "r_chat_id" when "chid" is absent. With neither
        // present, the string "null" is looked up, no chat is found, and the method returns
        // without storing anything.
        val wmsChatId = (messageTable["chid"] ?: messageTable["r_chat_id"]).toString()
        val chatId = LiveChatUtil.getChatid(wmsChatId)
        val chat = LiveChatUtil.getChat(chatId) ?: return

        var messageEntity = messageTable.toRoomEntity(wmsChatId, chat = chat)

        // The domain message exists only while an application is available. Without it, null is
        // passed below as the conversation's last message.
        val message = application?.let { messageEntity.toDomainEntity(it, gson) }

        val preferences = DeviceConfig.getPreferences()

        var unreadCount: Int? = null
        if (preferences != null) {
            // An in-app notification is raised only when the stored id differs (ignoring case)
            // from this message's id. For example, a stored "m1" and a message "m1" give no
            // notification and no unread change. After a notification the key is removed, so the
            // next lookup returns the default "id".
            val lastNotificationID = preferences.getString("proactive_received_msgid", "id")

            // This runs before the message is written further down, so the existence check inside
            // only finds copies stored by earlier events.
            if (canShowInAppNotification(messageEntity, chat)) {

                if (lastNotificationID != null && !lastNotificationID.equals(
                        messageEntity.messageId, true
                    )
                ) {

                    handleInAppMessageNotification(messageEntity, message?.content.unEscapeHtml())

                    // For chat statuses 3 and 4, unreadCount stays null and the badge is not
                    // touched. Otherwise the visitor's own message sets it to 0, and any other
                    // sender increments it, for example 2 becoming 3.
                    if (chat.status != 4 && chat.status != 3) {
                        unreadCount = if (messageEntity.sender == commonPreferencesLocalDataSource.getVisitorWmsId()) 0 else chat.unreadCount + 1

                        LiveChatUtil.updateBadgeListener(ZohoLiveChat.Notification.getBadgeCount() + 1)
                    }
                    preferences.edit().let {
                        it.remove("proactive_received_msgid")
                        it.apply()
                    }
                }
            }
        }

        // With a reopen message pending, it and this message are written in one transaction. If
        // that write fails, the pending message is kept, so the delayed coroutine can still store
        // it alone.
        if(!reOpenInfoMessage.isNull()) {
            messagesLocalDataSource.updateMessagesWithTransaction(reOpenInfoMessage!!, messageEntity).let {
                if(it.isSuccess) reOpenInfoMessage = null
            }
        } else {
            messagesLocalDataSource.updateMessage(messageEntity)
        }

        // The conversation takes this message as its last message and its server time as the chat
        // time, and its queue position and average response time are set to 0.
        if (chatId != null) conversationsLocalDataSource.updateConversation(
            chatId = chatId,
            chatTime = messageEntity.time.serverTime,
            unreadCount = unreadCount,
            entity = message,
            queuePosition = 0L,
            averageResponseTime = 0L
        )

        // Besides the refresh broadcast, this also sends the "endchattimer" broadcast.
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
        // Cancelling the previous batch makes its completion handler replay that batch's tables
        // without typing delays, so none of its messages is left showing as typing.
        botMessagesTypingJob?.cancel()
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
        // A call with isInvokedFromCancellation true does not replace the tracked job and
        // registers no completion handler. A newer batch therefore cannot cancel it, and this call
        // never invokes onCompletion.
        if (!isInvokedFromCancellation) {
            botMessagesTypingJob = job
            // The completion handler cannot suspend, so it launches a new coroutine. Example:
            // batch A of three messages is in its first 3-second wait when batch B arrives; A is
            // cancelled, its handler sees a CancellationException and stores all three of A's
            // tables without typing (including the one already written), while B plays with
            // typing.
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

    /**
     * Handles a single bot message with typing shown. It is not tracked in botMessagesTypingJob,
     * so a new batch does not cancel it.
     */
    private fun onBotMessage(
        messageTable: Hashtable<String, Any?>, wmsChatId: String?
    ) {
        appScope.launch {
            handleBotMessage(messageTable, wmsChatId)
        }
    }

    /**
     * A null table is accepted here; it is ignored inside the lock.
     */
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

    /**
     * A missed chat only moves the conversation's time; the unread count and attender are left as
     * they are.
     */
    private suspend fun onChatMissed(chatId: String?, message: Message) {
        if (chatId != null) conversationsLocalDataSource.updateConversation(
            chatId = chatId, chatTime = message.serverTime
        )
    }

    private suspend fun onTransferChat(
        chatId: String?, chat: SalesIQChat?, message: Message
    ) {
        // With no local chat, unreadCount is null; otherwise it is the current count plus one. The
        // attender fields come from the info message's operation user.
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

        // When a chat monitor joins, only the time and unread count change and the attender is
        // kept. Any other participant update replaces the attender without touching the unread
        // count.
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
        // Both values are read from the top level, or else from the nested "msg" table. A missing
        // or non-numeric value becomes -1, because a missing key turns into the string "null",
        // which does not parse.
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
     * Returns null when "msg" is absent or is not a Hashtable.
     */
    private fun getMessageTable(hashtable: Hashtable<String, Any?>) =
        (hashtable["msg"] as? Hashtable<String, *>)

    private suspend fun onJoinSupport(
        chatId: String?, chat: SalesIQChat?, message: Message
    ) {
        // Same update as a transfer: the chat is marked as not bot, gets one more unread message,
        // and takes the operation user as its attender.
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
        // A representative being added bumps the unread count and time only; the attender stays.
        if (chatId != null) conversationsLocalDataSource.updateConversation(
            chatId = chatId, chatTime = message.serverTime, unreadCount = chat?.unreadCount?.plus(1)
        )
    }

    private suspend fun onChatTransferAccept(
        salesIQChat: SalesIQChat?, message: Message, attenderEmail: String? = null
    ) {
        // This is keyed on the looked-up chat, but the update uses message.chatId. Whatever
        // attender email arrived, including null, is written to preferences before the
        // conversation update.
        if (salesIQChat != null) {

            DeviceConfig.getPreferences()?.edit()?.let {
                it.putString("attenderemail", attenderEmail)
                it.apply()
            }

            // On acceptance, the accepting operator becomes the attender, this message becomes the
            // last message, and the queue position and average response time are reset to 0.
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
        // Nothing happens unless an application exists, in-app notifications are allowed and a
        // content resolver is available. Then a push-notification row is inserted and a system
        // notification is posted, carrying the current badge count as a string.
        if (application.isNotNull() && LiveChatUtil.canShowInAppNotification() && contentResolver.isNotNull()) {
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

    /**
     * Sends nothing when there is no application. The "chid" extra prefers chatId and falls back
     * to messageEntity's chat id; when both are null it is omitted.
     */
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
                // The connected banner, and the vibration that goes with it, needs both the flag
                // and an entity with a display name.
                if (connectedToBanner && messageEntity?.displayName.isNotNull()) {
                    it.vibrate(longArrayOf(0, 120, 1000, 0))
                    putExtra("show_connected_to_banner", true)
                    putExtra("attender_name", messageEntity?.displayName)
                }
            })

            // The timer end is a second, separate broadcast that carries only "endchattimer".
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
        // Every condition must hold: the chat has a visitor id, the sender exists and does not
        // start with "$", the message is not from a bot, the chat UI is live and this chat is the
        // live chat. Statuses 3 and 4 are excluded below.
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
     * The cheap checks run first: a missing sender, a "$" sender, or the currently live chat each
     * return false at once.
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

        // Callers can pass false to skip the database lookup.
        if (!checkMessageExistence) return true

        // Only an explicit true counts as already stored; null data or a failed lookup lets the
        // notification through.
        return messagesLocalDataSource.isMessageExists(
            messageEntity.chatId, messageEntity.messageId
        ).data != true
    }

    private suspend fun updateAsLastMessage(messageEntity: MessageEntity) {
        // The last message is rebuilt with the repository's current feedback-card expiry, and the
        // conversation's isBot flag follows the message.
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

    private suspend fun handleAttachmentMessage(messageTable: Hashtable<String, Any?>) {
        MobilistenCoroutine.MutexLock.newMessageAndReadReceipt.withLock {
            // The id read from "chid" or "r_chat_id" is used both for the chat lookup and as
            // toRoomEntity's messageId argument.
            val msgtypeRecpt = (messageTable["chid"] ?: messageTable["r_chat_id"]).toString()

            val chatid = LiveChatUtil.getChatid(msgtypeRecpt)
            val chat: SalesIQChat? = LiveChatUtil.getChat(chatid)

            val messageEntity = messageTable.toRoomEntity(messageId = msgtypeRecpt, chat = chat)
            // Without a local chat, only the launcher is refreshed and nothing is stored.
            if (chat == null) {
                LauncherUtil.refreshLauncher()
                return
            }

            var unReadCount: Int? = null
            // Only messages from non-system senders count as unread
            if (messageEntity.sender?.startsWith("$") == false) {
                unReadCount = chat.unreadCount + 1
                LiveChatUtil.updateBadgeListener(ZohoLiveChat.Notification.getBadgeCount() + 1)
            }

            val lastMessage = application?.let { messageEntity.toDomainEntity(it, gson = gson) }

            if (chatid != null) {
                conversationsLocalDataSource.updateConversation(
                    chatId = chatid,
                    chatTime = messageEntity.time.serverTime,
                    unreadCount = unReadCount,
                    entity = lastMessage,
                    queuePosition = 0L,
                    averageResponseTime = 0L
                )
            }

            val displayName = messageEntity.displayName
            if (canShowInAppNotification(messageEntity, chat)) {
                // Image and Video get their own strings and every other type gets the file string,
                // each formatted with the unescaped display name. A null string becomes "".
                val alert = when (lastMessage?.messageType) {
                    Message.Type.Image -> application?.getString(R.string.livechat_notification_messages_shared_image, unEscapeHtml(displayName))
                    Message.Type.Video -> application?.getString(R.string.livechat_notification_messages_shared_video, unEscapeHtml(displayName))
                    else               -> application?.getString(R.string.livechat_notification_messages_shared_file, unEscapeHtml(displayName))
                }
                handleInAppMessageNotification(messageEntity, alert ?: "")
            }
            // The attachment is written after the notification check, so that check's existence
            // lookup does not find this copy.
            messagesLocalDataSource.updateMessage(messageEntity)
            sendRefreshBroadCast(chatId = chatid)
            LauncherUtil.refreshLauncher()
        }
    }

    private suspend fun handleNewChat(chatHashTable: Hashtable<String, Any?>?) {
        MobilistenCoroutine.MutexLock.conversationAndMessage.withLock {
            chatHashTable?.let { chatTable ->
                val chid = chatTable["chid"]?.toString()
                // A missing or non-numeric intime gives 0, and a missing chat_status.state gives
                // state 0.
                val time = chatTable["intime"].toString().toLongOrZero()
                val question = chatTable["question"]?.toString()
                val state = (chatTable["chat_status"] as? Hashtable<*, *>)?.get("state").toIntOrZero()
                val deptid = chatTable["department_id"]?.toString()
                val visitid = chatTable["visit_id"]?.toString()
                val rchatid = chatTable["wms_chat_id"]?.toString()
                val mVid = chatTable["conversation_id"]?.toString()
                val convid = chatTable["ack_key"]?.toString()
                val values = ContentValues()
                // An existing chat is matched by the ack key, not by chid.
                val chat = LiveChatUtil.getChatFromConvID(convid)
                if (chat != null && chid.isNotNull()) {
                    values.put("DEPTID", deptid)
                    values.put("VISITID", visitid)
                    // A chat with status 2 keeps its chat ids, visitor id and status; only the
                    // department and visit ids are refreshed.
                    if (chat.status != 2) {
                        values.put("CHATID", chid)
                        values.put("RCHATID", rchatid)
                        values.put("VISITORID", mVid)
                        values.put("STATUS", state)
                    }
                    // Queue frames are the "chat_queue" module, or a queue_type of "chat", both
                    // compared ignoring case. A missing module reads as "null" and matches neither
                    // branch.
                    if (chatTable["module"].toString().equals("chat_queue", ignoreCase = true) || (chatTable.containsKey("queue_type") && chatTable["queue_type"].toString().equals("chat", ignoreCase = true))) {
                        MobilistenUtil.updateChatQueueDetails(chid, chatTable)
                    } else if (chatTable["module"].toString().equals("addvisitor", ignoreCase = true) && LiveChatUtil.getEmbedWaitingTime() > 0) {
                        values.put("WAITING_TIMER_START_TIME", LDChatConfig.getServerTime())
                    }
                    // The row is updated where CONVID equals the ack key.
                    application?.contentResolver?.update(ZohoLDContract.ChatConversation.contenturi, values, "CONVID=?", arrayOf(convid))
                    if (chat.status != 2 && rchatid != null) {
                        // Messages stored under the placeholder "temp_chid" are moved to the real
                        // chat id and WMS chat id.
                        MessagesUtil.updateChatIds("temp_chid", chid, rchatid)
                    }
                    if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
                        LiveChatUtil.deleteTriggerChat()
                    }
                    sendRefreshBroadCast(chid, null, false, false, rchatid, false)
                } else {
                    val newChat: SalesIQChat
                    // An empty or missing ack key selects the constructor without a conversation
                    // id.
                    if (!convid.isNullOrEmpty()) {
                        newChat = SalesIQChat(convid, chid, mVid, time, state)
                    } else {
                        newChat = SalesIQChat(chid, mVid, time, state)
                    }
                    newChat.rchatid = rchatid
                    newChat.visitid = visitid
                    newChat.question = question
                    newChat.lastmsgtime = LDChatConfig.getServerTime()
                    if (chatTable["module"].toString().equals("chat_queue", ignoreCase = true) || (chatTable.containsKey("queue_type") && chatTable["queue_type"].toString().equals("chat", ignoreCase = true))) {
                        // Queue data is copied only when current_position is above 0. For example,
                        // 0 or a missing value leaves the chat without queue data.
                        if (chatTable["current_position"].toIntOrZero() > 0) {
                            newChat.setQueueData(chatTable)
                            CursorUtility.syncConversation(newChat)
                        }
                    } else if (chatTable["module"].toString().equals("addvisitor", ignoreCase = true) && LiveChatUtil.getEmbedWaitingTime() > 0) {
                        newChat.waitingTimerStartTime = LDChatConfig.getServerTime()
                    }
                    CursorUtility.syncConversation(newChat)
                    if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
                        LiveChatUtil.deleteTriggerChat()
                    }
                    // The waiting timer starts only when the new chat cannot show a queue. Trigger
                    // departments are cleared only on this new-chat path.
                    sendRefreshBroadCast(chid, null, false, false, null, !newChat.canShowQueue())
                    LiveChatUtil.clearTriggerDepartments()
                }
            }
        }
    }

    /**
     * An operator picked up the chat: the conversation takes them as its attender, the chat's
     * state the frame carries (chat_status, as a new chat's frame carries it) and leaves the queue.
     */
    private suspend fun handleChatPickup(messageTable: Hashtable<String, Any?>) {
        MobilistenCoroutine.MutexLock.conversationAndMessage.withLock {
            val wmsChatId = (messageTable["chid"] ?: messageTable["r_chat_id"])?.toString()
            // Without a matching local chat id, the pickup is dropped.
            val chatId = LiveChatUtil.getChatid(wmsChatId) ?: return
            val sender = messageTable["sender"]?.toString()
            conversationsLocalDataSource.updateConversation(
                chatId = chatId,
                chatTime = messageTable["time"].toLongOrZero(),
                isBot = LiveChatUtil.isBotSender(sender),
                attenderName = messageTable["dname"]?.toString()?.trim(),
                attenderId = sender,
                attenderEmail = messageTable["attenderemail"]?.toString(),
                queuePosition = 0L,
                status = (messageTable["chat_status"] as? Hashtable<*, *>)?.get("state")?.toString()?.toIntOrNull()
            )
            // Any earlier dismissal of the launcher icon is undone so it is shown again.
            SalesIQCache.instance.setLauncherIconDismissed(false)
            LauncherUtil.refreshLauncher()
            sendRefreshBroadCast(chatId, includeChatTimerEnd = true)
        }
    }

    /**
     * Handles an info message received over WMS while holding the conversation-and-message lock.
     */
    private suspend fun handleInfoMessage(wmsChatId: String?, messageTable: Hashtable<String, Any?>) = MobilistenCoroutine.MutexLock.conversationAndMessage.withLock {
        var remoteMessage: MessageEntity? = null
        var message: Message? = null
        var isAcceptTransfer = false
        var chat: SalesIQChat? = null
        var chatId: String? = null
        // A null WMS chat id stores nothing and, since remoteMessage stays null, sends no
        // broadcast.
        if (wmsChatId != null) {
            chatId = LiveChatUtil.getChatid(wmsChatId)
            chat = LiveChatUtil.getChat(chatId)
            remoteMessage = messageTable.toRoomEntity(wmsChatId)
            message = application?.let { remoteMessage.toDomainEntity(it, gson) }
            // The module must equal one of the enum values exactly. An unknown module gives null,
            // so the message is stored but no conversation update follows.
            val infoMessageModule = InfoMessageModule.values().find { it.value == messageTable["module"]?.toString() }
            // A reopen message is not stored here; it is held until a text message takes it or the
            // delay runs out.
            if (infoMessageModule == InfoMessageModule.ReOpen) {
                reOpenInfoMessage = remoteMessage
                appScope.launch { onInfoMessageReOpenCoroutine() }
            } else {
                messagesLocalDataSource.updateMessage(remoteMessage)
            }
            isAcceptTransfer = infoMessageModule != null && listOf(InfoMessageModule.AcceptTransfer, InfoMessageModule.AcceptForward).contains(infoMessageModule)
            // Accepting a transfer or forward marks the chat's messages as read up to this
            // message's server time.
            if (isAcceptTransfer && chatId != null) messagesLocalDataSource.updateRead(chatId, remoteMessage!!.time.serverTime, true)
            // The per-module updates need the domain message, so they are skipped when no
            // application is available.
            if (message != null) {
                when (infoMessageModule) {
                    InfoMessageModule.JoinSupport -> onJoinSupport(chatId, chat, message)
                    InfoMessageModule.AddSupportRepresentative -> onSupportRepresentativeAdded(chatId, chat, message)
                    InfoMessageModule.AcceptTransfer -> onChatTransferAccept(chat, message, messageTable["attenderemail"]?.toString())
                    InfoMessageModule.TransferChat -> onTransferChat(chatId, chat, message)
                    InfoMessageModule.Missed -> onChatMissed(chatId, message)
                    InfoMessageModule.AcceptForward -> onChatTransferAccept(chat, message, messageTable["attenderemail"]?.toString())
                    InfoMessageModule.ForwardSupport -> onForwardSupport(chatId, messageTable, message)
                    InfoMessageModule.UpdateChatParticipant -> onChatParticipantUpdate(chatId, message, chat)
                    else -> {}
                }
                // A missed chat leaves a dismissed launcher icon dismissed.
                if (infoMessageModule != InfoMessageModule.Missed) {
                    SalesIQCache.instance.setLauncherIconDismissed(false)
                    LauncherUtil.refreshLauncher()
                }
            }
        }
        // The banner flag is true only for accepted transfers and forwards, which is what shows
        // the connected banner with the new attender's name.
        remoteMessage?.let { sendRefreshBroadCast(it.chatId, it, true, isAcceptTransfer) }
    }

    /**
     * The reopen info message waits (DefaultBotTypingSeconds) for the text message it is to be
     * stored with; when none has taken it by then, it is stored alone.
     */
    private suspend fun onInfoMessageReOpenCoroutine() {
        // The wait is 3 × 1000 = 3000 ms, taken before the lock. If a text message arrives at 1 s,
        // it stores the reopen message and clears it, and this coroutine then finds nothing and
        // sends no broadcast.
        delay(DefaultBotTypingSeconds * 1000)
        MobilistenCoroutine.MutexLock.newMessageAndReadReceipt.withLock {
            reOpenInfoMessage?.let { infoMessage ->
                if (messagesLocalDataSource.updateMessage(infoMessage).isSuccess) reOpenInfoMessage = null
                sendRefreshBroadCast(infoMessage.chatId)
            }
        }
    }

    private suspend fun handleMessageRead(messageTable: Hashtable<String, Any?>) {
        MobilistenCoroutine.MutexLock.newMessageAndReadReceipt.withLock {
            val messageHashTable = messageTable["msg"] as? Hashtable<*, *>
            // The chat id comes from the nested "msg" table; when it is missing, the string "null"
            // is used.
            val chatid = messageHashTable?.get("chid").toString()
            val displayChatId = LiveChatUtil.getChatid(chatid)
            val messageEntity = messageTable.toRoomEntity(chatid)
            val msguid = messageHashTable?.get("msguid")
            if (displayChatId.isNotNull() && msguid.isNotNull()) {
                // "%" in the message UID is replaced by "_" before the read status is updated, and
                // only when both the chat id and the UID are present.
                messagesLocalDataSource.updateReadStatus(displayChatId!!, null, msguid.toString().replace("%", "_"), true)
            }
            sendRefreshBroadCast(messageEntity.chatId)
        }
    }

    private suspend fun handleVisitorDetailsChange(messageTable: Hashtable<String, Any?>) {
        val messageHashTable = messageTable["msg"] as? Hashtable<*, *>
        val visitor = messageHashTable?.get("VISITORDATA") as Hashtable<*, *>?
        val name = visitor?.get("name")?.toString()
        val email = visitor?.get("email")?.toString()
        val phone = visitor?.get("phone")?.toString()
        // The name is saved to preferences, and when the frame has "chid", the visitor's display
        // names on stored messages are updated too. Email and phone are passed on only when
        // present.
        if (name != null) {
            MobilistenUtil.SharedPreferences.getSaveDataUseCase().putString(PreferenceKey.VisitorName, name)
            if (messageTable.containsKey("chid")) {
                messagesRepository.updateVisitorDisplayNames(messageTable["chid"].toString(), name)
            }
        }
        if (email != null) ZohoSalesIQ.Visitor.setEmail(email)
        if (phone != null) ZohoSalesIQ.Visitor.setContactNumber(phone)
    }

    private suspend fun handleAppRequestLogs(messageTable: Hashtable<String, Any?>) {
        val visitorId = messageTable["id"]?.toString()
        // The caller's table is changed: "time" is overwritten with the current server time before
        // any check.
        messageTable["time"] = LDChatConfig.getServerTime()
        // It proceeds only with an id, a type equal to the request-log type string, and logging
        // enabled.
        if (visitorId != null && messageTable["type"] == Message.Type.RequestLog.stringValue && ZohoSalesIQ.Logger.isEnabled()) {
            val chatid = LiveChatUtil.getChatidfromVisitorID(visitorId)
            val chat = LiveChatUtil.getChat(chatid)
            if (chat == null) return
            // When "user_id" is absent, the chat's attender id is written as "sender"; when
            // "dname" is absent, the attender name is used.
            if (messageTable["user_id"].isNull()) {
                messageTable["sender"] = chat.attenderid
            }
            if (messageTable["dname"].isNull()) {
                messageTable["dname"] = chat.attenderName
            }
            // The message takes the chat's rchatid as its message id and the current server time,
            // as a string, as its client id.
            val messageEntity = messageTable.toRoomEntity(
                messageId = chat.rchatid,
                messageClientId = LDChatConfig.getServerTime().toString(),
                chat = chat
            )
            conversationsLocalDataSource.updateConversation(
                chatId = chatid,
                chatTime = messageEntity.time.serverTime,
                unreadCount = chat.unreadCount + 1,
                entity = application?.let { messageEntity.toDomainEntity(it, gson = gson) }
            )
            // The message is inserted only if it is not already stored, while the unread count and
            // badge are still incremented.
            messagesLocalDataSource.updateMessage(messageEntity = messageEntity, insertOnlyIfMessageDoesNotExists = true)
            LiveChatUtil.updateBadgeListener(ZohoLiveChat.Notification.getBadgeCount() + 1)
            sendRefreshBroadCast(chatId = chat.chid)
        }
    }

    /**
     * A bot's message is shown typing for a while (DefaultBotTypingSeconds) before its text, and
     * becomes the conversation's last message.
     */
    private suspend fun handleBotMessage(messageTable: Hashtable<String, Any?>, wmsChatId: String?, showTyping: Boolean = true) {
        val chat = LiveChatUtil.getChat(LiveChatUtil.getChatid(wmsChatId))
        // The chat can be null here and is passed on as is. The entity is marked as a bot message,
        // with typing set to showTyping.
        val messageEntity = messageTable.toRoomEntity(wmsChatId, chat = chat).copy(isBot = true, isTyping = showTyping)
        messagesLocalDataSource.updateMessage(messageEntity)
        sendRefreshBroadCast(messageEntity.chatId)
        // The wait is a suspending delay, so cancelling the batch here stops before the typing
        // flag is cleared and before the last-message update.
        if (showTyping) updateBotMessageTypingStatus(DefaultBotTypingSeconds * 1000, messageEntity)
        // The conversation's copy is stored with the typing flag cleared.
        updateAsLastMessage(messageEntity.copy(isTyping = null))
    }

    /**
     * The batch's messages one after another, each typing first; a batch replayed after a
     * cancellation is stored at once.
     */
    private suspend fun handleBotMessages(
        messageTables: List<Hashtable<String, Any?>>,
        isTrigger: Boolean,
        onCompletion: (() -> Unit)?,
        chatId: String?,
        wmsChatId: String?,
        unReadCountWhenInvoked: Int,
        isInvokedFromCancellation: Boolean
    ) {
        // Messages play one after another, each waiting its 3 seconds before the next, so a batch
        // of three takes about 9 s. A table's own "chid" is used when no WMS chat id was given.
        messageTables.forEach { messageTable ->
            handleBotMessage(messageTable, wmsChatId ?: messageTable["chid"]?.toString(), showTyping = !isInvokedFromCancellation)
        }
    }

    /**
     * A batch cancelled by a newer one is stored at once (so none of its messages stays typing;
     * stored here, not through onBotMessages, which would cancel the newer batch in turn); a
     * finished batch calls its completion.
     */
    private suspend fun handleBotMessagesCompletion(
        cause: Throwable?,
        chatId: String?,
        messageTables: List<Hashtable<String, Any?>>,
        wmsChatId: String?,
        isTrigger: Boolean,
        onCompletion: (() -> Unit)?,
        unReadCountWhenInvoked: Int
    ) {
        // Only cancellation replays the batch and only normal completion calls onCompletion; any
        // other failure does neither.
        if (cause is CancellationException) {
            handleBotMessages(messageTables, isTrigger, onCompletion, chatId, wmsChatId, unReadCountWhenInvoked, isInvokedFromCancellation = true)
        } else if (cause == null) {
            onCompletion?.invoke()
        }
    }

    private suspend fun updateBotMessageTypingStatus(delayTimeInMillis: Long, messageEntity: MessageEntity) {
        // After the delay, the stored message's typing flag is set to null, which ends the typing
        // display.
        delay(delayTimeInMillis)
        messagesLocalDataSource.updateMessageTypingStatus(
            chatId = messageEntity.chatId,
            messageId = messageEntity.messageId,
            isTyping = null
        )
    }

    /**
     * Each value is compared with the frame's "module" string exactly, case included.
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
        /**
         * Kept in seconds; callers multiply it by 1000 to get milliseconds.
         */
        private const val DefaultBotTypingSeconds = 3L

        @JvmStatic
        fun getInstance(): WmsConversationsEventsHandler {
            // The instance is checked once without the lock and again inside it, so concurrent
            // first calls still create only one instance.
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

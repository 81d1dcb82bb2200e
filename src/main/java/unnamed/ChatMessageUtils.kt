/*
 * Singleton entry point for chat message work. It holds lazily created handlers and builds Message
 * and Message.Extras objects synchronously. Most chat operations start as coroutines on the global
 * scope, and the methods return without waiting for them. createFileExtras reads media length from
 * a file on disk. createMessage fills a Message from a SalesIQChat with fallback sender data.
 * postMessage blocks until its send lambda finishes, and updateMessageStatusSafely calls the
 * repository directly on the caller's thread.
 */
package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import android.util.Log

object ChatMessageUtils {

    @JvmField
    var cachedText: String? = null

    /**
     * Each handler is built by its initializer on the first read of value and then reused; within
     * this object only lazyHandler1 and messageRepositoryProvider are read.
     */
    val lazyHandler1: Lazy<Any > = lazy(ChatSdkProvider)
    val lazyHandler2: Lazy<Any > = lazy(DefaultStateFactory)
    val lazyHandler3: Lazy<Any > = lazy(LazyHandler3Initializer)
    val lazyHandler4: Lazy<Any > = lazy(LazyHandler4Initializer)
    val lazyHandler5: Lazy<Any > = lazy(LazyHandler5Initializer)
    val lazyHandler6: Lazy<Any > = lazy(LazyProviderLambda)
    val lazyHandler7: Lazy<Any > = lazy(LazyHandler7Initializer)
    val messageRepositoryProvider: Lazy<Any > = lazy(DefaultHolderFactory2)
    val lazyHandler9: Lazy<Any > = lazy(LazyHandler9Initializer)
    val lazyHandler10: Lazy<Any > = lazy(StateHolderFactory2)
    val lazyHandler11: Lazy<Any > = lazy(LazyHandler11Initializer)
    val lazyHandler12: Lazy<Any > = lazy(CollectContinuation4)
    val lazyHandler13: Lazy<Any > = lazy(InstanceFactory)
    val lazyHandler14: Lazy<Any > = lazy(LazyHandler14Initializer)
    val lazyHandler15: Lazy<Any > = lazy(LazyHandler15Initializer)

    init {
        lazy(DiscardedLazyInitializer)
        lazy(DefaultHolderFactory)
    }

    val lazyHandler18: Lazy<Any > = lazy(LazyHandler18Initializer)
    val lazyHandler19: Lazy<Any > = lazy(LazyHandler19Initializer)
    val lazyHandler20: Lazy<Any > = lazy(DefaultCacheFactory)

    val lazyHandler21: Lazy<Any > = lazy(LazyHandler21Initializer)
    val lazyHandler22: Lazy<Any > = lazy(LazyHandler22Initializer)
    val lazyHandler23: Lazy<Any > = lazy(LazyHandler23Initializer)

    @JvmStatic
    fun getChatRepository(): MessageSender3 {
        return lazyHandler1.value as MessageSender3
    }

    @JvmStatic
    fun launchMessageTypeAction(chatId: String, type: Message.f) {
        // Returns once the lambda is scheduled on the global scope, so this method gives no result
        // and does not wait for completion.
        CoroutineLauncher.launch(CoroutineScopes.global, null, null, ChatTypeSuspendLambda(chatId, type, null), 3)
    }

    @JvmStatic
    fun launchChatAction(chatId: String) {
        CoroutineLauncher.launch(CoroutineScopes.global, null, null, ChatActionSuspendLambda(chatId, null), 3)
    }

    @JvmStatic
    fun createFileExtras(localFileName: String): Message.Extras? {
        // A file missing from disk makes the method return null; otherwise its absolute path and
        // byte length go into the extras.
        val file = ImageStorage.getFileFromDisk(localFileName)
        var path: String? = null
        var length: Long = -1
        if (file != null) {
            path = file.absolutePath
            length = file.length()
        }
        if (file != null) {
            var duration: Long = 0
            var thumbnail: String? = null
            val androidContext = MobilistenInitProvider.application()
            var shouldLog = false
            // Without an application context no metadata is read, so the extras carry duration 0
            // and no thumbnail.
            if (androidContext != null) {
                var retriever: MediaMetadataRetriever? = null
                try {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    retriever = mediaMetadataRetriever
                    val extension = MimeTypeMap.getFileExtensionFromUrl(file.name)
                    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    // The MIME type comes only from the file name's extension; files whose type
                    // does not start with video or audio are never opened and keep duration 0.
                    val isVideo = mime != null && StringUtils3.startsWith(mime, "video", false)
                    val isAudio = mime != null && StringUtils3.startsWith(mime, "audio", false)
                    if (isVideo || isAudio) {
                        val contentUri = Uri.fromFile(file)
                        mediaMetadataRetriever.setDataSource(androidContext, contentUri)
                        val durationStr = mediaMetadataRetriever.extractMetadata(9)
                        var total = -1L
                        if (durationStr != null) {
                            // A missing or unparsable value leaves total at -1, which skips both
                            // duration and thumbnail.
                            total = NumberParser.parseLongOrNull(durationStr) ?: -1L
                        }
                        if (total != -1L) {
                            duration = total
                            // Minutes are not wrapped into hours: 125000 gives 2 and 5, so
                            // "02:05", while 3725000 gives 62 and 5, so "62:05".
                            val minutes = total / 1000 / 60
                            val minutesPrefix = if (minutes < 10) {
                                "0"
                            } else ""
                            val seconds = total / 1000 % 60
                            val secondsPrefix = if (seconds < 10) "0" else ""
                            thumbnail = "$minutesPrefix$minutes:$secondsPrefix$seconds"
                        }
                    }
                } catch (thr: Throwable) {
                    LiveChatUtil.log(thr)
                    // Any failure, including one from setDataSource, is logged and flagged in the
                    // last Extras argument; the extras are still returned with the values set so
                    // far.
                    shouldLog = true
                } finally {
                    // retriever stays null if the constructor threw, and runCatching keeps a
                    // failing release from replacing the method's return value.
                    runCatching { retriever?.release() }
                }
            }
            return Message.Extras(path, localFileName, length, duration, thumbnail, null, null, null, shouldLog)
        }
        return null
    }

    @JvmStatic
    fun createMessage(
        salesIQChat: SalesIQChat?,
        msgId: String?,
        msgTime: Long?,
        senderId: String?,
        senderName: String?,
        text: String?,
        messageType: Message.f,
        status: Message.e,
        messagePosition: Int?
    ): Message? {
        // A missing time defaults to the current time and a missing sender to the anonymous id,
        // before the chat is checked.
        val sentTime = msgTime ?: TimeUtil.currentTime()
        val actualSenderId = senderId ?: LiveChatUtil.getAnnonID()
        var displayName: DisplayName? = null
        // Without a chat no Message is built and the method returns null.
        if (salesIQChat != null) {
            val conversationId = salesIQChat.convID
            val visitorId = salesIQChat.visitorid
            val chatDepartmentId = salesIQChat.chid
            val timeStamp = sentTime.toString()
            val actualSenderName = senderName ?: LiveChatUtil.getVisitorName()
            // displayName uses the fallback visitor name, but the Message's senderName argument is
            // the original parameter and may still be null.
            if (actualSenderName != null) {
                displayName = DisplayName(actualSenderName, AvatarHelper.fromName(actualSenderName))
            }
            val chatId = salesIQChat.rchatid
            // The bot flag is derived from the resolved sender id, so a defaulted anonymous id is
            // checked too.
            val isBot = LiveChatUtil.isBotSender(actualSenderId)
            return Message(
                conversationId, visitorId, chatDepartmentId,
                messageType, status, timeStamp, "", messagePosition,
                msgId, text, sentTime, sentTime, actualSenderId,
                senderName, displayName, null, chatId, null,
                null, null, isBot, null, null, null, null, null,
                null, null, 0, 0, 0, null, null, null, null, null, false, false, false, false, false, null
            )
        }
        return null
    }

    @JvmStatic
    fun createMessageWithDefaults(
        salesIQChat: SalesIQChat?,
        msgId: String?,
        msgTime: Long?,
        senderId: String?,
        senderName: String?,
        text: String? = null,
        messageType: Message.f = Message.f.Text,
        status: Message.e = Message.e.Sending
    ): Message? {
        // Fills in null text, the Text type and the Sending status, and always passes a null
        // message position.
        return createMessage(salesIQChat, msgId, msgTime, senderId, senderName, text, messageType, status, null)
    }

    @JvmStatic
    fun logChatEvent(
        context: Context?,
        message: SalesIQChat?,
        chatId: Long,
        rfId: Long,
        extra: Int?
    ) {
        // The Throwable is never thrown; it only captures the caller's stack trace as a string,
        // which is passed to the feedback lambda.
        val callLogger = Throwable()
        val logString = Log.getStackTraceString(callLogger)
        CoroutineLauncher.launch(CoroutineScopes.global, null, null, FeedbackSuspendLambda(rfId, context, message, extra, logString, chatId, null), 3)
    }

    @JvmStatic
    fun postMessage(message: Message?) {
        val defaultDispatcher = Dispatchers2.defaultDispatcher
        // Blocks the calling thread until MessageSendLambda finishes on the IO dispatcher, unlike
        // the other launchers here, which return at once.
        CoroutineLauncher.runBlocking(IoDispatcher.instance, MessageSendLambda(message, null))
    }

    @JvmStatic
    fun sendMessage(message: Message, recordId: Boolean) {
        CoroutineLauncher.launch(CoroutineScopes.global, null, null, AddMessageCoroutine(message, recordId, null), 3)
    }

    @JvmStatic
    fun updateChat(
        department: String?, attender: String?, chatId: String, responseTime: Boolean,
        departDisplayName: String?
    ) {
        // Arguments follow the coroutine's constructor order, which places departDisplayName
        // before responseTime, unlike this method's parameters.
        CoroutineLauncher.launch(CoroutineScopes.global, null, null, ConversationSyncSuspend(department, attender, chatId, departDisplayName, null, null, responseTime, null), 3)
    }

    @JvmStatic
    fun deleteMessage(cvid: String?, chatId: String) {
        CoroutineLauncher.launch(CoroutineScopes.global, null, null, ChatSwitchCoroutine(cvid, chatId, null), 3)
    }

    @JvmStatic
    fun updateMessageExtras(chatId: String, messageId: String, extras: Message.Extras?) {
        CoroutineLauncher.launch(CoroutineScopes.global, null, null, ExtrasUpdateSuspendLambda(chatId, messageId, extras, null), 3)
    }

    @JvmStatic
    fun updateMessageStatusSafely(
        messageStatus: Int?,
        chatId: String,
        messageId: String
    ) {
        // Both casts throw ClassCastException if the provider or its repository holds another
        // type.
        val holder = messageRepositoryProvider.value as MessagesHolder4
        val repository = holder.repository as MessageSender3
        // Runs on the caller's thread; an exception from scheduleUpdate is caught and logged, and
        // the failed result is still handed to handleResult.
        val result = runCatching {
            repository.scheduleUpdate(messageStatus, chatId, messageId)
        }
        result.exceptionOrNull()?.let { throwable ->
            LiveChatUtil.log(throwable)
        }
        AppUiUtilsRest.handleResult(result)
    }

    @JvmStatic
    fun updateMessageStatus(
        chatId: String,
        messageId: String,
        status: Message.e
    ) {
        CoroutineLauncher.launch(CoroutineScopes.global, null, null, StatusUpdateSuspendLambda(chatId, messageId, status, null), 3)
    }
}

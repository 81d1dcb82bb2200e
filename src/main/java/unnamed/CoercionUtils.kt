/*
 * Gathers unrelated helpers into one object: UTF-8 multi-byte sequence decoding into UTF-16 char
 * arrays, C-style byte escaping, view-tree lifecycle owner tagging, Compose resource and
 * image-painter shortcuts, coroutine lifecycle helpers, and a push-data handler. The three UTF-8
 * decoders share isInvalidContinuationByte and write straight into a caller-supplied CharArray at
 * a caller-chosen index. setViewTreeLifecycleOwner and findViewTreeLifecycleOwner share the
 * R.id.view_tree_lifecycle_owner tag: one writes it and the other searches upward for it.
 * handlePushData routes an incoming data map by its "groupid" value to database inserts, chat
 * state updates and notification display, logging and swallowing any exception.
 */
package unnamed

import android.content.ContentValues
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R
import com.zoho.livechat.android.R as LiveChatR
import com.zoho.salesiq.SalesIQApplication
import java.security.SecureRandom
import java.util.Hashtable
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.zoho.livechat.android.config.DeviceConfig

object CoercionUtils {
    /**
     * Kotlin bytes are signed, so continuation bytes 0x80..0xBF are -128..-65. Anything above -65
     * is therefore not a continuation byte. For example, 0xBF (-65) gives false, while 0xC0 (-64)
     * and 0x41 (65) give true.
     */
    fun isInvalidContinuationByte(value: Byte): Boolean {
        return value > -65
    }

    /**
     * Fails with ClassCastException when cursor is not a CursorReader, and with
     * NullPointerException when readString returns null. Otherwise it returns whatever
     * maker.decode produces.
     */
    fun decodeStringAt(cursor: StringSource, index: Int, maker: CharArrayBuilder): Any? {
        val original = (cursor as CursorReader).readString(index)!!
        val result = maker.decode(original)
        return result
    }

    @Throws(InvalidProtocolBufferException::class)
    fun decodeFourByteUtf8(
        byte1: Byte,
        byte2: Byte,
        byte3: Byte,
        byte4: Byte,
        s: CharArray,
        sIndex: Int
    ) {
        // The shift test rejects both overlong forms and code points above U+10FFFF. Kotlin's
        // infix shl and shr bind looser than +, so it computes ((byte1 shl 28) + (byte2 + 112))
        // shr 30. For F0 90 this is 0 + 0, which is valid. F0 8F gives -1, which is overlong. F4
        // 8F gives 0x3FFFFFFF, which shifts to 0 and is valid. F4 90 gives 0x40000000, which
        // shifts to 1 and is too large.
        if (isInvalidContinuationByte(byte2)
            || (byte1.toInt() shl 28) + (byte2 + 112) shr 30 != 0
            || isInvalidContinuationByte(byte3)
            || isInvalidContinuationByte(byte4)
        ) {
            throw InvalidProtocolBufferException.invalidUtf8()
        }
        // Infix and/shl evaluate left to right, so each byte is masked before it is shifted.
        // Example: F0 9F 98 80 gives 0 | 0x1F000 | 0x600 | 0 = 0x1F600.
        val codePoint =
            (byte1.toInt() and 0x07 shl 18) or (byte2.toInt() and 0x3F shl 12) or (byte3.toInt() and 0x3F shl 6) or (byte4.toInt() and 0x3F)
        // This writes a surrogate pair, so the caller must leave room at sIndex + 1. For 0x1F600
        // the high unit is 0x7D + 55232 = 0xD83D and the low unit is 0x200 + 56320 = 0xDE00.
        s[sIndex] = ((codePoint ushr 10) + 55232).toChar()
        s[sIndex + 1] = ((codePoint and 0x03FF) + 56320).toChar()
    }

    @Throws(InvalidProtocolBufferException::class)
    fun decodeTwoByteUtf8(
        byte1: Byte,
        byte2: Byte,
        s: CharArray,
        sIndex: Int
    ) {
        // -62 is 0xC2 as a signed byte, so leading bytes 0xC0 and 0xC1 are rejected here. They
        // could only encode overlong forms of ASCII.
        if (byte1 < -62 || isInvalidContinuationByte(byte2)) {
            throw InvalidProtocolBufferException.invalidUtf8()
        }
        // Example: C3 A9 gives (0x03 shl 6) or 0x29 = 0xE9.
        s[sIndex] = (byte1.toInt() and 0x1F shl 6 or (byte2.toInt() and 0x3F)).toChar()
    }

    @Throws(InvalidProtocolBufferException::class)
    fun decodeThreeByteUtf8(
        byte1: Byte,
        byte2: Byte,
        byte3: Byte,
        s: CharArray,
        sIndex: Int
    ) {
        // -32 is 0xE0: if the second byte is below 0xA0 (-96), the sequence is overlong. -19 is
        // 0xED: if the second byte is at least 0xA0, it would encode a surrogate in D800..DFFF. &&
        // binds tighter than ||, so each pair is tested as a unit.
        if (isInvalidContinuationByte(byte2) ||
            byte1.toInt() == -32 && byte2 < -96 ||
            byte1.toInt() == -19 && byte2 >= -96 ||
            isInvalidContinuationByte(byte3)
        ) {
            throw InvalidProtocolBufferException.invalidUtf8()
        }
        // Example: E2 82 AC gives 0x2000 | 0x80 | 0x2C = 0x20AC. The result always fits in a
        // single char.
        s[sIndex] = (byte1.toInt() and 0x0F shl 12 or (byte2.toInt() and 0x3F shl 6) or (byte3.toInt() and 0x3F)).toChar()
    }

    fun currentThreadId(): Long {
        return Thread.currentThread().id
    }

    /**
     * containsKey is true even when the key maps to null, so only a missing key throws.
     */
    fun requireBundleKey(bundle: Bundle, key: String) {
        if (bundle.containsKey(key)) {
            return
        } else {
            throw IllegalArgumentException("Bundle must contain $key")
        }
    }

    /**
     * Checks this view first, then each ancestor. The walk stops at the first parent that is not a
     * View, for example the parent of the hierarchy root. It reads the tag written by
     * setViewTreeLifecycleOwner.
     */
    fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
        var current: View? = this
        while (current != null) {
            val owner = current.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
            if (owner != null) {
                return owner
            }
            val parent = ViewTreeHelper.parentOf(current)
            current = if (parent is View) parent else null
        }
        return null
    }

    fun resolveOrDefault(
        contextHolder: LayoutScopeImpl,
        key: ValueKey
    ): Any? {
        // Because of the Elvis operator, a key that maps to null falls through to
        // NullLambda2.invoke() just like a missing key.
        return contextHolder.cache[key] ?: NullLambda2.invoke()
    }

    /**
     * Push payloads with "addInfo" and "msg" are routed by addInfo's groupid: call,
     * visitor/customer media, end chat, pickup, or no groupid (a chat message). Payloads without
     * addInfo but with "msg" show a plain notification. Every failure is logged, not thrown.
     */
    fun handlePushData(
        context: SalesIQApplication?,
        pushData: Map<*, *>?
    ) {
        // When no context is passed, the provider's application object is used as the context.
        val safeContext = if (context != null) context.applicationContext else MobilistenInitProvider.application()

        val secureRandom: SecureRandom = LibraryNotificationManager.secureRandom

        pushData?.let { mdata ->
            try {
                // This return leaves handlePushData itself, because let is inline, so an empty map
                // does nothing.
                if (mdata.isEmpty()) return
                LiveChatUtil.log("Firebase notification | data : ${UtilityHelpers.toJsonString(mdata)}")
                if (mdata.containsKey("addInfo")) {
                    // A non-Hashtable parse result throws ClassCastException, which the outer
                    // catch logs.
                    val addInfoData = UtilityHelpers.parseJsonString(mdata.get("addInfo") as String?) as Hashtable<*, *>
                    if (mdata.containsKey("msg")) {
                        try {
                            val groupID = LiveChatUtil.getString(addInfoData["groupid"])
                            // Call pushes are handed off entirely and skip every other branch.
                            if (groupID.equals("siq_call", ignoreCase = true)) {
                                CallNotificationManager.getInstance().handleCall(mdata, false)
                                return
                            }
                            var channelID = LiveChatUtil.getString(addInfoData["chid"])
                            var rfData: Hashtable<*, *>? = null
                            // When addInfo carries no chid, the channel is derived from the "chid"
                            // inside the rfid JSON. rfData is kept so the no-groupid branch can
                            // reuse it.
                            if (channelID.isEmpty()) {
                                rfData = UtilityHelpers.parseJsonString(mdata.get("rfid") as String?) as Hashtable<*, *>?
                                if (rfData != null) {
                                    val chatIDJSON = LiveChatUtil.getString(rfData["chid"])
                                    channelID = LiveChatUtil.getChatid(chatIDJSON)
                                }
                            }
                            val msg = LiveChatUtil.getString(mdata.get("msg"))
                            val count = LiveChatUtil.getInteger(mdata.get("badge"))
                            val title = LiveChatUtil.getString(addInfoData["title"])
                            var showNotification = false
                            val chat = LiveChatUtil.getChat(channelID)
                            // When no chat is stored, the comparison is made against "temp_chid",
                            // so a missing chat normally leaves showNotification false.
                            val currentChatId = if (chat != null) chat.chid else "temp_chid"

                            if (channelID != null && channelID == currentChatId) {
                                showNotification = true
                            }
                            // Visitor and customer pushes are first recorded with
                            // MessageSource.SIQ. If the push carries a non-blank imgpath (held in
                            // deleteTime), an image download task builds the notification.
                            // Otherwise a media notification is shown at once.
                            if (groupID.equals("siq_vh", ignoreCase = true) ||
                                groupID.equals("siq_customer", ignoreCase = true)) {

                                val msgtype = addInfoData.get("timeuuid") as String?
                                val attach = addInfoData.get("targetlink") as String?
                                val deleteTime = addInfoData.get("imgpath") as String?
                                ConversationSync.insertPushNotification(
                                    safeContext.contentResolver,
                                    null, null, null, MessageSource.SIQ, groupID, msgtype, mdata.get("msg") as String?, attach, deleteTime, TimeUtil.now()
                                )
                                // trim with <= ' ' strips spaces and all control characters, so a
                                // whitespace-only imgpath counts as absent.
                                if (deleteTime != null && deleteTime.trim { it <= ' ' }.isNotEmpty()) {
                                    val notificationTitle = addInfoData.get("title") as String?
                                    val message = mdata.get("msg") as String?
                                    val badge = mdata.get("badge") as String?
                                    val isCustomer = groupID.equals("siq_customer", ignoreCase = true)
                                    val imageTask = ImageDownloadTask()
                                    imageTask.imageUrl = deleteTime
                                    imageTask.context = safeContext
                                    imageTask.timeUuid = msgtype
                                    imageTask.title = notificationTitle
                                    imageTask.message = message
                                    imageTask.targetLink = attach
                                    imageTask.isCustomer = isCustomer
                                    imageTask.data = mdata
                                    imageTask.execute()
                                } else {
                                    LibraryNotificationManager.showMediaNotification(
                                        safeContext,
                                        msgtype, addInfoData.get("title") as String?, mdata.get("msg") as String?, attach, null, mdata
                                    )
                                }
                                return
                            } else if (groupID.equals("siq_endchat", ignoreCase = true)) {
                                // End-chat pushes are ignored unless the channel matched a stored
                                // chat.
                                if (!showNotification) {
                                    return
                                }
                                LibraryNotificationManager.showEndChatNotification(
                                    safeContext,
                                    title, msg, channelID, mdata
                                )
                                // A timer payload stores its start and length both on the chat row
                                // matched by CHATID and in preferences. It then returns without
                                // running the close steps below.
                                if (addInfoData.containsKey("timer")) {
                                    val schedule = LiveChatUtil.getLong(addInfoData["starttime"])
                                    val time = LiveChatUtil.getInteger(addInfoData["timer"])
                                    val endTime: Int = time
                                    val contentResolver = MobilistenInitProvider.application().contentResolver
                                    val values = ContentValues()
                                    values.put("TIMER_START_TIME", schedule)
                                    values.put("TIMER_END_TIME", time)
                                    contentResolver.update(
                                        ChatContentUri.CONTENT_URI,
                                        values,
                                        "CHATID=?",
                                        arrayOf(channelID)
                                    )
                                    val pref = DeviceConfig.getPreferences().edit()
                                    pref.putLong("endtimerstart", schedule)
                                    pref.putInt("endtimertime", endTime)
                                    pref.apply()
                                    return
                                }
                                // A stored chat not already at status 4 is moved to status 4 with
                                // zero unread and synced. The badge is then recomputed, the event
                                // logged, and CHAT_CLOSE listeners notified.
                                if (chat != null && chat.status != 4) {
                                    AppFlags.clearChatFlag(channelID)
                                    ChatMessageUtils.launchChatAction(channelID)
                                    LiveChatUtil.removeCurrentChatPKID()

                                    chat.status = 4
                                    chat.showContinueChat(true)
                                    chat.unreadCount = 0
                                    ConversationSync.syncConversation(chat)

                                    val unreadCount = NotificationUtils.countUnreadConversations()
                                    LiveChatUtil.updateBadgeListener(unreadCount, false)
                                    ChatMessageUtils.logChatEvent(safeContext, chat, TimeUtil.now(), 0L, 2)
                                    LiveChatUtil.triggerChatListener("CHAT_CLOSE", chat)
                                }
                            } else if (groupID.equals("siq_pickupchat", ignoreCase = true)) {
                                // A pickup notification appears only for a known chat that is not
                                // the one currently open.
                                if (showNotification && !channelID.equals(PreferenceStore.getChatPreferences().currentChatId)) {
                                    LibraryNotificationManager.showPickupNotification(
                                        safeContext,
                                        title, msg, channelID
                                    )
                                }
                                return
                            } else if (!addInfoData.containsKey("groupid")) {
                                // Messages for the currently open chat, or with an empty channel,
                                // fall through to the return at the end of the try block.
                                if (channelID != null && !channelID.isEmpty() && !channelID.equals(PreferenceStore.getChatPreferences().currentChatId)) {
                                    var mChat = LiveChatUtil.getChat(channelID)
                                    if (rfData == null) {
                                        rfData = UtilityHelpers.parseJsonString(mdata.get("rfid") as String?) as Hashtable<*, *>?
                                    }
                                    // An existing chat has its timers reset. A missing chat is
                                    // created only when the module is "proactive"; its
                                    // last-message time falls back to now when "t" is absent.
                                    if (mChat != null) {
                                        mChat.setTimerStartTime(0L)
                                        mChat.setTimerEndTime(0)
                                    } else if ("proactive" == addInfoData.get("module") as String?) {
                                        mChat = SalesIQChat(
                                            UUID.randomUUID().toString(),
                                            channelID, null, TimeUtil.now(), 7, SalesIQChat.a.Chat
                                        )
                                        mChat.setAttenderid(addInfoData.get("sender") as String?)
                                        mChat.setAttenderName(addInfoData.get("dname") as String?)
                                        mChat.setLastmsgtime(if (addInfoData.containsKey("t")) LiveChatUtil.getLong(addInfoData["t"]) else TimeUtil.now())
                                        mChat.setRchatid(if ((rfData != null)) (rfData["chid"]) as String? else null)
                                        ConversationSync.syncConversation(mChat)
                                    }

                                    // mtype is -1 when no rfid data exists. Type 64 goes to
                                    // handleEditedMessage and 63 to handleDeletedMessage. Other
                                    // types go to handleNewMessage only when rfData has no "ofi".
                                    // Each handler is launched on AppCoroutineScope without
                                    // waiting.
                                    val mtype: Int = if (rfData != null) LiveChatUtil.getInteger(rfData["mtype"]) else -1
                                    val chatCaroDoc = if (rfData != null) rfData["ofi"] as String? else null
                                    if (mtype == 64) {
                                        val instance = VideoBridge.getInstance()
                                        AppCoroutineScope.scope.launch { instance.handleEditedMessage(addInfoData) }
                                    } else if (mtype == 63) {
                                        val instance = VideoBridge.getInstance()
                                        AppCoroutineScope.scope.launch { instance.handleDeletedMessage(addInfoData) }
                                    } else if (chatCaroDoc == null) {
                                        val instance = VideoBridge.getInstance()
                                        AppCoroutineScope.scope.launch { instance.handleNewMessage(addInfoData) }
                                    }

                                    if (!channelID.equals(PreferenceStore.getChatPreferences().currentChatId)) {
                                        mChat?.let {
                                            mChat.setUnreadCount(mChat.getUnreadCount() + 1)
                                        }
                                        // The badge is set to one more than
                                        // countUnreadConversations().
                                        val unreadCount = 1 + NotificationUtils.countUnreadConversations()
                                        LiveChatUtil.updateBadgeListener(unreadCount)
                                        mChat?.let {
                                            ConversationSync.syncConversation(mChat)
                                        }
                                        LauncherManager.refreshLauncher(false)
                                    }
                                    val msguuid = addInfoData.get("msguid") as String?
                                    ConversationSync.insertPushNotification(
                                        safeContext.contentResolver, channelID, addInfoData.get("sender"
                                        ) as String?,
                                        addInfoData.get("dname") as String?,
                                        MessageSource.WMS, null,
                                        msguuid?.replace("%".toRegex(), "_"), addInfoData.get("rmsg") as String?, null, null, if (addInfoData.containsKey("t")) LiveChatUtil.getLong(addInfoData["t"]) else TimeUtil.now(), mtype == 64,
                                        mtype == 63
                                    )
                                    val notificationHelper = LibraryNotificationManager.createNotificationHelper()
                                    LibraryNotificationManager.notificationHelper = notificationHelper
                                    notificationHelper.show(1480, null)
                                    // Stops after the helper notification when in-app
                                    // notifications cannot be shown while
                                    // PreferenceStore.notificationsEnabled is true.
                                    if (!LiveChatUtil.canShowInAppNotification() && PreferenceStore.notificationsEnabled) return
                                    // Deleted messages display a fixed resource string instead of
                                    // rmsg. The final argument is false for edited and deleted
                                    // messages.
                                    LibraryNotificationManager.showChatNotification(
                                        safeContext, channelID, (
                                                if (mChat != null) mChat.convID else ""), addInfoData.get("dname") as String?,
                                        if (mtype == 63) safeContext.getString(LiveChatR.string.mobilisten_this_message_has_been_deleted) else addInfoData.get("rmsg") as String?, mdata, if (addInfoData.containsKey("t")) LiveChatUtil.getLong(addInfoData["t"]) else TimeUtil.now(), false, mtype != 63 && mtype != 64
                                    )
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            // Errors in the msg branch are logged here. The return that follows
                            // keeps the rfid branch from running whenever "msg" is present.
                            LiveChatUtil.log(e)
                        }
                        return
                    }
                    if (mdata.containsKey("rfid")) {
                        // A missing or unparsable rfid makes this non-null cast throw, which the
                        // outer catch logs.
                        val rdData = UtilityHelpers.parseJsonString(mdata.get("rfid") as String?) as Hashtable<*, *>
                        val mtype = LiveChatUtil.getInteger(rdData["mtype"]).toInt()
                        if (mtype == 114) {
                            VideoBridge.getInstance()
                        }
                    }
                } else if (mdata.containsKey("msg")) {
                    // The message is HTML-unescaped before it is shown as a plain notification.
                    val msg = LiveChatUtil.unescapeHtml(mdata.get("msg") as String?)
                    val badge = mdata.get("badge") as String?
                    LibraryNotificationManager.showSimpleNotification(safeContext, msg)
                }
            } catch (e: Exception) {
                LiveChatUtil.log(e)
            }
        }
    }

    /**
     * Returns true when any span whose item is an AbstractKdfSource intersects the range from 0 to
     * the text length. Null spans give false.
     */
    fun hasLinkSpan(annotatedText: AnnotatedText): Boolean {
        val text = annotatedText.text
        val length = text.length
        annotatedText.spans?.let { spans ->
            spans.size.let {
                for (i in 0 until it) {
                    val range = spans[i] as AnnotatedRange<*>
                    if (range.item is AbstractKdfSource && SpanUtils.intersects(0, length, range.start, range.end)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isValidPushData(pushData: Map<*, *>?): Boolean {
        return LibraryNotificationManager.validatePushData(pushData)
    }

    @Composable
    fun rememberImagePainter(model: Any?): ImagePainter {
        val transform = ImagePainter.getDefaultTransform()
        val scaleType = ContentScale.getFit()
        val FQ = DrawScope.getDefaultFilterQuality()
        val size = LocalConstraints.current
        return rememberImagePainter(
            model,
            size ?: getCache(LocalContext.current),
            transform, null, scaleType, FQ
        )
    }

    const val NO_FLAGS = 0
    const val DEFAULT_FLAGS = 0

    /**
     * Rejects INITIALIZED with IllegalArgumentException and returns at once if the lifecycle is
     * already DESTROYED. Otherwise it suspends until RepeatOnLifecycleBlock completes within a new
     * coroutineScope.
     */
    suspend fun repeatWhenLifecycleAtLeast(
        lifecycle: Lifecycle,
        state: LifecycleState,
        block: suspend CoroutineScope.() -> Unit
    ) {
        require(!(state === LifecycleState.INITIALIZED)) { "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state." }
        if (lifecycle.getCurrentState() === LifecycleState.DESTROYED) {
            // Already destroyed, nothing to do here.
            return
        }
        coroutineScope(
            RepeatOnLifecycleBlock(
                lifecycle, state, block
            )
        )
    }

    fun runBlockingNoContext(block: suspend CoroutineScope.() -> Any?): Any? {
        // Clears any pending interrupt on the current thread, so that runBlocking does not fail
        // straight away with InterruptedException. The flag is lost, not restored.
        Thread.interrupted()
        return runBlocking(EmptyCoroutineContext) { block() }
    }

    fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
        // Passing null removes the owner, so findViewTreeLifecycleOwner continues to ancestors.
        setTag(R.id.view_tree_lifecycle_owner, owner)
    }

    @Composable
    fun stringResourceFormatted(id: Int, args: Array<out Any>): String {
        // args are spread as format arguments for the string resource.
        return localResources().getString(id, *args)
    }

    @Composable
    fun stringResource(id: Int): String {
        return localResources().getString(id)
    }

    fun escapeBytes(input: ByteSequence?): String {
        // A null input throws NullPointerException. The initial capacity is only a hint and grows
        // as escapes are added.
        val builder = StringBuilder(input!!.size())
        for (i in 0 until input.size()) {
            val b: Byte = input.byteAt(i)
            when (b.toInt()) {
                0x07 -> builder.append("\\a")
                '\b'.code -> builder.append("\\b")
                '\t'.code -> builder.append("\\t")
                '\n'.code -> builder.append("\\n")
                0x0b -> builder.append("\\v")
                '\u000c'.code -> builder.append("\\f")
                '\r'.code -> builder.append("\\r")
                '\"'.code -> builder.append("\\\"")
                '\''.code -> builder.append("\\'")
                '\\'.code -> builder.append("\\\\")
                else ->             // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                    // printable.
                    if (b >= 0x20 && b <= 0x7E) {
                        builder.append(b.toInt().toChar())
                    } else {
                        // Octal escape.
                        builder.append('\\')
                        // toInt sign-extends, so masking keeps each digit in range: the first
                        // digit is 0..3 and the others 0..7. For 0xFF (-1) the output is \377; for
                        // 0x01 it is \001.
                        builder.append((('0'.code) + ((b.toInt() ushr 6) and 0x3)).toChar())
                        builder.append(('0'.code + ((b.toInt() ushr 3) and 0x7)).toChar())
                        builder.append(('0'.code + (b.toInt() and 0x7)).toChar())
                    }
            }
        }
        return builder.toString()
    }
}

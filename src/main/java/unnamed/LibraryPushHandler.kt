/*
 * Handles one push payload map for the chat library. The "addInfo" JSON string is parsed into a
 * Hashtable, and nothing more happens unless the payload also has "msg"; the "groupid" in addInfo
 * then picks the path. An end-of-chat push for a stored chat posts a notification, then either
 * saves a timer or closes the chat locally. A pick-up push posts a notification. A push with no
 * groupid is stored as a chat message, raises unread counts and posts a notification. Any
 * exception is logged and dropped, so a bad payload never reaches the caller.
 */
package unnamed

import android.content.ContentValues
import android.util.Log
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.wms.common.HttpDataWraper
import java.security.SecureRandom
import java.util.Hashtable
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import com.zoho.livechat.android.config.DeviceConfig

/**
 * The chat library's push check and hand-over (`ZohoLiveChat.Notification` hands pushes to it).
 * It handles end of chat, pick-up and messages. Call and media pushes, "rfid"-only pushes and
 * pushes without addInfo are not handled. End of chat does not clear the chat flag, launch the
 * chat action, remove the current chat's key or offer to continue the chat; messages skip the
 * in-app helper and the notification preference check. The new, edited and deleted message
 * handlers work directly on the library's message store.
 */
object LibraryPushHandler {
    /**
     * context may be null. Only the fallback line below can throw out of this method, because it
     * runs before either try block.
     */
    fun handlePushData(
        context: SalesIQApplication?,
        pushData: Map<*, *>?
    ) {
        // With no context, the application from MobilistenInitProvider is used. The !! throws
        // NullPointerException if that provider has no application yet.
        val safeContext = if (context != null) context.applicationContext else MobilistenInitProvider.application()!!

        val secureRandom: SecureRandom = LibraryNotificationManager.secureRandom

        // A null payload does nothing.
        pushData?.let { mdata ->
            try {
                // An empty map returns before anything is logged.
                if (mdata.isEmpty()) return
                LiveChatUtil.log("Firebase notification | data : ${HttpDataWraper.getString(mdata)}")
                if (mdata.containsKey("addInfo")) {
                    // If the parse result is not a Hashtable, null included, the cast throws. The
                    // outer catch at the end logs that error.
                    val addInfoData = HttpDataWraper.getObject(mdata.get("addInfo") as String?) as Hashtable<*, *>
                    if (mdata.containsKey("msg")) {
                        try {
                            val groupID = LiveChatUtil.getString(addInfoData["groupid"])
                            // var because, when addInfo has no "chid", the id is taken from the
                            // "rfid" payload instead.
                            var channelID = LiveChatUtil.getString(addInfoData["chid"])
                            var rfData: Hashtable<*, *>? = null
                            if (channelID.isEmpty()) {
                                // rfData is kept so that the message branch below can reuse it
                                // rather than parse "rfid" again.
                                rfData = HttpDataWraper.getObject(mdata.get("rfid") as String?) as Hashtable<*, *>?
                                if (rfData != null) {
                                    val chatIDJSON = LiveChatUtil.getString(rfData["chid"])
                                    // The "chid" inside rfid goes through LiveChatUtil.getChatid
                                    // before it is used as the chat id.
                                    channelID = LiveChatUtil.getChatid(chatIDJSON)
                                }
                            }
                            val msg = LiveChatUtil.getString(mdata.get("msg"))
                            // The badge count is read here but not used later in this method.
                            // Notification calls read "badge" from mdata themselves.
                            val count = LiveChatUtil.getInteger(mdata.get("badge"))
                            val title = LiveChatUtil.getString(addInfoData["title"])
                            var showNotification = false
                            // The chat is looked up only once, and the end-of-chat branch reuses
                            // this result.
                            val chat = LiveChatUtil.getChat(channelID)
                            // "temp_chid" stands in when no chat is stored, so an unknown chat
                            // never matches. For example, chid "abc" with no stored chat compares
                            // "abc" with "temp_chid", and showNotification stays false.
                            val currentChatId = if (chat != null) chat.chid else "temp_chid"

                            if (channelID != null && channelID == currentChatId) {
                                showNotification = true
                            }
                            // The groupid is compared ignoring case, so "SIQ_ENDCHAT" also takes
                            // this branch.
                            if (groupID.equals("siq_endchat", ignoreCase = true)) {
                                // An end-of-chat push for a chat that is not in the store is
                                // dropped without a notification.
                                if (!showNotification) {
                                    return
                                }
                                LibraryNotificationManager.showEndChatNotification(
                                    safeContext,
                                    title, msg, channelID, mdata
                                )
                                // If a "timer" is present, the chat is not closed here. The
                                // conversation row and the preferences save the start time and
                                // timer length, and the method returns.
                                if (addInfoData.containsKey("timer")) {
                                    val schedule = LiveChatUtil.getLong(addInfoData["starttime"])
                                    val time = LiveChatUtil.getInteger(addInfoData["timer"])
                                    val endTime: Int = time
                                    val contentResolver = MobilistenInitProvider.application()!!.contentResolver
                                    val values = ContentValues()
                                    values.put("TIMER_START_TIME", schedule)
                                    values.put("TIMER_END_TIME", time)
                                    // Only the conversation row whose CHATID equals channelID is
                                    // updated.
                                    contentResolver.update(
                                        ZohoLDContract.ChatConversation.contenturi,
                                        values,
                                        "CHATID=?",
                                        arrayOf(channelID)
                                    )
                                    // The same pair is also saved in device preferences under
                                    // "endtimerstart" and "endtimertime".
                                    val pref = DeviceConfig.getPreferences().edit()
                                    pref.putLong("endtimerstart", schedule)
                                    pref.putInt("endtimertime", endTime)
                                    pref.apply()
                                    return
                                }
                                // A chat already at status 4 skips this block, so a repeated
                                // end-of-chat push does not sync again, count again or fire the
                                // listener again.
                                if (chat != null && chat.status != 4) {
                                    chat.status = 4
                                    chat.unreadCount = 0
                                    // The sync happens before counting, so the badge count below
                                    // already includes this chat's cleared unread count.
                                    CursorUtility.syncConversation(chat)

                                    val unreadCount = NotificationUtils.countUnreadConversations()
                                    LiveChatUtil.updateBadgeListener(unreadCount)
                                    // The ended chat's feedback card (ChatMessageUtils.logChatEvent:
                                    // delay 0, the status 2 it is passed).
                                    val stackTrace = Log.getStackTraceString(Throwable())
                                    // The feedback work runs on the application scope and does not
                                    // block the push thread. The stack trace is captured first, on
                                    // the calling thread.
                                    MobilistenCoroutine.applicationScope.launch {
                                        FeedbackSuspendLambda(0L, safeContext, chat, 2, stackTrace, LDChatConfig.getServerTime()).invoke()
                                    }
                                    // Chat listeners get "CHAT_CLOSE" after the local state has
                                    // been updated.
                                    LiveChatUtil.triggerChatListener("CHAT_CLOSE", chat)
                                }
                            } else if (groupID.equals("siq_pickupchat", ignoreCase = true)) {
                                // A pick-up notification needs a stored matching chat, and that
                                // chat's id must differ from DeviceConfig.getLiveChatID().
                                if (showNotification && !channelID.equals(DeviceConfig.getLiveChatID())) {
                                    LibraryNotificationManager.showPickupNotification(
                                        safeContext,
                                        title, msg, channelID
                                    )
                                }
                                // A pick-up push returns whether or not a notification was shown.
                                return
                            } else if (!addInfoData.containsKey("groupid")) {
                                // This is the message path, used when addInfo has no groupid. It
                                // needs a non-empty chat id that differs from
                                // DeviceConfig.getLiveChatID(). Any other groupid falls through
                                // and does nothing.
                                if (channelID != null && !channelID.isEmpty() && !channelID.equals(DeviceConfig.getLiveChatID())) {
                                    var mChat = LiveChatUtil.getChat(channelID)
                                    // If "rfid" was not parsed earlier, because addInfo had its
                                    // own chid, it is parsed now for the message type and related
                                    // ids.
                                    if (rfData == null) {
                                        rfData = HttpDataWraper.getObject(mdata.get("rfid") as String?) as Hashtable<*, *>?
                                    }
                                    if (mChat != null) {
                                        // For a chat that is already stored, its timer start and
                                        // end are reset to zero.
                                        mChat.setTimerStartTime(0L)
                                        mChat.setTimerEndTime(0)
                                    } else if ("proactive" == addInfoData.get("module") as String?) {
                                        // A proactive message for an unknown chat creates a new
                                        // chat with a random UUID and status 7. Sender, display
                                        // name, last message time and the rfid chat id are filled
                                        // in, and the chat is synced to the store.
                                        mChat = SalesIQChat(UUID.randomUUID().toString(), channelID, null, LDChatConfig.getServerTime(), 7)
                                        mChat.setAttenderid(addInfoData.get("sender") as String?)
                                        mChat.setAttenderName(addInfoData.get("dname") as String?)
                                        mChat.setLastmsgtime(if (addInfoData.containsKey("t")) LiveChatUtil.getLong(addInfoData["t"]) else LDChatConfig.getServerTime())
                                        mChat.setRchatid(if ((rfData != null)) (rfData["chid"]) as String? else null)
                                        CursorUtility.syncConversation(mChat)
                                    }

                                    // With no rfid the type is -1, which matches neither the edit
                                    // (64) nor the delete (63) case, so the message is handled as
                                    // new.
                                    val mtype: Int = if (rfData != null) LiveChatUtil.getInteger(rfData["mtype"]) else -1
                                    // The pushed message in the library's messages (the push names its text "rmsg", its
                                    // time "t"): an edit (64) replaces the stored text, a deletion (63) marks it, a new
                                    // one without "ofi" is stored as a wms text is.
                                    @Suppress("UNCHECKED_CAST")
                                    val entity = ((addInfoData as Map<String, Any?>) + mapOf("msg" to addInfoData["rmsg"], "time" to addInfoData["t"]))
                                        .toRoomEntity(rfData?.get("chid") as String?, chat = mChat)
                                    val messages = DataModule.getDatabase().getMessagesDao()
                                    // If rfid carries "ofi", no new message is stored. Edits and
                                    // deletions still apply.
                                    val chatCaroDoc = rfData?.get("ofi") as String?
                                    MobilistenCoroutine.applicationScope.launch {
                                        // This lock is shared with read-receipt handling, so
                                        // message writes do not interleave with read-receipt
                                        // writes.
                                        MobilistenCoroutine.MutexLock.newMessageAndReadReceipt.withLock {
                                            // A message without a UID is looked up and marked
                                            // under the empty string.
                                            val uid = entity.messageUID ?: ""
                                            if (mtype == 64) {
                                                // An edit changes only a message that is already
                                                // stored. If the lookup returns null, nothing is
                                                // written.
                                                messages.getMessage(entity.conversationId ?: "", entity.chatId, entity.rChatId ?: "", uid, "")
                                                    ?.let { messages.updateMessage(it.copy(message = entity.message, isEdited = true, editedTime = entity.time.serverTime)) }
                                            } else if (mtype == 63) {
                                                messages.updateMessageAsDeleted(entity.chatId, uid, true, entity.time.serverTime)
                                            } else if (chatCaroDoc == null) {
                                                MessagesLocalDataSource.getInstance().updateMessage(entity, true)
                                            }
                                        }
                                    }
                                    if (!channelID.equals(DeviceConfig.getLiveChatID())) {
                                        // The unread count goes up in memory first. The chat is
                                        // synced to the store only after the badge count below has
                                        // been taken.
                                        mChat?.let {
                                            mChat.setUnreadCount(mChat.getUnreadCount() + 1)
                                        }
                                        // The count is taken before this chat's new unread count
                                        // is synced, and 1 is added on top of it.
                                        val unreadCount = 1 + NotificationUtils.countUnreadConversations()
                                        LiveChatUtil.updateBadgeListener(unreadCount)
                                        mChat?.let {
                                            CursorUtility.syncConversation(mChat)
                                        }
                                        LauncherUtil.refreshLauncher()
                                    }
                                    // Any '%' in the message uid becomes '_' before the
                                    // notification row is inserted.
                                    val msguuid = addInfoData.get("msguid") as String?
                                    CursorUtility.insertPushNotification(
                                        safeContext.contentResolver, channelID, addInfoData.get("sender") as String?,
                                        addInfoData.get("dname") as String?,
                                        ZohoLDContract.NOTTYPE.WMS, null,
                                        msguuid?.replace("%".toRegex(), "_"), addInfoData.get("rmsg") as String?, null, null, if (addInfoData.containsKey("t")) LiveChatUtil.getLong(addInfoData["t"]) else LDChatConfig.getServerTime()
                                    )
                                    // A deleted message shows the localized deleted-message text
                                    // instead of "rmsg". The last argument is false for edits and
                                    // deletions, true for all other messages. The time is taken
                                    // from "t" when present, otherwise from server time.
                                    LibraryNotificationManager.showChatNotification(
                                        safeContext, channelID, (
                                                if (mChat != null) mChat.convID else ""), addInfoData.get("dname") as String?,
                                        if (mtype == 63) safeContext.getString(R.string.siq_deleted_message) else addInfoData.get("rmsg") as String?, mdata, if (addInfoData.containsKey("t")) LiveChatUtil.getLong(addInfoData["t"]) else LDChatConfig.getServerTime(), false, mtype != 63 && mtype != 64
                                    )
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            // A failure in the msg branch is logged here, and the method then
                            // returns.
                            LiveChatUtil.log(e)
                        }
                        return
                    }
                }
            } catch (e: Exception) {
                LiveChatUtil.log(e)
            }
        }
    }

    /**
     * This delegates to LibraryNotificationManager.validatePushData, which checks for a "siq_"
     * group or a stored chat's chid.
     */
    fun isValidPushData(pushData: Map<*, *>?): Boolean {
        return LibraryNotificationManager.validatePushData(pushData)
    }
}

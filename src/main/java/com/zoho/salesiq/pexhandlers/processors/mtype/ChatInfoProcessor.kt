/*
 * Processes chat info messages. It ignores any message whose ctype is not 4 or whose chat id
 * parses to chat type 3, then branches on the module name. Most branches store the payload as an
 * Info message, update the chat's last message and broadcast a chat-window refresh. The other
 * branches update the live visitor cache, visitor details or participants, or close or clean up a
 * chat through the conversations helper taken from the Hilt entry point. A message time is taken
 * from the payload's "time" when present and from the outer message otherwise.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import com.zoho.salesiq.notification.NotificationUtil
import dagger.hilt.android.EntryPointAccessors
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.pexhandlers.PortalMessageHelpers
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper

import java.util.Hashtable

import org.json.JSONObject

import unnamed.ArticlesAndFaqsCache
import unnamed.ChatDbQueries
import unnamed.LiveVisitorUtil
import unnamed.TranslationManager
import unnamed.RequestState
import unnamed.AppUtils

/**
 * Handles chat info messages (ctype 4).
 */
class ChatInfoProcessor : MtypeProcessor {

    override fun process(message: Hashtable<*, *>) {
        val module    = AppUtils.toUnescapedString(message.get("module"))
        val ctype     = AppUtils.toIntOrZero(message.get("ctype"))
        // A missing chid turns into the string "null" rather than an empty string, so the later
        // isNotEmpty checks still pass.
        val pexChatId = message.get("chid").toString()
        val chatType  = ChatDbQueries.parseChatType(pexChatId)
        val vuid      = AppUtils.toLongOrZero(message.get(VISITOR_ID))
        // Only the MEDIA branch uses the sender, as the stored message's source.
        val src       = if (message.containsKey("sender")) AppUtils.toUnescapedString(message.get("sender")) else ""
        var msg = ""

        if (ctype != 4|| chatType == 3) { return }

        if (module.equals("MEDIA", true)) {
            try {
                msg = AppUtils.toUnescapedString(message.get(MESSAGE))
                // In the MEDIA branch the payload is a serialized string, so a bad string or a
                // non-map result throws here and lands in the catch below.
                val msgO = HttpDataWraper.getObject(msg) as Hashtable<Any, Any>
                // If the time is not numeric, toLong throws a NumberFormatException; only the
                // MEDIA branch catches it.
                val mst  = if (msgO[TIME] == null) message.get(TIME).toString().toLong()
                else msgO[TIME].toString().toLong()
                MessagesUtil.insertMessageObject(
                    HttpDataWraper.getString(msgO), pexChatId, "", src, mst,
                    MessageType.Info, null, null, null, message.get("msguid") as? String,
                    null, null, null, null, null
                )
                CursorHelper.insertLastMsg(pexChatId, msgO, mst)
                // The chat is marked unread only when it is not the open transcript and the
                // payload has isvisitoraccess set to true.
                if (ChatTranscriptFragment.getCurrentCHID() != pexChatId &&
                    AppUtils.toBooleanOrFalse(msgO.get("isvisitoraccess"))) {
                    ChatDbQueries.updateUnreadStatus(1, pexChatId)
                }
                BroadcastHelper.chatWindow("infomsg", chatType) { putExtra("chid", pexChatId) }
            } catch (ex: Exception) {
                try {
                    val json = JSONObject()
                    json.put("module", module)
                    json.put(MESSAGE, msg)
                    AppticsNonFatals.recordException(ex, json)
                } catch (_: Exception) {}
            }

        } else if (module == "addsupportrep" || module == "transchat"
            || module == "acctranschat" || module == "blockip"
            || module == "rejecttranschat" || module == "endsupport"
            || module == "VISITORNAMECHANGE" || module == "updatechatparticipant") {

            // This is a hard cast, so a payload that is not a map throws, and nothing in this
            // branch catches it.
            val msgObj = message.get(MESSAGE) as Hashtable<Any, Any>
            val uvid       = msgObj.get("uvid")
            val vdata      = msgObj.get("VISITORDATA") as? Hashtable<Any, Any>

            // The live visitor record is written only when both uvid and VISITORDATA are present.
            // A non-numeric "chats" value makes toInt throw.
            if (uvid != null && vdata != null) {
                val liveVisitor = Hashtable<String, Any?>()
                liveVisitor["uvid"] = uvid.toString()
                vdata["name"]?.let    { liveVisitor["name"]  = it.toString() }
                vdata["chats"]?.let   { liveVisitor["chats"] = it.toString().toInt() }
                vdata["phone"]?.let   { liveVisitor["phone"] = it.toString() }
                vdata["email"]?.let   { liveVisitor["email"] = it.toString() }
                LiveVisitorUtil.insertLiveVisitor(liveVisitor, false)
                ArticlesAndFaqsCache.getInstance().isPaused = true
            }

            if (module == "VISITORNAMECHANGE") {
                // cuid is added after the live visitor insert, so it reaches only this map, which
                // is the incoming message's own VISITORDATA.
                vdata?.put("cuid", vuid)
                // firstname and lastname are renamed to first_name and last_name for the visitor
                // details update.
                val vDataObj = JsonObject()
                vdata?.get("name")?.let      { vDataObj.addProperty("name",       it.toString()) }
                vdata?.get("phone")?.let     { vDataObj.addProperty("phone",      it.toString()) }
                vdata?.get("email")?.let     { vDataObj.addProperty("email",      it.toString()) }
                vdata?.get("firstname")?.let { vDataObj.addProperty("first_name", it.toString()) }
                vdata?.get("lastname")?.let  { vDataObj.addProperty("last_name",  it.toString()) }
                vdata?.get("salutation")?.let{ vDataObj.addProperty("salutation", it.toString()) }

                if (msgObj.containsKey("sender")) {
                    vDataObj.addProperty("user_id", msgObj.get("sender").toString())
                }
                val appContext = SalesIQApplication.getAppContext()
                val hiltEntry = EntryPointAccessors.fromApplication(appContext, SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint
                // The visitor id is read from the inner payload here, not from the outer vuid.
                hiltEntry.conversationsJavaHelper().updateVisitorDetails(AppUtils.toLongOrZero((message.get(MESSAGE) as Hashtable<*, *>).get(VISITOR_ID)), pexChatId, vDataObj)
                if (message.containsKey("chid")) {
                    val chid = AppUtils.toUnescapedString(message.get("chid"))
                    // This broadcast always uses chat type 1 instead of the parsed chatType.
                    BroadcastHelper.chatWindow("visitornamechange", 1) { putExtra("chid", chid) }
                }
            }

            if (module == "blockip") ArticlesAndFaqsCache.getInstance().faqIds.add(pexChatId)

            if (module == "rejecttranschat") {
                // The outer message's visitorid is preferred, and the inner payload is the
                // fallback.
                var cuid = message.get(VISITOR_ID)
                if (cuid == null) cuid = (message.get(MESSAGE) as Hashtable<*, *>).get(VISITOR_ID)
                val visitorId = AppUtils.toLongOrZero(cuid)
                BroadcastHelper.dismissAlert(visitorId)
                NotificationUtil.clearPush(visitorId, -1)
            }

            if (module == "updatechatparticipant") {
                val opruserO = msgObj.get("opruser") as Hashtable<*, *>
                val lsuid    = AppUtils.toUnescapedString(opruserO.get("lsuid"))
                // This runs only when the added participant's lsuid is set and differs from the
                // logged-in user's id, compared as strings. The participants are then updated with
                // the logged-in user's id.
                if (pexChatId.isNotEmpty() && lsuid.isNotEmpty() && lsuid != "" + AppUtils.getLoggedInUserId()) {
                    PortalMessageHelpers.updateParticipants(vuid, pexChatId, AppUtils.getLoggedInUserId().toLong(), true)
                    BroadcastHelper.chatWindow("memberadded", 1) { putExtra("chid", pexChatId) }
                    BroadcastHelper.updateChats()
                    BroadcastHelper.burgerBadge()
                }
            }

            if (module == "endsupport" && pexChatId.isNotEmpty()) {
                val appContext = SalesIQApplication.getAppContext()
                val hiltEntry = EntryPointAccessors.fromApplication(appContext, SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint
                hiltEntry.conversationsJavaHelper().closeChat(pexChatId)
            }

            // Any module in this group whose payload has a mode can produce a stored Info message,
            // but only when isChatAction accepts that mode.
            if (msgObj.containsKey("mode")) {
                val mst = if (msgObj[TIME] == null) message.get(TIME).toString().toLong()
                else msgObj[TIME].toString().toLong()
                val mode = msgObj.get("mode") as String
                if (ChatDbQueries.isChatAction(mode)) {
                    MessagesUtil.insertMessageObject(
                        Gson().toJson(msgObj), pexChatId, "", "", mst,
                        MessageType.Info, "", null, null, message.get("msguid") as? String,
                        null, null, null, null, null
                    )
                    CursorHelper.insertLastMsg(pexChatId, msgObj, mst)
                    // Unlike the MEDIA branch, the chat is marked unread here whenever it is not
                    // the open transcript.
                    if (ChatTranscriptFragment.getCurrentCHID() != pexChatId) {
                        ChatDbQueries.updateUnreadStatus(1, pexChatId)
                    }
                    BroadcastHelper.chatWindow("infomsg", chatType) { putExtra("chid", pexChatId) }
                }
                // When the logged-in user is the monitor joining, that user is added as a
                // participant with the flag set to false.
                if (mode == "CHATMONITOR_JOIN") {
                    val opruserO = msgObj.get("opruser") as Hashtable<*, *>
                    val lsuid    = AppUtils.toUnescapedString(opruserO.get("lsuid"))
                    if (lsuid == "" + AppUtils.getLoggedInUserId()) {
                        PortalMessageHelpers.updateParticipants(vuid, pexChatId, lsuid.toLong(), false)
                    }
                }
            }

        } else if (module == "vtranslanguage") {
            // After storing the language-change message, the chat's translation state is set to
            // INACTIVE.
            val msgO = message.get(MESSAGE) as Hashtable<Any, Any>
            val mst  = if (msgO[TIME] == null) message.get(TIME).toString().toLong()
            else msgO[TIME].toString().toLong()
            MessagesUtil.insertMessageObject(
                HttpDataWraper.getString(msgO), pexChatId, "", "", mst,
                MessageType.Info, "", null, null, message.get("msguid") as? String,
                null, null, null, null, null
            )
            CursorHelper.insertLastMsg(pexChatId, msgO, mst)
            TranslationManager.updateTranslationStatus(0, pexChatId, RequestState.INACTIVE)
            BroadcastHelper.chatWindow("infomsg", chatType) { putExtra("chid", pexChatId) }

        } else if (module.equals("deletemember", true)) {
            val arrciatedo = message.get(MESSAGE) as Hashtable<*, *>
            val userl      = arrciatedo.get("userlist") as Hashtable<*, *>
            // The userlist's lsuid identifies the participant to remove.
            val lsdi       = AppUtils.toUnescapedString(userl.get("lsuid"))
            val appContext = SalesIQApplication.getAppContext()
            val hiltEntry = EntryPointAccessors.fromApplication(appContext, SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint
            hiltEntry.conversationsJavaHelper().deleteParticipant(pexChatId, lsdi)
            val msgObj = message.get(MESSAGE) as Hashtable<Any, Any>
            // The time comes only from the outer message here.
            val mst    = AppUtils.toLongOrZero(message.get(TIME))
            MessagesUtil.insertMessageObject(
                HttpDataWraper.getString(msgObj), pexChatId, "", "", mst,
                MessageType.Info, "", null, null, message.get("msguid") as? String,
                null, null, null, null, null
            )
            // The last-message info is stored wrapped under "msg" through CursorUtility, and this
            // branch sends no chat-window broadcast.
            val vhash = Hashtable<String, Any>()
            vhash["msg"] = msgObj
            CursorUtility.insertLastMessageInfo(pexChatId, HttpDataWraper.getString(vhash), mst)

        } else if (module.equals("reopen", true)) {
            // The safe cast means a payload that is not a map is skipped without error, and this
            // branch sends no broadcast.
            val msgO = message.get(MESSAGE) as? Hashtable<Any, Any>
            msgO?.let {
                val mst = if (it[TIME] == null) message.get(TIME).toString().toLong()
                else it[TIME].toString().toLong()
                MessagesUtil.insertMessageObject(
                    HttpDataWraper.getString(it), pexChatId, "", "", mst,
                    MessageType.Info, null, null, null, message.get("msguid") as? String,
                    null, null, null, null, null
                )
                CursorHelper.insertLastMsg(pexChatId, it, mst)
            }

        } else if (TransferAndReassignModule.isReassign(module)) {
            val msgO = message.get(MESSAGE) as Hashtable<Any, Any>
            val mst  = if (msgO[TIME] == null) message.get(TIME).toString().toLong()
            else msgO[TIME].toString().toLong()
            // The same map is passed as both arguments, so the reassign info is built from msgO
            // and written back into it.
            TransferAndReassignModule.generateReassignInfo(msgO, msgO)
            CursorHelper.insertLastMsg(pexChatId, msgO, mst)
            TransferAndReassignModule.handleReassignInfo(message as Hashtable<Any, Any>)

        } else if (module == "chattransfer_cleanup") {
            // The branch returns silently if the payload is not a map or has no cuid.
            val msgO = message.get(MESSAGE) as? Hashtable<*, *> ?: return
            val cuid = msgO["cuid"] ?: return
            val vid  = AppUtils.toLongOrZero(cuid)
            BroadcastHelper.dismissAlert(vid)
            NotificationUtil.clearPush(vid, -1)
            val appContext = SalesIQApplication.getAppContext()
            val hiltEntry = EntryPointAccessors.fromApplication(appContext, SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint
            hiltEntry.conversationsJavaHelper().onTransferFailureCleanup(vid)
        }
    }

    /**
     * These are the keys shared by every branch for the payload, the visitor id and the message
     * time.
     */
    companion object {
        private const val MESSAGE = "msg"
        private const val VISITOR_ID = "visitorid"
        private const val TIME = "time"
    }
}

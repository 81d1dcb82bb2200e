/*
 * Routes incoming messages whose inner "msg" table names a module to one handler per module name.
 * The handlers update local conversation, visitor, operator and translation records, then tell the
 * UI through local broadcasts. The class holds no state of its own. It works through static
 * helpers, the application's Hilt entry point for the conversations helper, SalesIQCache counters
 * and content-resolver updates. Most handlers write data before they broadcast, so listeners read
 * the updated state. Unchecked casts and strict toLong/toInt conversions throw on missing or
 * mistyped fields, and these exceptions reach the caller unless a handler catches them.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.notification.NotificationUtil
import unnamed.ArticlesAndFaqsCache
import unnamed.AppLogger3
import android.content.ContentValues
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import com.zoho.salesiq.pexhandlers.PortalMessageHelpers
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppUtils
import unnamed.createIntentWithExtra
import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.util.ImageUtil
import unnamed.LiveVisitorUtil
import unnamed.PriorityFilter
import unnamed.RequestState
import unnamed.SessionManager
import unnamed.TranslationManager
import unnamed.VisitorHelper

/**
 * Processor for 'module' type mtype messages.
 */
class ModuleMessageProcessor : MtypeProcessor {

    /**
     * The cast throws if "msg" is absent or is not a Hashtable. Only the "vtranslanguage" handler
     * also receives the outer message, because it reads "chid" from the outer level.
     */
    override fun process(message: Hashtable<*, *>) {
        val table = message["msg"] as Hashtable<Any, Any>
        val module = table["module"] as String

        // The when has no else branch, so a module name that isn't listed is silently ignored.
        when (module) {
            "offlinemsg" -> handleOfflineMsg(table)
            "updatevisitor" -> handleUpdateVisitor(table)
            "acctranschat" -> handleAccTransChat(table)
            "uts" -> handleUts(table)
            "vtranslanguage" -> handleVTransLanguage(message as Hashtable<Any, Any>, table)
            "missedassign" -> handleMissedAssign(table)
            "joinsupport" -> handleJoinSupport(table)
            "updatechatparticipant" -> handleUpdateChatParticipant(table)
            "delvisitor" -> handleDelVisitor(table)
            "setstatus" -> handleSetStatus(table)
            "missedclose" -> handleMissedClose(table)
            "photoupload" -> handlePhotoUpload(table)
            "deletephoto" -> handleDeletePhoto(table)
            "userupdated" -> handleUserUpdated(table)
        }
    }

    private fun handleOfflineMsg(table: Hashtable<Any, Any>) {
        // The conversations helper comes from the application-level Hilt entry point on each call.
        // The whole inner table is handed over unchanged, as a String-keyed map.
        EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
            .conversationsJavaHelper()
            .handleChatEvent((table as Hashtable<String, Any>))
        BroadcastHelper.refreshAll()
    }

    private fun handleUpdateVisitor(table: Hashtable<Any, Any>) {
        val data = table["data"] as Hashtable<*, *>
        val cuid = AppUtils.toLongOrZero(data["visitorid"])
        // A zero id counts as absent. The status is applied only when there is a nonzero id and a
        // "status" key, and otherwise nothing is broadcast either.
        if (cuid != 0L && data.containsKey("status")) {
            val status = AppUtils.toIntOrZero(data["status"])
            EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
                .conversationsJavaHelper()
                .applyConversationUpdate(cuid, null, status)
            // The update reuses the "missedclose" chat-window action, so the open chat window
            // refreshes that cuid the same way it does on a missed close.
            BroadcastHelper.chatWindow("missedclose") {
                putExtra("cuid", cuid)
            }
            BroadcastHelper.refreshAll()
        }
    }

    private fun handleAccTransChat(table: Hashtable<Any, Any>) {
        // A missing visitorid becomes the string "null", and toLong then throws, so the alert is
        // not dismissed.
        val value = table["visitorid"].toString()
        val cuid = value.toLong()
        BroadcastHelper.dismissAlert(cuid)
        val autoAccept = table["is_auto_accept"]
        // The push is cleared only when is_auto_accept arrives as a Boolean false. If the key is
        // absent, or holds the string "false", the push stays.
        if (autoAccept is Boolean) {
            val isAutoAccept = autoAccept as Boolean
            if (!isAutoAccept) {
                NotificationUtil.clearPush(cuid, -1)
            }
        }
    }

    private fun handleUts(table: Hashtable<Any, Any>) {
        // The cast throws if "operation" is missing, and an operation name that isn't listed does
        // nothing.
        when (table["operation"] as String) {
            "StatusUpdate" -> {
                val data = table["data"] as Hashtable<*, *>
                // toString turns a missing uvid into the literal "null", which is then passed on
                // as the id.
                PortalMessageHelpers.updateTrackingVisitor(data, data["uvid"].toString())
            }
            "PathUpdate" -> {
                val data = table["data"] as Hashtable<*, *>
                // The !! throws if toUnescapedString returns null, before any tracking update.
                val uvid = AppUtils.toUnescapedString(data["uvid"])!!
                PortalMessageHelpers.updateTrackingVisitor(data, uvid)
                val lastCaPerformed = data["lastcaperformed"]
                val caTable = if (lastCaPerformed is Hashtable<*, *>) lastCaPerformed else null
                caTable?.let {
                    val updatedCAs = Hashtable<String, String>()
                    // Every key of lastcaperformed gets the same performedca value, and the values
                    // of lastcaperformed are ignored. For example, keys {a, b} with performedca
                    // "x" give {a:"x", b:"x"}.
                    for (key in it.keys) {
                        updatedCAs[key.toString()] = AppUtils.toUnescapedString(data["performedca"])
                    }
                    CursorUtility.updateCustomActions((updatedCAs as Hashtable<String, Any?>))
                }
            }
            "NewVisitor" -> {
                // The safe cast turns a non-table "data" into null, and that null is still passed
                // to insertLiveVisitor.
                val data = table["data"] as? Hashtable<String, Any?>
                LiveVisitorUtil.insertLiveVisitor(data, true)
                // While the live visitors screen is open, the refresh timer restarts in order:
                // stop, post a filter task, then reschedule with the current live visitor count.
                if (VisitorHelper.isLiveVisitorsScreen) {
                    VisitorHelper.stopTimer()
                    PriorityFilter.getInstance().postTask()
                    VisitorHelper.scheduleTask(LiveVisitorUtil.getCurrentPortalLiveVisitorsCount())
                }
            }
            "PageUpdate" -> {
                val data = table["data"] as Hashtable<*, *>
                val pathObj = data["path"]
                val pathTable = if (pathObj is Hashtable<*, *>) pathObj else null
                // Only the "path" table is sent as tracking data, not the whole data table. The
                // update is skipped when path is not a table or uvid is missing.
                pathTable?.let {
                    val uvid = data["uvid"]
                    uvid?.let { id ->
                        PortalMessageHelpers.updateTrackingVisitor(it, id.toString())
                    }
                }
            }
            "SessionUpdate" -> {
                val data = table["data"] as Hashtable<String, Any?>
                val paths = data["paths"]
                val uvid = data["uvid"]
                // Nothing happens without a uvid. The visitor is inserted even when "paths" is
                // null, and only then are the paths wrapped under a "path" key for the tracking
                // update.
                if (uvid != null) {
                    LiveVisitorUtil.insertLiveVisitor(data, false)
                    if (paths != null) {
                        val pathsTable = Hashtable<String?, Any?>()
                        pathsTable["path"] = paths
                        PortalMessageHelpers.updateTrackingVisitor(pathsTable, uvid.toString())
                    }
                }
            }
            "NewChat" -> {
                val data = table["data"] as Hashtable<String, Any?>
                LiveVisitorUtil.insertLiveVisitor(data, false)
                // The attender is parsed strictly, so a missing value throws after the visitor was
                // inserted but before the broadcast.
                val attender = data["attender"].toString().toLong()
                val uvid = data["uvid"]
                uvid?.let {
                    // The articles cache is paused before the chat window is told about the new
                    // chat.
                    ArticlesAndFaqsCache.getInstance().isPaused = true
                    BroadcastHelper.chatWindow("newchat") {
                        putExtra("uvid", it.toString())
                        putExtra("attender", attender)
                        putExtra("action", AppUtils.toIntOrZero(data["action"]))
                    }
                }
                // The badge is refreshed only when the new chat's attender is the logged-in user.
                if (attender == AppUtils.getLoggedInUserId()) {
                    BroadcastHelper.burgerBadge()
                }
            }
            "VisitorLeft" -> {
                val data = table["data"] as Hashtable<*, *>
                // The cast throws if uvid is missing or is not a String, and then the visitor
                // keeps its previous status.
                val uvid = data["uvid"] as String
                LiveVisitorUtil.updateLiveVisitor(uvid, LiveVisitorStatus.UNAVAILABLE)
                if (VisitorHelper.isLiveVisitorsScreen) {
                    PriorityFilter.getInstance().postTask()
                }
                ArticlesAndFaqsCache.getInstance().isPaused = true
                BroadcastHelper.chatWindow("visitorleft") {
                    putExtra("uvid", uvid)
                }
                BroadcastHelper.burgerBadge()
            }
            "ActivityUpdate" -> {
                val data = table["data"] as Hashtable<*, *>
                val uvid = data["uvid"].toString()
                val activity = data["activity"] as Hashtable<*, *>
                val action = activity["action"]
                val actionMsg = activity["actionmsg"]
                // Reads the stored visitor's details JSON, overwrites "action" as an Int and
                // "actionmsg" as a string, then saves the re-encoded JSON. Nothing happens if the
                // visitor isn't stored or its details don't decode to a table.
                val liveVisitor = LiveVisitorUtil.getLiveVisitor(uvid)
                liveVisitor?.let { visitor ->
                    val detailsObj = HttpDataWraper.getObject(visitor.details)
                    val detailsTable = if (detailsObj is Hashtable<*, *>) detailsObj as Hashtable<Any, Any> else null
                    detailsTable?.let {
                        // toInt throws if the action is not an integer string, such as "2.0".
                        action?.let { a -> it["action"] = a.toString().toInt() }
                        actionMsg?.let { m -> it["actionmsg"] = m.toString() }
                        val json = HttpDataWraper.getString(it)
                        LiveVisitorUtil.updateLiveVisitor(json, uvid)
                        ArticlesAndFaqsCache.getInstance().isPaused = true
                    }
                }
            }
            "InfoUpdate" -> {
                val data = table["data"] as Hashtable<*, *>
                val uvid = data["uvid"]
                val infoObj = data["info"]
                val infoTable = if (infoObj is Hashtable<*, *>) infoObj else null
                // Both arguments may be empty: info becomes null when it isn't a table, and a
                // missing uvid becomes "null".
                PortalMessageHelpers.updateTrackingVisitor(infoTable, uvid.toString())
            }
            "ActionUpdate" -> {
                val data = table["data"]
                // The whole data table is the tracking payload here, uvid included. A non-table
                // "data" results in no update.
                val actionDataTable = if (data is Hashtable<*, *>) data as Hashtable<Any, Any> else null
                val uvid = actionDataTable?.get("uvid")
                uvid?.let {
                    PortalMessageHelpers.updateTrackingVisitor(actionDataTable, it.toString())
                }
            }
        }
    }

    /**
     * process passes the outer message as msgtable and the inner table as message, so "chid" comes
     * from the outer level.
     */
    private fun handleVTransLanguage(msgtable: Hashtable<Any, Any>, message: Hashtable<Any, Any>) {
        val data = message["data"] as Hashtable<*, *>
        val language = AppUtils.toUnescapedString(data["3"])
        val cuid = AppUtils.toLongOrZero(data["visitorid"])
        val chid = msgtable["chid"].toString()
        // Translation state changes only for a non-empty language. The consent broadcast below is
        // sent anyway, possibly with a null language.
        if (language != null && language.isNotEmpty()) {
            TranslationManager.updateTranslationStatus(cuid, chid, RequestState.ACTIVE)
            TranslationManager.updateTranscriptVisibility(cuid, false)
            TranslationManager.updateLanguage(cuid, language)
        }
        BroadcastHelper.chatWindow("translation_consent_accepted") {
            putExtra("language", language)
            putExtra("detect_language", true)
            putExtra("chid", chid)
        }
    }

    private fun handleMissedAssign(table: Hashtable<Any, Any>) {
        // visitorid and status are parsed strictly and throw if missing or non-numeric, while
        // attender falls back through toLongOrZero.
        table["visitorid"].toString().toLong().let { cuid ->
            table["status"].toString().toInt().let { status ->
                val accountId = AppUtils.toLongOrZero(table["attender"])
                EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
                    .conversationsJavaHelper()
                    .applyConversationUpdate(cuid, null, status, accountId)
                BroadcastHelper.chatWindow("missedassign") {
                    putExtra("cuid", cuid)
                }
                BroadcastHelper.refreshAll()
                try {
                    // The try covers only the push lookup and cancel. use closes the cursor, and
                    // only the first matching row is read.
                    CursorHelper.queryPush(cuid, 4)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            // getColumnIndex returns -1 if there is no "_id" column, and the
                            // getInt that follows throws. The catch below handles that.
                            val pushId = cursor.getInt(cursor.getColumnIndex("_id"))
                            val userId = AppUtils.getLoggedInUserId()
                            // The missed-chat notification is cancelled only when the chat was
                            // assigned to another account, never for the current user.
                            if (accountId != userId) {
                                NotificationUtil.mNotificationManager.cancel(null, pushId)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun handleJoinSupport(table: Hashtable<Any, Any>) {
        if (table.containsKey("opruser")) {
            // Throws if opruser has no lsuid, or if lsuid holds a non-String value such as a
            // number.
            val accountId = ((table["opruser"] as Hashtable<*, *>)["lsuid"] as String).toLong()
            val chid = table["chid"].toString()
            // cuid is preferred, and visitorid is read only when cuid resolves to 0.
            val visitorId = AppUtils.toLongOrZero(table["cuid"]).let { if (it == 0L) AppUtils.toLongOrZero(table["visitorid"]) else it }
            // Unlike the updatechatparticipant path, no chid is passed to updateParticipants here.
            PortalMessageHelpers.updateParticipants(visitorId, null, accountId, true)
            BroadcastHelper.chatWindow("memberadded") {
                putExtra("chid", chid)
            }
            BroadcastHelper.refreshAll()
        }
    }

    private fun handleUpdateChatParticipant(table: Hashtable<Any, Any>) {
        val chid = AppUtils.toUnescapedString(table["chid"])
        val visitor = AppUtils.toLongOrZero(table["cuid"]).let { if (it == 0L) AppUtils.toLongOrZero(table["visitorid"]) else it }
        val lsuid = AppUtils.toUnescapedString(table["lsuid"])
        // The !! throws when chid or lsuid is null. Participants are added only when the lsuid
        // differs from the logged-in user's id, compared as strings.
        if (chid!!.isNotEmpty() && lsuid!!.isNotEmpty() && lsuid != AppUtils.getLoggedInUserId().toString()) {
            PortalMessageHelpers.updateParticipants(visitor, chid, AppUtils.toLongOrZero(lsuid), true)
            BroadcastHelper.chatWindow("memberadded") {
                putExtra("chid", chid)
            }
            BroadcastHelper.refreshAll()
        }
    }

    private fun handleDelVisitor(table: Hashtable<Any, Any>) {
        // The cast throws if "visitors" is missing.
        val visitors = table["visitors"] as java.util.ArrayList<String>
        val conversationsHelper = EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
            .conversationsJavaHelper()
        // Each listed id is passed to syncConversation rather than deleted directly here. An
        // unparseable entry becomes cuid 0.
        for (visitor in visitors) {
            val cuid = AppUtils.toLongOrZero(visitor)
            conversationsHelper.syncConversation(cuid)
        }
    }

    private fun handleSetStatus(table: Hashtable<Any, Any>) {
        val accountId = AppUtils.toLongOrZero(table["userid"])
        // The status is stored before the status broadcast, so receivers read the new value.
        CursorUtility.setStatus(SalesIQApplication.getAppContentResolver(), table as Hashtable<String, Any?>)
        BroadcastHelper.statusUpdate(accountId)
        try {
            // The table is relayed as an "operator_status" envelope, the same one
            // handleUserUpdated builds.
            val wmsJson = JSONObject()
            wmsJson.put("type", "operator_status")
            // The JSONObject constructor throws JSONException when the serialized table is not a
            // JSON object. Only that exception is caught.
            val messageJson = JSONObject(HttpDataWraper.getString(table))
            wmsJson.put("message", messageJson)
            val jsonString = wmsJson.toString()
            SessionManager.runInBackground(jsonString)
            AppLogger3.logApiMessage(jsonString)
        } catch (e: JSONException) {
            // a message that can't be turned into JSON is not relayed
        }
    }

    private fun handleMissedClose(table: Hashtable<Any, Any>) {
        // toLong and toInt throw on missing values. A bad status fails only after
        // syncConversation has already run.
        table["visitorid"].toString().toLong().let { cuid ->
            val entryPoint = EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
            entryPoint.conversationsJavaHelper().syncConversation(cuid)
            val status = table["status"].toString().toInt()
            val attender = table["attender"]
            // The attender is passed only if it is already a Long. A String or Int attender
            // becomes null.
            entryPoint.conversationsJavaHelper().applyConversationUpdate(cuid, null, status, attender as? Long)
            NotificationUtil.clearPush(cuid, -1)
            BroadcastHelper.chatWindow("missedclose") {
                putExtra("cuid", cuid)
            }
            BroadcastHelper.updateChats()
            // This check keeps missedChatCount from going below zero when more missed closes arrive than
            // items were counted.
            if (SalesIQCache.getInstance().missedChatCount > 0) {
                SalesIQCache.getInstance().missedChatCount--
            }
            BroadcastHelper.burgerBadge()
        }
    }

    private fun handlePhotoUpload(table: Hashtable<Any, Any>) {
        var userId = AppUtils.toUnescapedString(table["userid"])
        // userid is preferred, and lsuid is used only when userid is empty. The !! throws if
        // either lookup returns null.
        if (userId!!.isEmpty()) {
            userId = AppUtils.toUnescapedString(table["lsuid"])
        }
        val fileKey = AppUtils.toUnescapedString(table["fkey"])
        val type = AppUtils.toUnescapedString(table["type"])
        // Only "user" photos are handled. The other fields are still read for other types.
        if (userId!!.isNotEmpty() && fileKey!!.isNotEmpty() && type == "user") {
            val accountId = AppUtils.toLongOrZero(userId)
            val existingFileKey = AppUtils.getImageFileKey(accountId)
            // The database write and the image download are skipped when the file key is
            // unchanged, but the profile broadcast below is still sent.
            if (!fileKey.equals(existingFileKey)) {
                val values = ContentValues()
                values.put("IMAGEFKEY", fileKey)
                // The users row is matched by the default soid and the id string as received, not
                // by the parsed number.
                CursorUtility.update(
                    SalesIQApplication.getAppContentResolver(),
                    SalesIQContract.UsersImpl.CONTENT_URI,
                    values,
                    "SOID =? AND LSUID =? ",
                    arrayOf(AppUtils.getDefaultSoid().toString(), userId)
                )
                ImageUtil.getImage(fileKey, accountId, true)
            }
            // The broadcast carries the numeric account id under the "lsuid" extra.
            val broadcastIntent = createIntentWithExtra("SALESIQRECEIVER", "module", "OPERATOR_PROFILE_UPDATE")
            broadcastIntent.putExtra("lsuid", accountId)
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                .sendBroadcast(broadcastIntent)
        }
    }

    private fun handleDeletePhoto(table: Hashtable<Any, Any>) {
        // The order is the reverse of handlePhotoUpload: lsuid first, userid only when lsuid is
        // empty. The !! throws if lsuid is null.
        val userId = AppUtils.toUnescapedString(table["lsuid"])!!.ifEmpty {
            AppUtils.toUnescapedString(table["userid"])
        }
        val type = AppUtils.toUnescapedString(table["type"])
        if (userId!!.isNotEmpty() && type == "user") {
            val accountId = AppUtils.toLongOrZero(userId)
            val values = ContentValues()
            // The stored file key is cleared to SQL NULL, and no image is fetched.
            values.putNull("IMAGEFKEY")
            CursorUtility.update(
                SalesIQApplication.getAppContentResolver(),
                SalesIQContract.UsersImpl.CONTENT_URI,
                values,
                "SOID =? AND LSUID =? ",
                arrayOf(AppUtils.getDefaultSoid().toString(), userId)
            )
            val broadcastIntent = createIntentWithExtra("SALESIQRECEIVER", "module", "OPERATOR_PROFILE_UPDATE")
            broadcastIntent.putExtra("lsuid", accountId)
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                .sendBroadcast(broadcastIntent)
        }
    }

    /**
     * Builds the same "operator_status" relay as handleSetStatus, but writes no local status and
     * sends no status broadcast.
     */
    private fun handleUserUpdated(table: Hashtable<Any, Any>) {
        try {
            val wmsJson = JSONObject()
            wmsJson.put("type", "operator_status")
            val messageJson = JSONObject(HttpDataWraper.getString(table))
            wmsJson.put("message", messageJson)
            val jsonString = wmsJson.toString()
            SessionManager.runInBackground(jsonString)
            AppLogger3.logApiMessage(jsonString)
        } catch (e: JSONException) {
            // a message that can't be turned into JSON is not relayed
        }
    }
}

/*
 * Keeps the app's local SQLite tables in step with server data. Most methods turn a Hashtable or a
 * few arguments into a ContentValues, then run a raw SELECT directly on
 * SalesIQContentProvider.dbHelper's writable database to find an existing row. They then update
 * that row or insert a new one through a ContentResolver and the table's CONTENT_URI. Most rows
 * carry a SOID column; inserts are followed by notifyChange on the same URI, while the update
 * wrapper sends none. State outside the database changes too: insertLiveChat and insertUsersChat
 * remove chat ids from SalesIQCache's unreadchats list, updateCustomActions replaces
 * IdNameMapper.nameLookup, insertPortals may set the default portal, and syncPortalUser stores the
 * portal wmsid in the cache and shared preferences. Most methods catch and print exceptions, so a
 * failed step leaves the row as it was, while a few parse or cast values before their try and let
 * the error reach the caller.
 */
package com.zoho.salesiq.provider

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.util.Log
import android.util.Pair
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.model.NotificationSetting
import com.zoho.salesiq.pexhandlers.DummyHandler
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.EntryPointAccessors
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXException
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import java.util.Hashtable
import java.util.logging.Level
import java.util.logging.Logger
import unnamed.AppUtils
import com.zoho.salesiq.util.SalesIQCache
import unnamed.BuilderHelpers
import unnamed.AppUiUtils
import unnamed.ChatDbQueries
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.GlobalState
import unnamed.IdNameMapper
import unnamed.FormatHelpers
import com.zoho.salesiq.util.ImageUtil
import unnamed.LiveVisitorUtil
import unnamed.QueryFormatter
import unnamed.StringBuilderUtil
import unnamed.QueryHelpers
import unnamed.SessionManager
import unnamed.TableHelpers
import unnamed.TextFormatter
import unnamed.ValueHelpers
import unnamed.MdmHeaders.getZuid

/**
 * Reads and writes the SalesIQ tables through the content provider's database
 * and the application's ContentResolver.
 */
object CursorUtility {

    /**
     * Deletes rows from the database and notifies the ContentResolver of changes.
     *
     * @param resolver      The ContentResolver instance to use for the operation.
     * @param uri           The URI representing the table to delete from.
     * @param where         The WHERE clause filter to match rows to be deleted.
     * @param selectionArgs The arguments to substitute in the selection expression.
     * @return The number of rows deleted.
     */
    fun delete(
        resolver: ContentResolver,
        uri: Uri,
        where: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        // The row count comes straight from the provider's delete for this URI and selection.
        val rowsDeleted = resolver.delete(uri, where, selectionArgs)
        // Observers of the URI are told about the change even when no row matched, because
        // notifyChange is called without checking rowsDeleted.
        resolver.notifyChange(uri, null)
        // Zero means nothing matched the where clause; it is not treated as an error here.
        return rowsDeleted
    }

    /**
     * Queries the database using the provided parameters and returns a Cursor.
     *
     * @param query         The table to compile the query against.
     * @param projection    A list of which columns to return. Passing null returns all columns.
     * @param selection     A filter declaring which rows to return, formatted as an SQL WHERE clause.
     * @param selectionargs Values that replace the ?s in selection, in order.
     * @param groupby       A filter declaring how to group rows, formatted as an SQL GROUP BY clause.
     * @param having        A filter declaring which row groups to include, formatted as an SQL HAVING clause.
     * @param orderby       How to order the rows, formatted as an SQL ORDER BY clause.
     * @param limit         Limits the number of rows returned, formatted as an SQL LIMIT clause.
     * @return A Cursor positioned before the first entry.
     */
    fun executeQuery(
        query: String?,
        projection: Array<String?>?,
        selection: String?,
        selectionargs: Array<String?>?,
        groupby: String?,
        having: String?,
        orderby: String?,
        limit: String?
    ): Cursor? {
        // Goes to the database directly rather than through the ContentResolver, so the provider's
        // URI handling is skipped and no change notification follows. The caller owns the returned
        // Cursor and must close it.
        return SalesIQContentProvider.dbHelper.writableDatabase
            .query(query, projection, selection, selectionargs, groupby, having, orderby, limit)
    }

    /**
     * Executes a raw SQL query and returns a Cursor, or null for a null or empty query.
     *
     * @param query The SQL statement to execute.
     * @return A Cursor object, which is positioned before the first entry.
     */
    fun executeRawQuery(query: String?): Cursor? {
        // A null or empty query returns null instead of a Cursor. Callers that apply !! to the
        // result then throw a NullPointerException, which their own try blocks catch.
        if (query == null || query.isEmpty()) return null
        // No selection arguments are passed, so the statement must not contain ? placeholders;
        // every value has to be inlined in the text.
        return SalesIQContentProvider.dbHelper.writableDatabase
            .rawQuery(query, null)
    }

    /**
     * Fetches the row ids and unique ids of all push notifications of the current portal that are not cancelled.
     *
     * @return A list of [Pair] objects, each containing the database row ID and the unique notification ID.
     */
    fun getAllPushNotificationUid(): ArrayList<Pair<Int, Long>> {
        // Filled in cursor order and returned even when empty, so callers can iterate it without a
        // null check.
        val uniquePushList = ArrayList<Pair<Int, Long>>()
        // The prefix ends with an opening quote and the suffix starts with the closing one, so
        // whatever StringBuilderUtil.appendSoid puts between them sits inside a SQL string
        // literal.
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"),
            "' AND CANCELLED = 0"
        )

        try {
            // use closes the cursor whether the loop ends normally or throws. The !! throws only
            // when executeRawQuery returned null, and the catch below takes that case.
            executeRawQuery(query)!!.use {
                // An empty result skips the loop, so a portal with no pending notifications yields
                // an empty list.
                if (it.moveToFirst()) {
                    do {
                        // getColumnIndexOrThrow throws if a column is missing; the catch then
                        // keeps the pairs already added.
                        val uniqueId = it.getLong(it.getColumnIndexOrThrow("UNIQUEID"))
                        val rowId = it.getInt(it.getColumnIndexOrThrow("_id"))

                        // The row id is the first element and the unique id the second; a row with
                        // _id 7 and UNIQUEID 12345 becomes Pair(7, 12345L).
                        uniquePushList.add(Pair(rowId, uniqueId))
                    } while (it.moveToNext())
                }
            }
        } catch (ex: Exception) {
            // whatever was read before the failure is returned
        }
        return uniquePushList
    }

    /**
     * Gets the stored fields data of the given type.
     */
    fun getFields(type: Int): String? {
        // The type is inlined inside quotes, so for type 2 the query ends with TYPE = '2'.
        val query = "SELECT DATA FROM SIQ_FIELDS WHERE SOID = '" + AppUtils.getDefaultSoid() +
                "' AND TYPE = '" + type + "'"
        // Declared outside the try so that finally can close it on every path, including the early
        // return.
        var cursor: Cursor? = null
        try {
            cursor = executeRawQuery(query)
            // Only the first matching row is read. When no row matches, null is returned, and
            // finally still closes the cursor.
            return if (cursor!!.moveToFirst()) cursor.getString(cursor.getColumnIndex("DATA")) else null
        } catch (e: Exception) {
            // A failed query or a missing DATA column lands here, and the method falls through to
            // return null.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // Reached only after an exception, since the try block returns on both of its branches.
        return null
    }

    /**
     * Replaces the stored data for one SOID and type: the old row is deleted first, then a new row
     * is inserted. Repeated calls therefore leave one row per pair rather than piling up copies.
     * The delete and the insert are two separate resolver calls.
     */
    fun insertFields(type: Int, value: String?) {
        val uri = SalesIQContract.FieldsImpl.CONTENT_URI
        // SOID, TYPE and DATA form the whole row; no other column is set.
        val fieldsValues = ContentValues()
        fieldsValues.put("SOID", AppUtils.getDefaultSoid())
        fieldsValues.put("TYPE", type)
        fieldsValues.put("DATA", value)
        // The delete runs first, and its own notifyChange fires before the insert takes place.
        delete(
            SalesIQApplication.getAppContentResolver(),
            uri,
            "SOID =? AND TYPE =? ",
            arrayOf<String?>(StringBuilderUtil.appendSoid(StringBuilder(), ""), "" + type)
        )
        // A null Uri from insert makes the !! throw to the caller, because this method has no try.
        SalesIQApplication.getAppContentResolver().insert(uri, fieldsValues)!!.pathSegments
        // A second notification, this time for the insert, on the same URI.
        SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
        Log.i("SalesIQ", "Inserting fields | type : " + type)
    }

    /**
     * Routes a chat's last-message text by the chat type that ChatDbQueries.parseChatType returns.
     * Type 1 goes to ConversationsJavaHelper after a content check. Types 2 and 3 update the SIQ
     * user chats row. Type 6 goes to LiveVisitorUtil. Any other type is ignored.
     */
    fun insertLastMessageInfo(chid: String?, msg: String?, time: Long) {
        val chatType = ChatDbQueries.parseChatType(chid)
        // Stays true unless the inner message turns out to be a Hashtable without content or file
        // and ChatDbQueries.isChatAction rejects its mode.
        var isProceed = true
        if (chatType == 1) {
            // msg is converted by HttpDataWraper.getObject and cast to Hashtable, and its "msg"
            // entry is taken. A result that is not a Hashtable throws a ClassCastException, which
            // this method does not catch.
            var lastmsgsent = (HttpDataWraper.getObject(msg) as Hashtable<*, *>)["msg"]
            // Only a text entry is checked for an embedded call payload; an entry that is already
            // a map skips straight to the Hashtable check.
            if (lastmsgsent is String) {
                val msgsent = AppUtils.toUnescapedString(lastmsgsent)
                // Text that starts with "{" and contains both AVCALL and audiovideocall is
                // converted a second time, so the call payload can be tested as a map below.
                if (msgsent.startsWith("{") && msgsent.contains("AVCALL") && msgsent.contains(
                        "audiovideocall"
                    )
                ) {
                    // If the second conversion fails, the error is logged and lastmsgsent remains
                    // the raw text, which leaves isProceed true.
                    try {
                        lastmsgsent = HttpDataWraper.getObject(msgsent)
                    } catch (e: Exception) {
                        Logger.getGlobal().log(Level.SEVERE, e.stackTrace.toString())
                    }
                }
            }
            // Plain text messages never reach this check, so they always proceed.
            if (lastmsgsent is Hashtable<*, *>) {
                // Messages carrying content or a file always proceed; others proceed only when
                // their mode counts as a chat action.
                if (!lastmsgsent.containsKey("content") && !lastmsgsent.containsKey("file")) {
                    isProceed = ChatDbQueries.isChatAction(lastmsgsent["mode"] as String?)
                }
            }
            if (isProceed) {
                // The helper is looked up through the Hilt entry point on every call, from the
                // application context.
                val helper: ConversationsJavaHelper = (EntryPointAccessors.fromApplication(
                    SalesIQApplication.getAppContext(),
                    SiqSharedEntryPoint::class.java
                ) as SiqSharedEntryPoint).conversationsJavaHelper()
                // Null chid or msg are passed on as empty strings.
                helper.updateLastMessageInfo(chid.orEmpty(), msg.orEmpty(), time)
            }
        } else if (chatType == 2 || chatType == 3) {
            // Types 2 and 3 share one path that only updates the SIQ user chats table. A chat with
            // no row there is not created by this call.
            val uri = SalesIQContract.UserChatsImpl.CONTENT_URI
            val values = ContentValues()
            values.put("SOID", AppUtils.getDefaultSoid())
            values.put("LASTMESSAGEINFO", msg)
            // The message time is stored as CTIME, so the chat's time moves to that of its latest
            // message.
            values.put("CTIME", time)
            // The row is matched on SOID and CHID; zero matched rows is neither reported nor
            // logged.
            update(
                SalesIQApplication.getAppContentResolver(),
                uri,
                values,
                "SOID =? AND CHID =? ",
                arrayOf<String?>("" + AppUtils.getDefaultSoid(), chid)
            )
        } else if (chatType == 6) {
            // Null arguments are passed on as empty strings.
            LiveVisitorUtil.updatedVisitorLastMessageInfo(msg.orEmpty(), chid.orEmpty())
        }
    }

    /**
     * Inserts or updates a live chat record into the database.
     * Handles visitor info, participants, unread state and optional chat joining.
     *
     * @param appContentResolver The ContentResolver used for database operations.
     * @param message            Hashtable containing live chat details and visitor info.
     * @param doJoin             Whether the chat should be joined when the conditions for it are met.
     */
    fun insertLiveChat(
        appContentResolver: ContentResolver,
        message: Hashtable<String, Any?>,
        doJoin: Boolean
    ) {
        // Upserts one row of the live chats table keyed by SOID and CUID, filled from whichever
        // keys are present in the message. It may also send a join request before the row is
        // written. Any chid found in SalesIQCache's unreadchats list is removed from it.
        val uri = SalesIQContract.LiveChatsImpl.CONTENT_URI
        val values = ContentValues()
        // Stays 0 when the message has neither cuid nor a text visitorid, and the lookup below
        // then searches for CUID '0'.
        var cuid: Long = 0
        values.put("SOID", AppUtils.getDefaultSoid())

        // Visitor id
        val cuidStr = message["cuid"]
        // "cuid" wins over "visitorid". A value that does not parse as a number throws a
        // NumberFormatException before the try, so it reaches the caller.
        if (cuidStr != null) {
            cuid = cuidStr.toString().toLong()
            values.put("CUID", cuid)
        } else if (message.containsKey("visitorid")) {
            val visId = message["visitorid"]
            // visitorid is used only when it is a String; a numeric value is ignored and cuid
            // stays 0.
            if (visId is String) {
                cuid = visId.toString().toLong()
                values.put("CUID", cuid)
            }
        }

        val attender = message["attender"]
        if (attender != null) {
            // Stored as a Long; the original object is kept in attender for the participant check
            // below.
            values.put("ATTENDER", attender.toString().toLong())
        }

        val chatId = message["chid"]
        if (chatId != null) {
            // Stored as text through string concatenation, so a numeric chid becomes its decimal
            // form.
            val chid = "" + chatId
            values.put("CHID", chid)
            // This list is shared with insertUsersChat, which removes entries from it in the same
            // way.
            val pendingChatids = SalesIQCache.getInstance().unreadchats
            // A chid waiting in unreadchats is stored as unread once and removed from that
            // list. Any later write for the same chat stores unread 0 again, on update as well as
            // insert.
            if (pendingChatids != null && !pendingChatids.isEmpty() && pendingChatids.contains(chid)) {
                values.put("UNREADSTATUS", 1)
                values.put("UNREADCOUNT", 1)
                pendingChatids.remove(chid)
            } else {
                values.put("UNREADSTATUS", 0)
                values.put("UNREADCOUNT", 0)
            }
        }

        // Contact details
        val phoneno = message["phone"]
        if (phoneno != null) {
            // Text fields go through ValueHelpers.putConcatenated with an empty suffix; keys that
            // are absent leave the column untouched when the row is updated.
            ValueHelpers.putConcatenated(phoneno, "", values, "PHONENO")
        }

        val department = message["department"]
        if (department != null) {
            // Parsed as a Long outside any try; a value that is not numeric ends the whole method
            // with an exception.
            values.put(
                "DEPARTMENT",
                department.toString().toLong()
            )
        }

        val email = message["email"]
        if (email != null) {
            ValueHelpers.putConcatenated(email, "", values, "EMAIL")
        }

        val intime = message["intime"]
        if (intime != null) {
            // INTIME must be numeric text or a number; it is parsed the same way as DEPARTMENT.
            values.put("INTIME", intime.toString().toLong())
        }

        val name = message["name"]
        if (name != null) {
            ValueHelpers.putConcatenated(name, "", values, "NAME")
        }

        val question = message["question"]
        if (question != null) {
            ValueHelpers.putConcatenated(question, "", values, "QUESTION")
        }

        val ip = message["ip"]
        if (ip != null) {
            ValueHelpers.putConcatenated(ip, "", values, "IP")
        }

        val status = message["status"]
        if (status != null) {
            // Stored as an Int; the raw value is also used later by the join check and the log
            // line.
            values.put("STATUS", status.toString().toInt())
        }

        val uvid = message["uvid"]
        if (uvid != null) {
            ValueHelpers.putConcatenated(uvid, "", values, "UVID")
        }

        // When both keys exist, "UUID" is taken before "uuid". A key that is present but holds
        // null still wins, so nothing is stored even if the other key has a value.
        val uuid = listOf("UUID", "uuid")
            .firstOrNull { message.containsKey(it) }
            ?.let { message[it] }
        if (uuid != null) {
            ValueHelpers.putConcatenated(uuid, "", values, "UUID")
        }

        // The same first-present rule applies: "wmsid" is preferred to "vwmsid".
        val vWmsid = listOf("wmsid", "vwmsid")
            .firstOrNull { message.containsKey(it) }
            ?.let { message[it] }
        if (vWmsid != null) {
            ValueHelpers.putConcatenated(vWmsid, "", values, "VWMSID")
        }

        val lastCmtId = message["lsid"]
        if (lastCmtId != null) {
            // Converted through AppUtils.toLongOrZero instead of a bare parse, unlike the numeric
            // fields above.
            values.put("LSID", AppUtils.toLongOrZero(lastCmtId))
        }

        val lastmsginfo = message["lastmsginfo"]
        if (lastmsginfo != null) {
            // Only this raw last-message info is written here; it is not the LASTMESSAGEINFO
            // column of the user chats table.
            ValueHelpers.putConcatenated(lastmsginfo, "", values, "LASTMSGINFO")
        }

        val monitorStatus = message["ismonitor"]
        if (monitorStatus != null) {
            // Kept as an Int, and the raw value feeds the monitor condition of the join check.
            values.put(
                "MONITORSTATUS",
                monitorStatus.toString().toInt()
            )
        }

        // Participants
        val participantsObj = message["participants"]
        // Participants can arrive either as text that HttpDataWraper.getObject converts or as a
        // ready Hashtable; any other type leaves this null.
        var chatParticipants: Hashtable<*, *>? = null
        if (participantsObj is String) {
            chatParticipants = HttpDataWraper.getObject("" + participantsObj) as Hashtable<*, *>?
        } else if (participantsObj is Hashtable<*, *>) {
            chatParticipants = participantsObj
        }
        // Only the keys of the participants map are kept. A map keyed "101" and "202" gives
        // ["101", "202"] in the Hashtable's iteration order.
        val participants_array: ArrayList<Any?> = ArrayList()
        if (chatParticipants != null) {
            for (participant in chatParticipants.keys) {
                participants_array.add(participant)
            }
        }

        // A text attender that is not yet listed is added to the participants. A numeric attender
        // is stored in ATTENDER only.
        if (attender is String && !participants_array.contains(attender)) {
            participants_array.add(attender)
        }
        // An empty list leaves PARTICIPANTS out, so an update keeps the participants already
        // stored.
        if (!participants_array.isEmpty()) {
            values.put("PARTICIPANTS", HttpDataWraper.getString(participants_array))
        }

        val exinfo = message["exinfo"]
        if (exinfo != null) {
            ValueHelpers.putConcatenated(exinfo, "", values, "EXINFO")
        }

        val botforwardData = message["botforward"]
        // Like the other optional text fields, botforward is written only when the key holds a
        // value.
        if (botforwardData != null) {
            ValueHelpers.putConcatenated(
                botforwardData,
                "",
                values,
                "BOTFORWARD"
            )
        }
        val transferPendingData = message["transferPending"]
        if (transferPendingData != null) {
            ValueHelpers.putConcatenated(
                transferPendingData,
                "",
                values,
                "TRANSFERPENDING"
            )
        } else {
            // Unlike the other fields, TRANSFERPENDING is always written: a message without
            // transferPending clears any earlier value to "".
            values.put("TRANSFERPENDING", "")
        }

        try {
            if (message.containsKey("chatroutedusers")) {
                // A value that is not an ArrayList throws a ClassCastException here, which is
                // caught below; an empty list is not written.
                val chatRoutedUsersArray = message["chatroutedusers"] as ArrayList<*>?
                if (chatRoutedUsersArray != null && chatRoutedUsersArray.size > 0) {
                    values.put(
                        "CHAT_ROUTED_USERS",
                        HttpDataWraper.getString(chatRoutedUsersArray)
                    )
                }
            }
        } catch (e: Exception) {
            // A failure for routed users is printed and the rest of the row is still stored.
            e.printStackTrace()
        }

        // Join the chat when the logged-in user takes part in it or monitors it
        if (doJoin && AppUtils.toIntOrZero(status) == 3 && chatId != null &&
            (participants_array.contains("" + AppUtils.getLoggedInUserId()) ||
                    AppUtils.toIntOrZero(monitorStatus) == 1)
        ) {
            // The join is sent before the row is written, and only when status is 3, chid is
            // present, and the logged-in user id is among the participants or monitorStatus is 1.
            // PEX and WMS communication errors are swallowed so the row is still stored; other
            // exceptions reach the caller.
            try {
                AppUiUtils.sendJoinChatTask(
                    getZuid(),
                    AppUtils.toUnescapedString(chatId),
                    AppUtils.getPortalWmsId(),
                    DummyHandler()
                )
            } catch (e: PEXException) {
            } catch (e: WMSCommunicationException) {
            }
        }

        // The existing row is found by SOID and CUID, not by CHID, so a visitor has at most one
        // live chat row per portal through this path.
        val query = QueryFormatter.appendSoidAndId(
            cuid, "' AND CUID = '", "'",
            StringBuilder("SELECT * FROM SIQ_LIVE_CHATS WHERE SOID = '")
        )
        var cursor: Cursor? = null
        try {
            cursor = executeRawQuery(query)
            // With a match, all collected values overwrite the row through the update wrapper, and
            // no notifyChange is sent.
            if (cursor!!.count > 0) {
                val updatedRows = update(
                    appContentResolver,
                    uri,
                    values,
                    "SOID =? AND CUID =? ",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid(), "" + cuid)
                )
                Log.i("SalesIQ", "up live chats: $updatedRows and status is: $status")
            } else {
                // The log line takes the second segment of the returned Uri as the new row's id.
                val newRowDetails = appContentResolver.insert(uri, values)!!.pathSegments
                appContentResolver.notifyChange(uri, null)
                Log.i(
                    "SalesIQ",
                    "Inserting live chat " + newRowDetails[1] + " and status is : " + status
                )
            }
        } catch (e: Exception) {
            // Lookup and write errors are printed and swallowed; the join request, if any, has
            // already gone out.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Creates a user chat row for chid, titled with the chat_messageboard string and given MTIME
     * 0, only when no row for that chid exists under the current SOID. An existing row is left as
     * it is.
     */
    fun insertMessageBoard(chid: String?) {
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT _id FROM SIQ_USER_CHATS WHERE SOID = '"),
            "' AND CHID = ?"
        )
        var cursor: Cursor? = null
        try {
            // chid.toString() turns a null chid into the text "null", which is what gets bound.
            cursor = executeRawQuery(query, arrayOf<String?>(chid.toString()))
            // Zero rows means the board is missing; any existing row, whatever its title, stops
            // the insert.
            if (cursor.count <= 0) {
                val values = Hashtable<String, Any?>()
                values.put(
                    "TITLE",
                    SalesIQApplication.getAppContext().getString(R.string.chat_messageboard)
                )
                // insertUsersChat stores MTIME in its CTIME column, so the new board starts with
                // time 0.
                values.put("MTIME", 0)
                // insertUsersChat runs its own lookup again and also takes chid out of the unread
                // list if it is there.
                insertUsersChat(SalesIQApplication.getAppContentResolver(), chid, values)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Upserts each portal in the table, keyed by screen name, into the portals table by SOID. It
     * then chooses a default portal when the stored default screen name is not among the keys. The
     * fallback prefers a portal flagged as default (or the only portal) and otherwise the first
     * one enumerated.
     */
    fun insertPortals(
        contentResolver: ContentResolver,
        portalstable: Hashtable<String, Any?>
    ) {
        val uri = SalesIQContract.PortalsImpl.CONTENT_URI
        val portals = ContentValues()
        // Read once before the loop, so the comparison uses the default that was in effect before
        // this sync.
        val defaultPortalName = AppUtils.getDefaultPortalScreenName()
        var isDefault = false
        var firstSoid: Long = 0
        var firstPortalName: String? = null
        var defaultSoid: Long = 0
        var defaultportalname: String? = null
        // Keys come from a Hashtable enumeration, whose order is not the order in which the server
        // listed the portals.
        val keys = portalstable.keys()
        while (keys.hasMoreElements()) {
            val portal = keys.nextElement()
            portals.put("SCREENNAME", portal)
            val portalDetails =
                portalstable[portal] as Hashtable<String, Any?>?
            val soid: Long = TableHelpers.parseLongFromTable(portalDetails, "soid", StringBuilder(), "")
            // The first soid and screen name seen become the fallback when no portal is flagged as
            // default.
            if (firstSoid == 0L) {
                firstSoid = soid
            }
            if (firstPortalName == null) {
                firstPortalName = portal
            }
            if (soid != 0L) {
                portals.put("SOID", soid)
            }
            // The "default" entry must exist and parse as an Int; otherwise NullPointerException
            // or NumberFormatException ends the method outside any try.
            val isportaldefault = portalDetails!!["default"].toString().toInt()
            portals.put("ISDEFAULT", isportaldefault)
            // A lone portal counts as the default even when its flag is 0. When several portals
            // are flagged, the last one enumerated wins.
            if (isportaldefault == 1 || portalstable.size == 1) {
                defaultSoid = soid
                defaultportalname = portal
            }
            val ownerid: Long = TableHelpers.parseLongFromTable(portalDetails, "ownerid", StringBuilder(), "")
            if (ownerid != 0L) {
                portals.put("OWNERID", ownerid)
            }
            var integerIds: Any? = null
            // INTEGIDS is turned into text by HttpDataWraper.getString; a failure is printed and
            // the column is skipped for this portal.
            integerIds = portalDetails["INTEGIDS"]
            if (integerIds != null) {
                try {
                    integerIds =
                        HttpDataWraper.getString(integerIds)
                    portals.put("INTEGIDS", integerIds as String?)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A blank or missing portal name leaves PORTALNAME out rather than storing an empty
            // string.
            val pname = portalDetails["portalname"] as String?
            if (pname != null && pname.trim { it <= ' ' }.isNotEmpty()) {
                portals.put("PORTALNAME", pname)
            }
            // The lookup is by SOID alone, so a portal whose soid is 0 searches for SOID '0'.
            val query = TextFormatter.wrap(soid, "SELECT * FROM SIQ_PORTALS WHERE SOID = '", "'")
            var cursor: Cursor? = null
            try {
                cursor = executeRawQuery(query)
                // An existing row is updated through the resolver with no notification; a new row
                // is inserted and then notified.
                if (cursor!!.count > 0) {
                    contentResolver.update(
                        uri,
                        portals,
                        "SOID =? ",
                        arrayOf<String?>("" + soid)
                    )
                } else {
                    contentResolver.insert(uri, portals)
                    contentResolver.notifyChange(uri, null)
                }
            } catch (e: Exception) {
            } finally {
                // Any lookup or write error for this portal is dropped silently, and the loop
                // moves on to the next portal.
                cursor?.close()
            }
            // isDefault becomes true once any key equals the stored default screen name, and that
            // default is then left alone.
            if (defaultPortalName != null && defaultPortalName == portal) {
                isDefault = true
            }
        }
        // With no match, the fallback is chosen. For example, if the stored default is "a" and the
        // keys are "b" (default 0) and "c" (default 1), the default becomes c's soid and "c".
        if (!isDefault) {
            if (defaultportalname == null) {
                AppUtils.setDefaultPortal(firstSoid, firstPortalName)
            } else {
                AppUtils.setDefaultPortal(defaultSoid, defaultportalname)
            }
        }
    }

    /**
     * Upserts a push notification keyed by SOID, UNIQUEID and TYPE, and returns its row _id, or -1
     * when the lookup or write fails.
     */
    fun insertPush(
        type: Int,
        msgDetails: Hashtable<*, *>?,
        uniqueId: Any?,
        mediaID: String?
    ): Int {
        val uri = SalesIQContract.PushNotificationImpl.CONTENT_URI
        val values = ContentValues()
        var rowId = -1
        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("TYPE", type)
        // The unique id is stored and matched as text, so a null becomes "null".
        values.put("UNIQUEID", "" + uniqueId)
        // Each write sets CANCELLED back to 0, so storing a push that already exists makes it
        // active again.
        values.put("CANCELLED", 0)
        values.put("MEDIA_ID", mediaID)
        // The whole message map is stored as text produced by HttpDataWraper.getString.
        values.put("DATA", HttpDataWraper.getString(msgDetails))
        var cursor: Cursor? = null
        val query = "SELECT _id FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + AppUtils.getDefaultSoid() +
                "' AND UNIQUEID =? AND TYPE = '" + type + "'"
        try {
            // UNIQUEID is bound as a parameter, while SOID and type are inlined in the SQL text.
            cursor = executeRawQuery(query, arrayOf<String?>("" + uniqueId))
            // moveToFirst, rather than a count check, positions the cursor so the _id can be read
            // from it.
            if (cursor.moveToFirst()) {
                update(
                    SalesIQApplication.getAppContentResolver(),
                    uri,
                    values,
                    "SOID=? AND UNIQUEID=? AND TYPE=? ",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid(), "" + uniqueId, "" + type)
                )
                // update returns a row count, not an id, so the id comes from the row found by the
                // SELECT.
                rowId = cursor.getInt(cursor.getColumnIndex("_id"))
            } else {
                val result =
                    SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                // For a new row, the id is the second segment of the returned Uri parsed as an
                // Int; a URI ending in /42 gives 42.
                rowId = result[1].toInt()
                SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // Stays -1 when an exception was caught before rowId was assigned.
        return rowId
    }

    /**
     * Inserts or updates a push notification without a media id.
     */
    fun insertPush(
        type: Int,
        msgDetails: Hashtable<*, *>?,
        uniqueid: Any?
    ): Int {
        // MEDIA_ID is written as null by this overload, which also clears a media id stored by an
        // earlier call.
        return insertPush(type, msgDetails, uniqueid, null)
    }

    /**
     * Inserts a push notification message into the PUSHNOTIFICATIONMESSAGES table,
     * or updates it when a message with the same chat id and unique id already exists.
     *
     * @param type The type of notification message.
     * @param chid The chat ID.
     * @param sender The sender of the chat message.
     * @param dname The display name of the sender.
     * @param title The title of the chat message.
     * @param msg The content of the chat message.
     * @param time The message time.
     * @param messageUId The unique id of the chat message.
     * @return The number of updated rows, the id of the inserted row, or 0 on failure.
     */
    fun insertPushMessage(
        type: Int, chid: String?, sender: String?,
        dname: String?, title: String?, msg: String?, time: Long, messageUId: String?
    ): Int {
        // Rows of the push notification messages table are matched on CHID and UNIQUE_ID only;
        // SOID is stored but takes no part in the lookup or the update.
        val uri = SalesIQContract.PushNotificationMessagesImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("CHID", chid)
        values.put("TYPE", type)
        values.put("SENDER", sender)
        values.put("DNAME", dname)
        values.put("TITLE", title)
        values.put("MSG", msg)
        values.put("TIME", time)
        values.put("UNIQUE_ID", messageUId)
        var cursor: Cursor? = null
        var id = 0
        // Both values are bound as parameters, so neither is inlined into the SQL.
        val query = "SELECT _id FROM SIQ_PUSHNOTIFICATIONMESSAGES WHERE CHID =? AND UNIQUE_ID=? "
        try {
            cursor = executeRawQuery(query, arrayOf<String?>(chid.toString(), messageUId.toString()))
            // A match is updated with every column, including TIME and the message text.
            if (cursor.count > 0) {
                val result = update(
                    SalesIQApplication.getAppContentResolver(), uri, values,
                    "CHID =? AND UNIQUE_ID =?",
                    arrayOf<String?>(chid, messageUId)
                )
                // The update path yields the number of matching rows. One matching message
                // therefore returns 1.
                id = result
            } else {
                val result =
                    SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
                // The insert path yields the new row id from the second Uri segment through
                // AppUtils.toIntOrZero; a Uri ending in /42 gives 42.
                id = AppUtils.toIntOrZero(result[1])
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning from catch still runs finally, so the cursor is closed before 0 is
            // returned.
            return 0
        } finally {
            cursor?.close()
        }
        return id
    }

    /**
     * Inserts or updates user chat history details into the database.
     */
    fun insertUsersChat(
        appContentResolver: ContentResolver,
        chid: String?,
        chatdetails: Hashtable<String, Any?>
    ) {
        // Upserts a user chat row keyed by SOID and CHID. It writes the unread markers on every
        // call and sets title, time, participants, owner and last message info only when the map
        // has them.
        val uri = SalesIQContract.UserChatsImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("CHID", chid)

        // A chid waiting in unreadchats is stored as unread once and then removed; any later write
        // stores 0 again. The check uses "" + chid, so a null chid is looked up as "null".
        val pendingChatids = SalesIQCache.getInstance().unreadchats
        if (pendingChatids != null && !pendingChatids.isEmpty() && pendingChatids.contains("" + chid)) {
            values.put("UNREADSTATUS", 1)
            values.put("UNREADCOUNT", 1)
            pendingChatids.remove("" + chid)
        } else {
            values.put("UNREADSTATUS", 0)
            values.put("UNREADCOUNT", 0)
        }

        val title = chatdetails["TITLE"]
        if (title != null) {
            ValueHelpers.putConcatenated(title, "", values, "TITLE")
        }

        // The MTIME entry is written to the CTIME column as a Long; a value that is not numeric
        // throws outside any try.
        val mtime = chatdetails["MTIME"]
        if (mtime != null) {
            values.put(
                "CTIME",
                mtime.toString().toLong()
            )
        }

        val participants = chatdetails["PARTICIPANTS"]
        // A list is stored as given. Any other value is read as comma-separated text: "11,,22, "
        // splits to "11", "", "22", " ", and the blank parts are dropped, leaving ["11", "22"].
        // Parts are not trimmed, so " 33" would stay " 33".
        if (participants is ArrayList<*>) {
            values.put("PARTICIPANTS", HttpDataWraper.getString(participants))
        } else if (participants != null) {
            try {
                val participantList = ArrayList<String?>()
                for (participant in participants.toString().split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()) {
                    if (participant.trim { it <= ' ' }.isNotEmpty()) {
                        participantList.add(participant)
                    }
                }
                values.put("PARTICIPANTS", HttpDataWraper.getString(participantList))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val ownerid = chatdetails["OWNERID"]
        // OWNERID, like CTIME, is parsed as a Long outside the try.
        if (ownerid != null) {
            values.put(
                "OWNERID",
                ownerid.toString().toLong()
            )
        }

        val lastmsginfo = chatdetails["LASTMSGINFO"]
        if (lastmsginfo != null) {
            // The last message info is turned into text by HttpDataWraper.getString and stored
            // under LASTMESSAGEINFO, the column that insertLastMessageInfo also updates.
            values.put(
                "LASTMESSAGEINFO",
                HttpDataWraper.getString(lastmsginfo)
            )
        }

        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT * FROM SIQ_USER_CHATS WHERE SOID = '"),
            "' AND CHID = ?"
        )

        var cursor: Cursor? = null
        try {
            // chid.toString() binds "null" for a null chid, while the update below binds "" +
            // chid, which gives the same text.
            cursor = executeRawQuery(query, arrayOf<String?>(chid.toString()))
            // Any matching row is overwritten with the collected values; a new chat is inserted
            // and then notified.
            if (cursor.count > 0) {
                val updatedRows = update(
                    appContentResolver,
                    uri,
                    values,
                    "SOID =? AND CHID =? ",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid(), "" + chid)
                )
                Log.i(
                    "SalesIQ",
                    "Updating User chat history $updatedRows and title is : $title"
                )
            } else {
                val newRowDetails = appContentResolver.insert(uri, values)!!.pathSegments
                appContentResolver.notifyChange(uri, null)
                Log.i("SalesIQ", "Inserting User chat history " + newRowDetails[1] + " and title is : " + title)
            }
        } catch (e: Exception) {
            // Errors are printed and the chat is left as it was; the unread marker was already
            // removed from the cache list.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Inserts visitor history details into the database.
     */
    fun insertVisitorHistory(viewid: Long, visitordetail: Hashtable<String, Any?>) {
        // Inserts one visitor row for a view and never looks for an existing one, so repeated
        // calls for the same visitor add more rows.
        val uri = SalesIQContract.VisitorHistoryVisitorsImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        // viewid is already a Long, yet it still passes through AppUtils.toLongOrZero before being
        // stored.
        values.put("VIEWID", AppUtils.toLongOrZero(viewid))
        values.put("UUID", AppUtils.toUnescapedString(visitordetail["uuid"]))
        values.put("NAME", AppUtils.toUnescapedString(visitordetail["name"]))
        values.put("CCODE", AppUtils.toUnescapedString(visitordetail["ccode"]))
        values.put("EMAIL", AppUtils.toUnescapedString(visitordetail["email"]))
        values.put("IP", AppUtils.toUnescapedString(visitordetail["ip"]))
        values.put("LASTVISITED", AppUtils.toLongOrZero(visitordetail["visittime"]))
        values.put("TIMESPENT", AppUtils.toLongOrZero(visitordetail["timespent"]))
        values.put("ORGANISATION", AppUtils.toUnescapedString(visitordetail["organization"]))
        values.put("POTENTIAL", AppUtils.toUnescapedString(visitordetail["potential"]))
        // The source code chooses which key fills SOURCEINFO: 3 reads "se", 2 reads "referer", 6
        // reads "sm" and 4 reads "utm_campaign". Any other code leaves SOURCEINFO unset.
        val sourceVal = AppUtils.toIntOrZero(visitordetail["source"])
        values.put("SOURCE", sourceVal)
        if (sourceVal == 3) {
            values.put("SOURCEINFO", AppUtils.toUnescapedString(visitordetail["se"]))
        } else if (sourceVal == 2) {
            values.put("SOURCEINFO", AppUtils.toUnescapedString(visitordetail["referer"]))
        } else if (sourceVal == 6) {
            values.put("SOURCEINFO", AppUtils.toUnescapedString(visitordetail["sm"]))
        } else if (sourceVal == 4) {
            values.put("SOURCEINFO", AppUtils.toUnescapedString(visitordetail["utm_campaign"]))
        }

        // There is no try here, so a null Uri from insert throws at !! into the caller.
        val details = SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
        SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
        Log.i("SalesIQ", "Inserting insertVisitorHistory" + details[1])
    }

    /**
     * Inserts or updates visitor history details into the database.
     */
    fun insertVisitorHistoryDetails(uuid: String?, visitordetails: ContentValues?) {
        // Stores the caller's ContentValues as given; nothing is added. Because the lookup and the
        // update filter on SOID and UUID, the values need those columns for an inserted row to be
        // found next time.
        val uri = SalesIQContract.VisitorHistoryDetailsImpl.CONTENT_URI
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT * FROM SIQ_VH_DETAILS WHERE SOID = '"),
            "' AND UUID =?"
        )

        try {
            // use closes the cursor; the bound uuid is "null" when the argument is null.
            executeRawQuery(query, arrayOf<String?>(uuid.toString())).use { cursor ->
                if (cursor.count <= 0) {
                    val details = SalesIQApplication.getAppContentResolver().insert(uri, visitordetails)!!.pathSegments
                    SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
                    Log.i(
                        "SalesIQ",
                        "Inserting insertVisitorHistoryDetails" + details[1]
                    )
                } else {
                    // The update matches the default SOID and the raw uuid.
                    update(
                        SalesIQApplication.getAppContentResolver(),
                        uri,
                        visitordetails,
                        "SOID =? AND UUID =? ",
                        arrayOf<String?>("" + AppUtils.getDefaultSoid(), uuid)
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the sync time at the given index in the current portal's sync times.
     * @param value The latest sync time to store.
     * @param index The index under which the sync time is stored.
     */
    fun setLastSyncTime(value: String?, index: Int) {
        // SYNCTIME holds a map from index text to sync time, stored as text, and this method
        // replaces one entry. Stored {"0":"100"} plus setLastSyncTime("0", 1) becomes
        // {"0":"100","1":"0"}.
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT SYNCTIME FROM SIQ_PORTALS WHERE SOID = '"),
            "'"
        )
        var cursor: Cursor? = null
        try {
            cursor = executeRawQuery(query)
            // Without a portal row for the current SOID, nothing is written.
            if (cursor!!.moveToFirst()) {
                var synctime =
                    Hashtable<String, Any?>()
                val data =
                    cursor.getString(cursor.getColumnIndex("SYNCTIME"))
                // Null or empty stored text starts a fresh map, and the new entry is its only
                // entry.
                if (data != null && data.length > 0) {
                    // Stored text that does not convert to a Hashtable throws here and is caught
                    // below, leaving SYNCTIME unchanged.
                    synctime = HttpDataWraper.getObject(data) as Hashtable<String, Any?>
                    synctime["" + index] = value
                } else {
                    synctime["" + index] = value
                }
                val uri = SalesIQContract.PortalsImpl.CONTENT_URI
                val values = ContentValues()
                values.put("SYNCTIME", HttpDataWraper.getString(synctime))
                // The whole map is written back in one update, so entries under other indexes keep
                // their earlier values.
                val updatedRows = update(
                    SalesIQApplication.getAppContentResolver(),
                    uri,
                    values,
                    "SOID =? ",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid())
                )
                Log.i(
                    "SalesIQ",
                    "Updating Lastsynctime: $updatedRows and for : $index"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Updates the status of a user based on their user ID.
     * @param appContentResolver The ContentResolver used to perform the update operation.
     * @param details A Hashtable containing user details including the user ID and status code.
     */
    fun setStatus(appContentResolver: ContentResolver, details: Hashtable<String, Any?>?) {
        // Sets ISENGAGED, and SCODE when relevant, plus CUSTOM_STATUS on the user row matched by
        // SOID and LSUID. Nothing is written when the map has no scode.
        val uri = SalesIQContract.UsersImpl.CONTENT_URI
        val values = ContentValues()
        // The user id is read through ValueHelpers.getLongFromTable and bound as text through
        // QueryHelpers.longToString.
        val userid: Long = ValueHelpers.getLongFromTable("userid", details)
        // A null details map throws a NullPointerException here, because the parameter is nullable
        // but dereferenced with !!.
        val scode = details!!["scode"]
        if (scode != null) {
            val scodex = scode.toString().toInt()
            // Code 6 sets only ISENGAGED to 1 and leaves the stored SCODE as it was. Any other
            // code, such as "3", sets ISENGAGED 0 and SCODE 3.
            if (scodex == 6) {
                values.put("ISENGAGED", 1)
            } else {
                values.put("ISENGAGED", 0)
                values.put("SCODE", scodex)
            }
            val customStatus = details["st"]
            if (customStatus != null) {
                values.put("CUSTOM_STATUS", AppUtils.toIntOrZero(customStatus))
            } else {
                // An absent custom status is written as NULL, which clears any earlier one; with
                // "st" present, the value passes through AppUtils.toIntOrZero.
                values.putNull("CUSTOM_STATUS")
            }

            val updatedRows = update(
                appContentResolver,
                uri,
                values,
                "SOID =? AND LSUID =? ",
                arrayOf<String?>(StringBuilderUtil.appendSoid(StringBuilder(), ""), QueryHelpers.longToString(userid, ""))
            )
            Log.i("SalesIQ", "Updating User status: $updatedRows and status is : $scode")
        }
    }

    /**
     * Synchronizes department details into the database.
     *
     * @param contentResolver The ContentResolver used for database operations.
     * @param details The department details to be synchronized.
     * @param deptid The department ID to be synchronized.
     */
    fun syncDepartments(
        contentResolver: ContentResolver,
        details: ArrayList<Any?>?,
        deptid: String
    ) {
        // Upserts one department keyed by SOID and DEPTARTMENTID from a positional list: index 0
        // is the name, 3 the enabled flag, and 4 the text "Public" or "Private".
        val uri = SalesIQContract.DeptsImpl.CONTENT_URI
        val values = ContentValues()
        var insertedCursor: Cursor? = null
        var status = 0

        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT * FROM SIQ_DEPTS WHERE SOID = '"),
            "' AND DEPTARTMENTID = ?"
        )

        // Existence is checked with its own cursor, which is closed before the write; status
        // becomes 1 when a row exists. A failed lookup leaves status 0, so the department is
        // inserted.
        try {
            insertedCursor = executeRawQuery(query, arrayOf<String?>(deptid))
            if (insertedCursor.count > 0) {
                status = 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            insertedCursor?.close()
        }

        values.put("SOID", AppUtils.getDefaultSoid())
        // The department id must parse as a Long; otherwise the method throws before writing.
        values.put("DEPTARTMENTID", deptid.toLong())

        // details!! and the fixed indexes throw if the list is null or has fewer than five items;
        // the write below is not inside a try.
        var deptname = details!![0]
        if (deptname != null) {
            ValueHelpers.putConcatenated(deptname, "", values, "NAME")
        }

        deptname = details[4]
        if (deptname != null) {
            val isPrivate = FormatHelpers.concatObject(deptname, "")
            // Only the exact texts "Public" and "Private" set ISPRIVATE; any other text leaves it
            // unset.
            if (isPrivate == "Public") {
                values.put("ISPRIVATE", 0)
            } else if (isPrivate == "Private") {
                values.put("ISPRIVATE", 1)
            }
        }

        deptname = details[3]
        // STATUS is always written: 1 when AppUtils.toBooleanOrFalse accepts index 3, otherwise 0.
        if (AppUtils.toBooleanOrFalse(deptname)) {
            values.put("STATUS", 1)
        } else {
            values.put("STATUS", 0)
        }

        if (status != 0) {
            // The update matches the department id as text, as built by
            // FormatHelpers.concatObject.
            val updatedRows = update(
                contentResolver,
                uri,
                values,
                "SOID=? AND DEPTARTMENTID=?",
                arrayOf<String?>(StringBuilderUtil.appendSoid(StringBuilder(), ""), FormatHelpers.concatObject(deptid, ""))
            )
            Log.i("SalesIQ", "Updating Dept...: " + updatedRows)
        } else {
            // A null Uri from insert, or a failure in either write, reaches the caller because no
            // try covers this part.
            val newRowDetails = contentResolver.insert(uri, values)!!.pathSegments
            contentResolver.notifyChange(uri, null)
            Log.i("SalesIQ", "Inserting dept: " + newRowDetails[1])
        }
    }

    /**
     * Synchronizes web embed details into the database.
     *
     * @param appContentResolver The ContentResolver passed by the caller.
     * @param lsid The web embed ID.
     * @param details The web embed details to be synchronized.
     */
    fun syncEmbeds(appContentResolver: ContentResolver, lsid: String?, details: Hashtable<String, Any?>?) {
        // Upserts one web embed keyed by SOID and LSID; the stored LSID is the id converted by
        // AppUtils.toLongOrZero.
        val uri = SalesIQContract.WebEmbedImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("LSID", AppUtils.toLongOrZero(lsid))
        // details!! throws for a null map before any query runs.
        values.put("NAME", AppUtils.toUnescapedString(details!!["name"]))
        values.put("WTIME", AppUtils.toLongOrZero(details["wtime"]))
        val isdeleted = AppUtils.toBooleanOrFalse(details["deleted"])
        val isenabled = AppUtils.toBooleanOrFalse(details["status"])
        // Enabled and not deleted gives 1; deleted gives 0 whatever the status. For example,
        // deleted false with status true gives 1, and deleted true gives 0.
        values.put("STATUS", if (!isdeleted && isenabled) 1 else 0)
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT * FROM SIQ_WEBEMBED WHERE SOID = '"),
            "' AND LSID = ?"
        )

        var cursor: Cursor? = null
        try {
            // lsid is bound as text, so a null id is matched as "null".
            cursor = executeRawQuery(query, arrayOf<String?>(lsid.toString()))
            if (cursor.count > 0) {
                // Both the update and the insert go through the application's ContentResolver.
                val updatedRows = update(
                    SalesIQApplication.getAppContentResolver(),
                    uri,
                    values,
                    "SOID =? AND LSID =? ",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid(), lsid)
                )
                Log.i("SalesIQ", "Updating webembed" + updatedRows)
            } else {
                val newRowDetails =
                    SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
                Log.i("SalesIQ", "Inserting webembed" + newRowDetails[1])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Synchronizes integration data for a specific column.
     * @param column The column holding the type of integration data
     * @param data The JSON string containing integration configuration
     */
    fun syncIntegData(column: String?, data: String?) {
        // Keeps one integration data row per SOID. Each call sets only the column the caller
        // names, so an update leaves the other columns as they were.
        val uri = SalesIQContract.IntegDataImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        // The column name comes from the caller and must be a real column of the integration data
        // table.
        values.put(column, data)
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT * FROM SIQ_INTEG_DATA WHERE SOID = '"),
            "'"
        )
        var cursor: Cursor? = null
        try {
            cursor = executeRawQuery(query)
            // Existence is tested with a SOID-only SELECT, so any row for the portal counts as a
            // match.
            if (cursor!!.count > 0) {
                update(
                    SalesIQApplication.getAppContentResolver(),
                    uri,
                    values,
                    "SOID=? ",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid())
                )
            } else {
                SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Synchronizes integration user info into the database.
     * Inserts new record or updates existing one.
     *
     * @param integinfo The integration data object (Hashtable or Array).
     * @param type The type of the info.
     * @param cuid The CUID the info belongs to.
     * @param integid The Integration ID.
     */
    fun syncIntegInfo(integinfo: Any?, type: String?, cuid: Long, integid: Int) {
        // Upserts integration info for a visitor, keyed by SOID, CUID and TYPE, with the info
        // stored as text.
        val uri = SalesIQContract.IntegUserInfoImpl.CONTENT_URI
        val values = ContentValues()

        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("CUID", cuid)
        values.put("TYPE", type)
        values.put("INTEGID", integid)

        // When HttpDataWraper.getString returns null, the method writes nothing at all.
        val infoString = HttpDataWraper.getString(integinfo)

        if (infoString != null) {
            values.put("INFO", infoString)

            // cuid is inlined into the SQL and type is bound, so a null type is matched as "null".
            val query = QueryFormatter.appendSoidAndId(
                cuid, "' AND CUID = '", "' AND TYPE = ?",
                StringBuilder("SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '")
            )
            var cursor: Cursor? = null
            try {
                cursor = executeRawQuery(query, arrayOf<String?>(type.toString()))
                if (cursor.count > 0) {
                    // The update passes type itself; the insert stores the same value in TYPE.
                    val updatedRows = update(
                        SalesIQApplication.getAppContentResolver(),
                        uri,
                        values,
                        "SOID =? AND CUID =? AND TYPE =? ",
                        arrayOf<String?>(
                            "" + AppUtils.getDefaultSoid(),
                            "" + cuid,
                            type
                        )
                    )
                    Log.i(
                        "SalesIQ",
                        "Updating integ info $updatedRows and type is : $type"
                    )
                } else {
                    val newRowDetails =
                        SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                    SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
                    Log.i(
                        "SalesIQ",
                        "Inserting integ info  " + newRowDetails[1] + " and type is : " + type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
    }

    /**
     * Synchronizes notes data with the database.
     *
     * @param cuid The CUID associated with the notes.
     * @param notesdetails The notes details to be synchronized.
     */
    fun syncNotes(cuid: Long, notesdetails: Hashtable<String, Any?>) {
        // Upserts a note keyed by SOID, CUID and created time. The stored TYPE is either an Int
        // given directly or a code looked up from a type name.
        val uri: Uri = SalesIQContract.NotesImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("CUID", cuid)

        // The created time is part of the lookup key; a missing entry is passed through
        // AppUtils.toLongOrZero.
        val created_time: Long = AppUtils.toLongOrZero(notesdetails["created_time"])
        values.put("TIME", created_time)

        // An Int type is stored as it is. A String is mapped by the table below, and any other
        // type, such as a Long, leaves TYPE unset.
        if (notesdetails["type"] is Int) {
            values.put("TYPE", AppUtils.toIntOrZero(notesdetails["type"]))
        } else if (notesdetails["type"] is String) {
            // Unknown names map to 0. For example, "chat_accepted" gives 5, and
            // "stopped_audiochat" and "notes.stopped_audiochat" both give 13.
            val type = notesdetails["type"].toString()

            // maps the note type names to their stored codes
            val module: Int = when (type) {
                "connected_remote_assistance" -> 23
                "offline_message" -> 1
                "invited_for_remote_assistance" -> 21
                "reject_audiochat" -> 12
                "join_chatmonitor" -> 30
                "stopped_videochat" -> 19
                "started_remote_assistance" -> 22
                "join_support" -> 33
                "multi_forward" -> 34
                "chat_transferred" -> 4
                "rejected_videochat" -> 18
                "ticket_closed" -> 3
                "reply_mail" -> 31
                "replied_to_feedback" -> 29
                "accept_forward" -> 32
                "chat_accepted" -> 5
                "started_audiochat" -> 9
                "customer_left_feedback" -> 20
                "sent_mail" -> 28
                "connected_audiochat" -> 10
                "replied_to_customer" -> 26
                "assigned_ticket" -> 25
                "accept_audiochat" -> 11
                "invited_to_audiochat" -> 8
                "left_message" -> 2
                "modified_visitor_details" -> 27
                "started_videochat" -> 15
                "connected_videochat" -> 16
                "accepted_videochat" -> 17
                "chat_invite" -> 7
                "ended_remote_assistance" -> 24
                "invited_to_videochat" -> 14
                "stopped_audiochat", "notes.stopped_audiochat" -> 13
                "chat_reject" -> 6
                else -> 0
            }
            values.put("TYPE", module)
        }

        // Also used as the NOTE argument of the update filter below.
        val note: String?
        if (notesdetails.containsKey("note")) {
            // toString turns a key that maps to null into the text "null".
            note = notesdetails["note"].toString()
            // The literal text "null" is not stored, so a null note leaves NOTE unset.
            if (note != "null") {
                values.put("NOTE", note)
            }
        } else {
            note = null
        }

        if (notesdetails.containsKey("email")) {
            // EMAIL is written only when the key exists, and it passes through
            // AppUtils.toUnescapedString.
            values.put("EMAIL", AppUtils.toUnescapedString(notesdetails["email"]))
        }

        // The creator and operation user maps are stored as JSON produced by Gson; a value that is
        // not a Hashtable throws a ClassCastException outside the try.
        var creatorMap: Hashtable<*, *>?
        if (notesdetails.containsKey("creator")) {
            creatorMap = notesdetails["creator"] as Hashtable<*, *>?
            values.put("CURRUSER", Gson().toJson(creatorMap))
        }

        if (notesdetails.containsKey("operation_user")) {
            // Reuses the same variable for the operation user, which is stored under OPRUSER.
            creatorMap = notesdetails["operation_user"] as Hashtable<*, *>?
            values.put("OPRUSER", Gson().toJson(creatorMap))
        }

        // The lookup matches on SOID, CUID and TIME only, while the update also requires NOTE to
        // match.
        val query: String = BuilderHelpers.appendLong(
            StringBuilder("SELECT * FROM SIQ_NOTES WHERE SOID = '").append(AppUtils.getDefaultSoid())
                .append("' AND CUID = '").append(cuid).append("' AND TIME = '"),
            created_time,
            "'"
        )
        var cursor: Cursor? = null

        try {
            cursor = executeRawQuery(query)
            // A row with the same time counts as existing; otherwise the note is inserted and then
            // notified.
            if (cursor!!.count > 0) {
                val updatedRows = update(
                    SalesIQApplication.getAppContentResolver(),
                    uri,
                    values,
                    "SOID =? AND CUID =? AND TIME =? AND NOTE =?",
                    arrayOf<String?>(
                        "" + AppUtils.getDefaultSoid(),
                        "" + cuid,
                        "" + created_time,
                        note
                    )
                )
                Log.i(
                    "SalesIQ",
                    "Updating notesdetails" + updatedRows
                )
            } else {
                val newRowDetails =
                    SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
                Log.i(
                    "SalesIQ",
                    "Inserting notesdetails" + newRowDetails[1]
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Inserts or updates visitor path details into the database.
     */
    fun syncPaths(contentResolver: ContentResolver, uuid: String?, details: Hashtable<String, Any?>) {
        // Upserts one step of a visitor's path keyed by SOID, UUID and TIME. Events with a code
        // above 11 are dropped.
        val uri = SalesIQContract.PathsImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("UUID", uuid)
        // A missing key gives the text "null" here, which is not blank.
        val time = "" + details["t"]
        if (time.trim { it <= ' ' }.isNotEmpty()) {
            // The time must be numeric text; it is parsed before the try, so an error reaches the
            // caller.
            values.put("TIME", time.toLong())
        }
        val event = "" + details["e"]
        if (event.trim { it <= ' ' }.isNotEmpty()) {
            val eventCode = event.toInt()
            // Codes above 11 return before anything is written. For example, e = "12" stores
            // nothing, while e = "11" stores EVENT 11.
            if (eventCode > 11) return
            values.put("EVENT", eventCode)
        }
        val page = "" + details["p"]
        if (page.trim { it <= ' ' }.isNotEmpty()) {
            values.put("PAGE", page)
        }
        val h = details["h"]
        // A map hint is stored as text from HttpDataWraper.getString; other values go through
        // FormatHelpers.concatObject and are kept when not blank.
        if (h is Hashtable<*, *>) {
            values.put("HINT", HttpDataWraper.getString(h))
        } else if (h != null) {
            val hint = FormatHelpers.concatObject(h, "")
            if (hint.trim { it <= ' ' }.isNotEmpty()) {
                values.put("HINT", hint)
            }
        }
        val info = "" + details["i"]
        if (info.trim { it <= ' ' }.isNotEmpty()) {
            // INFO, like PAGE, is stored whenever its text is not blank.
            values.put("INFO", info)
        }

        // The time is inlined in quotes and the uuid is bound, matching the columns that the
        // update filters on.
        val query = "SELECT * FROM SIQ_PATHS WHERE SOID = '" + AppUtils.getDefaultSoid() +
                "' AND UUID = ? AND TIME = '" + time + "'"
        var cursor: Cursor? = null
        try {
            cursor = executeRawQuery(query, arrayOf<String?>(uuid.toString()))
            if (cursor.count > 0) {
                val updatedRows = update(
                    contentResolver,
                    uri,
                    values,
                    "SOID =? AND UUID =? AND TIME =? ",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid(), uuid, "" + time)
                )
                Log.i("SalesIQ", "Update paths : $updatedRows")
            } else {
                val pathSegments = contentResolver.insert(uri, values)!!.pathSegments
                contentResolver.notifyChange(uri, null)
                Log.i("SalesIQ", "Inserting path : " + pathSegments[1])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Synchronizes portal user data with the database.
     *
     * @param contentResolver The ContentResolver used for database operations.
     * @param usertable The portal user details to be synchronized.
     * @param soid The SOID associated with the user.
     * @param isloginuser A boolean indicating if the user is the logged-in user.
     */
    fun syncPortalUser(
        contentResolver: ContentResolver,
        usertable: Hashtable<String, Any?>,
        soid: Long,
        isloginuser: Boolean
    ) {
        // Writes a portal user row matched by SOID and WMSID, only for users whose confirmed flag
        // is 1. For the logged-in user it also moves the LOGINUSER marker, stores the wmsid, may
        // trigger a language resync, and fetches a changed profile image.
        val uri: Uri = SalesIQContract.UsersImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", soid)
        // Unconfirmed users are skipped entirely: nothing is written and no existing row is
        // touched.
        if (AppUtils.toIntOrZero(usertable["confirmed"]) == 1) {
            // A deleted user is stored with STATUS 0 whatever status the server sent.
            if (QueryHelpers.getIntFromTable("deleted", usertable) == 1) {
                values.put("STATUS", 0)
            } else {
                values.put(
                    "STATUS",
                    AppUtils.toIntOrZero(usertable["status"])
                )
            }

            // These fields must be Strings or absent; any other type throws a ClassCastException
            // outside the try.
            var fieldValue = usertable["lsuid"] as String?
            val lsuid = fieldValue
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                values.put(
                    "LSUID",
                    fieldValue.toLong()
                )
            }
            fieldValue = usertable["wmsid"] as String?
            val wmsid = fieldValue
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                values.put("WMSID", fieldValue)
            }
            fieldValue = usertable["email"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                values.put("EMAIL", fieldValue)
            }
            fieldValue = usertable["firstname"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                values.put("FIRSTNAME", fieldValue)
            }
            fieldValue = usertable["lastname"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                values.put("LASTNAME", fieldValue)
            }
            // The locale is read here, but it is stored under "language" only later, once the
            // existing row has been checked.
            fieldValue = usertable["locale"] as String?
            val language = fieldValue
            fieldValue = usertable["timezone"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                values.put("TIMEZONE", fieldValue)
            }
            // The address is assembled from street, city, state, country and pincode, each
            // non-blank part added after a newline through the concat helpers.
            var street: String = ""
            fieldValue = usertable["street"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                street = fieldValue
            }
            fieldValue = usertable["city"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                street = ValueHelpers.concat3(street, "\n", fieldValue)
            }
            fieldValue = usertable["state"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                street = ValueHelpers.concat3(street, "\n", fieldValue)
            }
            fieldValue = usertable["country"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                // The country code is looked up in GlobalState.defaultSettings, so what is stored
                // is the mapped value rather than the code.
                street = TableHelpers.concatTwo(street, "\n").append(
                    GlobalState.defaultSettings[fieldValue] as String?
                ).toString()
            }
            fieldValue = usertable["pincode"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                street = ValueHelpers.concat3(street, "\n", fieldValue)
            }
            // A trailing newline is removed and the text is then trimmed, which also strips a
            // leading newline left by an empty street.
            if (street.trim { it <= ' ' }.isNotEmpty()) {
                if (street.endsWith("\n")) {
                    street = StringBuilder(street).deleteCharAt(street.length - 1).toString()
                }
                street = street.trim { it <= ' ' }
                values.put("ADDRESS", street)
            }
            val displayname: String? = usertable["displayname"] as String?
            if (displayname != null && displayname.trim({ it <= ' ' }).isNotEmpty()) {
                values.put("DISPLAYNAME", displayname)
            }
            // A zero unique id leaves UNIQUEID unset, so an update keeps the stored value.
            val uniqueid: Long = AppUtils.toLongOrZero(usertable["uniqueid"])
            if (uniqueid != 0L) {
                values.put("UNIQUEID", uniqueid)
            }

            // LOGINUSER is first cleared for every user of this soid and then set on this row, so
            // through this path one user per SOID carries the marker. The clearing is written even
            // if the later write fails.
            if (isloginuser) {
                val loggedinuservalues = ContentValues()
                loggedinuservalues.put("LOGINUSER", 0)
                update(
                    contentResolver,
                    uri,
                    loggedinuservalues,
                    "SOID =? ",
                    arrayOf<String?>(QueryHelpers.longToString(soid, ""))
                )
                values.put("LOGINUSER", 1)
                // The wmsid is kept in SalesIQCache and saved with commit, which writes
                // synchronously.
                SalesIQCache.getInstance().currentPortalUserWMSId = wmsid
                val editor = SalesIQApplication.getSharedPref().edit()
                editor.putString("portal_wmsid", wmsid)
                editor.commit()

                val primaryStatus = usertable["scode"]
                if (primaryStatus != null) {
                    val scode = primaryStatus.toString().toInt()
                    // As in setStatus, code 6 sets ISENGAGED to 1 and leaves SCODE untouched;
                    // other codes store SCODE.
                    if (scode == 6) {
                        values.put("ISENGAGED", 1)
                    } else {
                        values.put("ISENGAGED", 0)
                        values.put("SCODE", scode)
                    }
                }
                // COUNTRY holds the raw country code, unlike the address, which holds the
                // looked-up value.
                values.put(
                    "COUNTRY",
                    AppUtils.toUnescapedString(usertable["country"])
                )
            }

            val addinfo = usertable["addinfo"]
            // addinfo may be text converted by HttpDataWraper.getObject, or a map already;
            // anything else gives null and skips the image check.
            val metaDetails: Hashtable<*, *>? = if (addinfo is String) {
                HttpDataWraper.getObject("" + addinfo) as Hashtable<*, *>?
            } else if (addinfo is Hashtable<*, *>) {
                addinfo
            } else {
                null
            }
            // MOBILE and PHONE are always written, so a user without them gets NULL on update.
            values.put(
                "MOBILE",
                usertable["mobile"] as String?
            )
            values.put(
                "PHONE",
                usertable["phone"] as String?
            )
            fieldValue = usertable["rolename"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                values.put("ROLENAME", fieldValue)
            }
            // A zero level leaves ROLE unset; TYPE below follows the same rule.
            val role = AppUtils.toIntOrZero(usertable["level"])
            if (role != 0) {
                values.put("ROLE", role)
            }

            fieldValue = usertable["aboutme"] as String?
            if (fieldValue != null && fieldValue.trim { it <= ' ' }.isNotEmpty()) {
                values.put("ABOUTME", fieldValue)
            }

            val type = AppUtils.toIntOrZero(usertable["type"])
            if (type != 0) {
                values.put("TYPE", type)
            }
            val customStatus = usertable["st"]
            if (customStatus != null) {
                values.put("CUSTOM_STATUS", AppUtils.toIntOrZero(customStatus))
            }
            val query = StringBuilderUtil.appendSoid(
                StringBuilder("SELECT * FROM SIQ_USERS WHERE SOID = '"),
                "' AND WMSID = ?"
            )

            var cursor: Cursor? = null
            try {
                // The wmsid is bound as text, so a missing wmsid matches "null".
                cursor = executeRawQuery(query, arrayOf<String?>(wmsid.toString()))
                // A language is stored only when the locale is not blank, and the resync logic
                // below runs only in that case.
                if ((language != null) && (language.trim { it <= ' ' }.isNotEmpty())) {
                    values.put("language", language)
                    // With no stored row, the language counts as changed. With a row, it counts
                    // only when lsuid is the logged-in user's id and the stored language differs;
                    // for example, stored "en" and incoming "fr" for the logged-in user trigger
                    // the resync.
                    var isDifferentLang = true
                    if (cursor.moveToFirst()) {
                        val dbLang =
                            cursor.getString(cursor.getColumnIndex("language"))
                        isDifferentLang = lsuid != null &&
                                lsuid == AppUtils.toUnescapedString(AppUtils.getLoggedInUserId()) &&
                                dbLang != language
                    }
                    if (isDifferentLang) {
                        // A changed language resets sync-time entry 1 to "0", fetches tracking
                        // filters again, and broadcasts UPDATE_LOCALE locally with the new code.
                        setLastSyncTime("0", 1)
                        SessionManager.fetchTrackingFilters()
                        val intent = Intent("SALESIQRECEIVER")
                        intent.putExtra("module", "UPDATE_LOCALE")
                        intent.putExtra("language_code", language)
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                    }
                }

                if (metaDetails != null) {
                    val imageFkey = metaDetails["image_fkey"] as String?
                    if (lsuid != null && imageFkey != null) {
                        try {
                            // A blank key is not stored. A non-blank key is stored, and
                            // ImageUtil.getImage runs when there is no row yet or the stored
                            // IMAGEFKEY differs.
                            if (imageFkey.trim({ it <= ' ' }).isNotEmpty()) {
                                values.put("IMAGEFKEY", imageFkey)
                                val userId = lsuid.toLong()
                                // moveToFirst also moves the cursor back to its only row before
                                // IMAGEFKEY is read; errors in this block, including parsing
                                // lsuid, are swallowed.
                                if (!cursor.moveToFirst() || imageFkey != cursor.getString(cursor.getColumnIndex("IMAGEFKEY"))
                                ) {
                                    ImageUtil.getImage(imageFkey, userId, true)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // The count is read after the earlier moveToFirst calls; moving the cursor does
                // not change it.
                if (cursor.count > 0) {
                    // The update matches the default SOID and wmsid, while the values carry the
                    // soid argument in SOID.
                    val updatedRows = update(
                        contentResolver,
                        uri,
                        values,
                        "SOID =? AND WMSID =? ",
                        arrayOf<String?>("" + AppUtils.getDefaultSoid(), wmsid)
                    )
                    Log.i(
                        "SalesIQ",
                        "Updating users....: $updatedRows"
                    )
                } else {
                    val details =
                        contentResolver.insert(uri, values)!!.pathSegments
                    contentResolver.notifyChange(uri, null)
                    Log.i("SalesIQ", "Inserting: " + details[1])
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
    }

    /**
     * Synchronizes portal details with the database.
     * Inserts portals into the database if they don't exist; updates them otherwise.
     * @param contentResolver The ContentResolver used for database operations.
     * @param portalstable A hashtable containing portal details.
     */
    fun syncPortals(
        contentResolver: ContentResolver,
        portalstable: Hashtable<String, Any?>?
    ) {
        // Upserts each portal in the table by its SOID. Unlike insertPortals, it never changes the
        // default portal.
        val uri = SalesIQContract.PortalsImpl.CONTENT_URI
        val portals = ContentValues()
        var defaultSoid: Long = 0
        var defaultportalname: String? = null
        // A null table throws a NullPointerException at !! before any portal is written.
        val keys = portalstable!!.keys()
        while (keys.hasMoreElements()) {
            val portal = keys.nextElement()
            portals.put("SCREENNAME", portal)
            val portalDetails =
                portalstable[portal] as Hashtable<String, Any?>?
            val soid: Long = TableHelpers.parseLongFromTable(portalDetails, "soid", StringBuilder(), "")
            if (defaultSoid == 0L) {
                defaultSoid = soid
            }
            if (defaultportalname == null) {
                defaultportalname = portal
            }
            if (soid != 0L) {
                portals.put("SOID", soid)
            }

            // "default" must exist and parse as an Int; otherwise the loop ends with an exception
            // outside the try.
            val isportaldefault = portalDetails!!["default"].toString().toInt()
            portals.put("ISDEFAULT", isportaldefault)

            val ownerid: Long = TableHelpers.parseLongFromTable(portalDetails, "ownerid", StringBuilder(), "")
            if (ownerid != 0L) {
                portals.put("OWNERID", ownerid)
            }

            var integerIds: Any? = null
            // INTEGIDS is turned into text by HttpDataWraper.getString; a failure is printed and
            // the column is skipped.
            integerIds = portalDetails["INTEGIDS"]
            if (integerIds != null) {
                try {
                    integerIds =
                        HttpDataWraper.getString(integerIds)
                    portals.put("INTEGIDS", integerIds as String?)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A blank or missing portal name leaves PORTALNAME out.
            val pname = portalDetails["portalname"] as String?
            if (pname != null && pname.trim { it <= ' ' }.isNotEmpty()) {
                portals.put("PORTALNAME", pname)
            }

            val query = TextFormatter.wrap(soid, "SELECT * FROM SIQ_PORTALS WHERE SOID = '", "'")

            var cursor: Cursor? = null
            try {
                cursor = executeRawQuery(query)
                // An existing portal is updated through the wrapper with no notification; a new
                // one is inserted and then notified.
                if (cursor!!.count > 0) {
                    val updatedRows = update(
                        contentResolver,
                        uri,
                        portals,
                        "SOID =? ",
                        arrayOf<String?>("" + soid)
                    )
                    Log.i(
                        "SalesIQ",
                        "Updating portal....: $updatedRows"
                    )
                } else {
                    val details = contentResolver.insert(uri, portals)!!.pathSegments
                    contentResolver.notifyChange(uri, null)
                    Log.i("SalesIQ", "Inserting portal: " + details[1])
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
    }

    /**
     * Synchronizes Salesforce CRM users with the database.
     *
     * @param crmid The CRM ID associated with the Salesforce user.
     * @param details The Salesforce user details to be synchronized.
     */
    fun syncSalesforceCrmUsers(crmid: String?, details: Hashtable<String, Any?>) {
        // Upserts a CRM user keyed by SOID and CRMID from the capitalized keys "Name" and "Email";
        // the id is bound as text.
        val uri = SalesIQContract.CrmUsersImpl.CONTENT_URI
        val values = ContentValues()
        var cursor: Cursor? = null

        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("CRMID", crmid)

        var objectname: Any? = null

        objectname = details["Name"]
        if (objectname != null) {
            ValueHelpers.putConcatenated(objectname, "", values, "NAME")
        }

        objectname = details["Email"]
        if (objectname != null) {
            ValueHelpers.putConcatenated(objectname, "", values, "EMAIL")
        }

        // ZUID is always written, taken through AppUtils.toLongOrZero.
        values.put("ZUID", AppUtils.toLongOrZero(details["zuid"]))

        // The sync time comes from the device clock, not from server time.
        values.put("LASTSYNCTIME", System.currentTimeMillis())

        val mQuery = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT * FROM SIQ_CRMUSERS WHERE SOID = '"),
            "' AND CRMID = ?"
        )
        try {
            // A null crmid is bound as "null" in the lookup and stored as NULL in CRMID.
            cursor = executeRawQuery(mQuery, arrayOf<String?>(crmid.toString()))
            if (cursor.count > 0) {
                update(
                    SalesIQApplication.getAppContentResolver(),
                    uri,
                    values,
                    "SOID =? AND CRMID =? ",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid(), "" + crmid)
                )
            } else {
                SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Synchronizes tracking filters with the database.
     *
     * @param contentResolver The ContentResolver used for database operations.
     * @param filters The tracking filters to be synchronized.
     */
    fun syncTrackingFilters(
        contentResolver: ContentResolver,
        filters: Hashtable<String, Any?>
    ) {
        // Keeps one tracking filter row per SOID. Priorities "1" to "4" are each stored as text in
        // PRIORITY1 to PRIORITY4, and entry "100" sets HIDECONTACTED.
        val uri = SalesIQContract.TrackingFiltersImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        var priorityFilter: Hashtable<String, Any?>? = null
        // A priority that is absent leaves its column unchanged; a value that is not a Hashtable
        // throws a ClassCastException that no catch handles.
        priorityFilter = filters["1"] as Hashtable<String, Any?>?
        if (priorityFilter != null) {
            values.put("PRIORITY1", HttpDataWraper.getString(priorityFilter))
        }
        priorityFilter = filters["2"] as Hashtable<String, Any?>?
        if (priorityFilter != null) {
            values.put("PRIORITY2", HttpDataWraper.getString(priorityFilter))
        }
        priorityFilter = filters["3"] as Hashtable<String, Any?>?
        if (priorityFilter != null) {
            values.put("PRIORITY3", HttpDataWraper.getString(priorityFilter))
        }
        priorityFilter = filters["4"] as Hashtable<String, Any?>?
        if (priorityFilter != null) {
            values.put("PRIORITY4", HttpDataWraper.getString(priorityFilter))
        }

        val filterObject = filters["100"]
        if (filterObject != null && filterObject is Hashtable<*, *>) {
            val map = filterObject as Hashtable<String, Any?>
            // hideconvisitors must be a Boolean; if it is absent or of another type, the cast
            // throws.
            val isHidden = map["hideconvisitors"] as Boolean
            if (isHidden) {
                values.put("HIDECONTACTED", 1)
            } else {
                values.put("HIDECONTACTED", 0)
            }
        }
        // The SOID is inlined, and any existing row for the portal counts as a match.
        val query = "SELECT * FROM SIQ_TRACKING_FILTERS WHERE SOID = '" + AppUtils.getDefaultSoid() + "'"
        var cursor: Cursor? = null
        // This try has only a finally, so query and write errors close the cursor and then reach
        // the caller, unlike most methods here.
        try {
            cursor = executeRawQuery(query)
            if (cursor!!.count > 0) {
                val updatedRows = update(
                    contentResolver,
                    uri,
                    values,
                    "SOID=?",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid())
                )
                Log.i("SalesIQ", "Updating filters.. $updatedRows")
            } else {
                val newRowDetails =
                    contentResolver.insert(uri, values)!!.pathSegments
                contentResolver.notifyChange(uri, null)
                Log.i("SalesIQ", "Inserting filters.. " + newRowDetails[1])
            }
        } finally {
            cursor?.close()
        }
    }

    /**
     * Synchronizes visitor notify rules by inserting or updating them in the database.
     *
     * @param ruleinfo A hashtable containing visitor notify rule information.
     */
    fun syncVNRules(ruleinfo: Hashtable<String, Any?>) {
        // Upserts a visitor notify rule keyed by SOID and RULEID. Optional keys are written only
        // when present, and the rule body is stored as text.
        val uri = SalesIQContract.VisitorNotifyRulesImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        // ruleid is read through AppUtils.toLongOrZero, and the same value is inlined into the
        // lookup.
        val ruleid: Long = AppUtils.toLongOrZero(ruleinfo["ruleid"])
        values.put("RULEID", ruleid)
        values.put("MTIME", AppUtils.toLongOrZero(ruleinfo["mtime"]))
        val rule = ruleinfo["rule"]
        if (rule != null) {
            values.put("RULE", HttpDataWraper.getString(rule))
        }
        val status = ruleinfo["status"]
        if (status != null) {
            values.put("STATUS", AppUtils.toIntOrZero(status))
        }
        val name = ruleinfo["name"]
        if (name != null) {
            // The rule's "name" goes to TITLE and its "order" to R_ORDER.
            values.put("TITLE", AppUtils.toUnescapedString(name))
        }
        val order = ruleinfo["order"]
        if (order != null) {
            values.put("R_ORDER", AppUtils.toLongOrZero(order))
        }
        val query = QueryFormatter.appendSoidAndId(
            ruleid, "' AND RULEID = '", "'",
            StringBuilder("SELECT * FROM SIQ_VN_RULES WHERE SOID = '")
        )
        var cursor: Cursor? = null
        try {
            cursor = executeRawQuery(query)
            if (cursor!!.count > 0) {
                update(
                    SalesIQApplication.getAppContentResolver(),
                    uri,
                    values,
                    "SOID=? AND RULEID=? ",
                    arrayOf<String?>(
                        "" + AppUtils.getDefaultSoid(),
                        "" + ruleid
                    )
                )
            } else {
                SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Synchronizes visitor history lists into the database.
     *
     * @param viewid The view ID associated with the visitor list.
     * @param name The name of the visitor list.
     */
    fun syncVisitorHistoryLists(viewid: String?, name: String?) {
        // Upserts a visitor history list keyed by SOID and VIEWID. It stores the view id through
        // AppUtils.toLongOrZero but matches the raw text in the lookup.
        val uri = SalesIQContract.VisitorHistoryListsImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("VIEWID", AppUtils.toLongOrZero(viewid))
        values.put("NAME", name)
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT * FROM SIQ_VH_LISTS WHERE SOID = '"),
            "' AND VIEWID = ?"
        )
        var cursor: Cursor? = null
        try {
            // A null viewid is bound as "null" in the lookup.
            cursor = executeRawQuery(query, arrayOf<String?>(viewid.toString()))
            if (cursor.count > 0) {
                val updatedRows = update(
                    SalesIQApplication.getAppContentResolver(),
                    uri,
                    values,
                    "SOID =? AND VIEWID =? ",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid(), viewid)
                )
                Log.i(
                    "SalesIQ",
                    "Updating syncVisitorHistoryLists$updatedRows"
                )
            } else {
                val details =
                    SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
                Log.i(
                    "SalesIQ",
                    "Inserting syncVisitorHistoryLists" + details[1]
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Synchronizes visitor chat history into the database.
     *
     * @param contentResolver The ContentResolver used for database operations.
     * @param chattable The details of the live chat to be synchronized.
     * @param issequential Indicates if the chat is part of a sequential series.
     */
    fun syncVistorChatHistory(
        contentResolver: ContentResolver,
        chattable: Hashtable<String, Any?>,
        issequential: Boolean
    ) {
        // Upserts a live chat from history data with uppercase keys, keyed by SOID and CUID, the
        // same key insertLiveChat uses for this table. The sequential flag is set only when the
        // row is first inserted.
        val uri = SalesIQContract.LiveChatsImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        var cuid: Long = 0
        var fieldValue: Any? = null
        // Without CU_ID, cuid stays 0 and the lookup searches for CUID '0'.
        fieldValue = chattable["CU_ID"]
        if (fieldValue != null) {
            cuid = fieldValue.toString().toLong()
            values.put("CUID", cuid)
        }

        fieldValue = chattable["ATTENDER"]
        // An empty attender is skipped instead of failing to parse as a Long.
        if (fieldValue != null && !fieldValue.toString().isEmpty()) {
            values.put("ATTENDER", fieldValue.toString().toLong())
        }

        fieldValue = chattable["CHID"]
        if (fieldValue != null) {
            ValueHelpers.putConcatenated(fieldValue, "", values, "CHID")
        }

        fieldValue = chattable["DEPARTMENT"]
        if (fieldValue != null) {
            values.put(
                "DEPARTMENT",
                fieldValue.toString().toLong()
            )
        }

        val email = chattable["EMAIL"]
        if (email != null) {
            // EMAIL and PHONENO are written only when the text from FormatHelpers.concatObject is
            // not blank.
            val `object1` = FormatHelpers.concatObject(email, "")
            if (`object1`.trim { it <= ' ' }.isNotEmpty()) {
                values.put("EMAIL", `object1`)
            }
        }

        fieldValue = chattable["INTIME"]
        if (fieldValue != null) {
            values.put(
                "INTIME",
                fieldValue.toString().toLong()
            )
        }

        fieldValue = chattable["NAME"]
        if (fieldValue != null) {
            ValueHelpers.putConcatenated(fieldValue, "", values, "NAME")
        }

        fieldValue = chattable["QUESTION"]
        if (fieldValue != null) {
            ValueHelpers.putConcatenated(fieldValue, "", values, "QUESTION")
        }

        fieldValue = chattable["UUID"]
        if (fieldValue != null) {
            ValueHelpers.putConcatenated(fieldValue, "", values, "UUID")
        }

        fieldValue = chattable["PHONE"]
        if (fieldValue != null) {
            val `object1` = FormatHelpers.concatObject(fieldValue, "")
            if (`object1`.trim { it <= ' ' }.isNotEmpty()) {
                values.put("PHONENO", `object1`)
            }
        }

        fieldValue = chattable["IP"]
        if (fieldValue != null) {
            ValueHelpers.putConcatenated(fieldValue, "", values, "IP")
        }

        fieldValue = chattable["STATUS"]
        // STATUS is always written, and its toInt runs before the try, so a missing STATUS
        // ("null") throws into the caller.
        val status = fieldValue.toString().toInt()
        values.put("STATUS", status)

        fieldValue = chattable["RATTING"]
        if (fieldValue != null && ("" + fieldValue).isNotEmpty()) {
            // The RATTING key fills the RATING column after passing through AppUtils.toIntOrZero.
            values.put("RATING", AppUtils.toIntOrZero("" + fieldValue))
        }
        fieldValue = chattable["EXINFO"]
        if (fieldValue != null) {
            ValueHelpers.putConcatenated(fieldValue, "", values, "EXINFO")
        }
        val query = QueryFormatter.appendSoidAndId(
            cuid, "' AND CUID = '", "'",
            StringBuilder("SELECT * FROM SIQ_LIVE_CHATS WHERE SOID = '")
        )

        var cursor: Cursor? = null
        try {
            cursor = executeRawQuery(query)
            // The row count decides between update and insert.
            val count: Int = cursor!!.count
            if (count > 0) {
                val updatedRows = update(
                    contentResolver,
                    uri,
                    values,
                    "SOID =? AND CUID =? ",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid(), "" + cuid)
                )
                Log.i(
                    "SalesIQ",
                    "up live chat history: $updatedRows and status is: $status and email: $email"
                )
            } else {
                // ISSEQUENTIAL is set only on insert, so an update keeps the flag the row already
                // has.
                if (issequential) {
                    values.put("ISSEQUENTIAL", 1)
                } else {
                    values.put("ISSEQUENTIAL", 0)
                }
                val details = contentResolver.insert(uri, values)!!.pathSegments
                contentResolver.notifyChange(uri, null)
                Log.i(
                    "SalesIQ",
                    "Inserting live chat history " + details[1] + " and status is : " + status
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Synchronizes Zoho CRM users with the database.
     *
     * @param crmid The CRM ID associated with the Zoho user.
     * @param details The Zoho user details to be synchronized.
     */
    fun syncZohoCrmUsers(crmid: Long, details: Hashtable<String, Any?>) {
        // Upserts a CRM user keyed by SOID and CRMID, only when "confirm" reads "true" and
        // "status" reads "active". Otherwise nothing is written and any existing row is left
        // alone.
        val uri = SalesIQContract.CrmUsersImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("CRMID", crmid)
        val confirmed = AppUtils.toUnescapedString(details["confirm"])
        val status = AppUtils.toUnescapedString(details["status"])
        if (confirmed == "true" && status == "active") {
            var objectname: Any? = null

            objectname = details["Name"]
            if (objectname != null) {
                ValueHelpers.putConcatenated(objectname, "", values, "NAME")
            }

            // This variant reads a lowercase "email" key, while "Name" stays capitalized.
            objectname = details["email"]
            if (objectname != null) {
                ValueHelpers.putConcatenated(objectname, "", values, "EMAIL")
            }

            values.put("ZUID", AppUtils.toLongOrZero(details["zuid"]))

            // As in the other CRM sync, the sync time comes from the device clock.
            values.put("LASTSYNCTIME", System.currentTimeMillis())
            var cursor: Cursor? = null
            // crmid is a Long, so it is inlined into the SQL instead of being bound.
            val query = QueryFormatter.appendSoidAndId(
                crmid, "' AND CRMID = '", "'",
                StringBuilder("SELECT * FROM SIQ_CRMUSERS WHERE SOID = '")
            )
            try {
                cursor = executeRawQuery(query)
                if (cursor!!.count > 0) {
                    val updatedRows = update(
                        SalesIQApplication.getAppContentResolver(),
                        uri,
                        values,
                        "SOID =? AND CRMID =? ",
                        arrayOf<String?>(
                            "" + AppUtils.getDefaultSoid(),
                            "" + crmid
                        )
                    )
                    Log.i(
                        "SalesIQ",
                        "Updating crm users$updatedRows"
                    )
                } else {
                    val pathSegments =
                        SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                    SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
                    Log.i(
                        "SalesIQ",
                        "Inserting crmusers" + pathSegments[1]
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
    }

    /**
     * Passes the update straight to the resolver and returns its row count. Unlike delete, it
     * sends no notifyChange, and every update in this object goes through it.
     */
    fun update(
        resolver: ContentResolver,
        uri: Uri,
        values: ContentValues?,
        where: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        return resolver.update(uri, values, where, selectionArgs)
    }

    /**
     * Updates all push notifications with the specified cancelled status in the database.
     *
     * @param status `true` to mark notifications as cancelled, `false` otherwise.
     */
    fun updateAllPushNotificationCancelledStatus(status: Boolean) {
        // Sets CANCELLED on every push notification of the current SOID, whatever its type or
        // unique id. insertPush sets it back to 0 for any push it stores again.
        val uri = SalesIQContract.PushNotificationImpl.CONTENT_URI
        val values = ContentValues()
        values.put("CANCELLED", if (status) 1 else 0)
        update(
            SalesIQApplication.getAppContentResolver(),
            uri,
            values,
            "SOID =? ",
            arrayOf<String?>(StringBuilderUtil.appendSoid(StringBuilder(), ""))
        )
    }

    /**
     * Merges new custom actions into the map stored in the portal's CUSTOMACTIONS column, with new
     * keys replacing old ones, then publishes the result to IdNameMapper.nameLookup and writes it
     * back.
     */
    fun updateCustomActions(customactions: Hashtable<String, Any?>) {
        val query = StringBuilderUtil.appendSoid(
            StringBuilder("SELECT CUSTOMACTIONS FROM SIQ_PORTALS WHERE SOID = '"),
            "'"
        )
        var cursor: Cursor? = null
        try {
            cursor = executeRawQuery(query)
            var nameLookup =
                Hashtable<String, Any?>()
            // With no portal row or an empty column, the merge starts from an empty map.
            if (cursor!!.moveToFirst()) {
                val customActPref =
                    cursor.getString(cursor.getColumnIndex("CUSTOMACTIONS"))
                if (customActPref != null && !customActPref.isEmpty()) {
                    nameLookup = HttpDataWraper.getObject(customActPref) as Hashtable<String, Any?>
                }
            }

            // Incoming entries win: stored {"a":1,"b":2} with incoming {"b":3} gives
            // {"a":1,"b":3}.
            nameLookup.putAll(customactions)
            // The in-memory map is replaced before the database write, so it holds the merged
            // actions even if the update fails or matches no row.
            IdNameMapper.nameLookup = nameLookup

            val uri = SalesIQContract.PortalsImpl.CONTENT_URI
            val values = ContentValues()
            values.put("CUSTOMACTIONS", HttpDataWraper.getString(nameLookup))
            val updatedRows = update(
                SalesIQApplication.getAppContentResolver(),
                uri,
                values,
                "SOID =? ",
                arrayOf<String?>("" + AppUtils.getDefaultSoid())
            )
            Log.i(
                "SalesIQ",
                "updating custom actions: $updatedRows"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Sets IMAGEMTIME on the user row matched by SOID and LSUID to the value of
     * AppUtils.getServerTime.
     */
    fun updateImageMTime(lsuid: Long) {
        val uri = SalesIQContract.UsersImpl.CONTENT_URI
        val values = ContentValues()
        values.put("IMAGEMTIME", AppUtils.getServerTime())
        update(
            SalesIQApplication.getAppContentResolver(),
            uri,
            values,
            "SOID =? AND LSUID =? ",
            arrayOf<String?>("" + AppUtils.getDefaultSoid(), QueryHelpers.longToString(lsuid, ""))
        )
    }

    /**
     * Updates the time and unique id of the push message stored for the given chat and time.
     *
     * @param chatId     The ID of the chat the push message belongs to.
     * @param messageId  The time of the push message to update.
     * @param messageUId The unique id to store for the message.
     * @return The number of updated rows, or -1 when no such message exists or the update fails.
     */
    fun updateOrClearPushMessage(
        chatId: String?,
        messageId: Long,
        messageUId: String?
    ): Int {
        // Matches push messages by CHID and TIME. TIME is written back with the same value it is
        // matched on, so in effect only UNIQUE_ID changes; messageId 500 with UId "u1" sets
        // UNIQUE_ID to "u1" on rows with TIME 500.
        val uri = SalesIQContract.PushNotificationMessagesImpl.CONTENT_URI
        val values = ContentValues()
        values.put("TIME", messageId)
        values.put("UNIQUE_ID", messageUId)

        var cursor: Cursor? = null
        var updatedRows = -1
        // The time is inlined into the query text, while the chat id is bound.
        val selectQuery = TextFormatter.wrap(
            messageId,
            "SELECT _id FROM SIQ_PUSHNOTIFICATIONMESSAGES WHERE CHID =? AND TIME='",
            "' "
        )

        try {
            cursor = executeRawQuery(selectQuery, arrayOf<String?>(chatId.toString()))
            // Returning from inside the try still runs finally, so the cursor is closed.
            if (cursor.count <= 0) {
                return -1
            }
            updatedRows = update(
                SalesIQApplication.getAppContentResolver(), uri, values,
                "CHID =? AND TIME =?",
                arrayOf<String?>(chatId, "" + messageId)
            )
        } catch (e: Exception) {
            // A failure gives -1, the same value as a message that is not found.
            return -1
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }

        return updatedRows
    }

    /**
     * Upserts the notification setting for one type under the current SOID. META is written only
     * when the setting has meta, so an update keeps the stored meta otherwise.
     */
    fun updateNotificationSettings(type: Int, notificationSetting: NotificationSetting) {
        val uri = SalesIQContract.NotificationSettingsImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", AppUtils.getDefaultSoid())
        values.put("TYPE", type)
        values.put("STATUS", notificationSetting.status)
        values.put("SOUND_URI", notificationSetting.soundUri)
        values.put(
            "VIBRATE_STATUS",
            notificationSetting.getVibrateStatus()
        )
        if (notificationSetting.meta != null) {
            // The meta text is logged before it is stored.
            Log.i(
                "SalesIQ",
                "meta: " + HttpDataWraper.getString(notificationSetting.meta)
            )
            values.put("META", HttpDataWraper.getString(notificationSetting.meta))
        }
        // The type is inlined in quotes for the lookup, while the update binds it as text through
        // AppUtils.toUnescapedString.
        val mQuery = "SELECT * FROM SIQ_NOTIFICATION_SETTINGS WHERE SOID = '" + AppUtils.getDefaultSoid() +
                "' AND TYPE = '" + type + "'"
        var cursor: Cursor? = null
        try {
            cursor = executeRawQuery(mQuery)
            if (cursor!!.count > 0) {
                update(
                    SalesIQApplication.getAppContentResolver(),
                    uri,
                    values,
                    "SOID=? AND TYPE =?",
                    arrayOf<String?>("" + AppUtils.getDefaultSoid(), AppUtils.toUnescapedString(type))
                )
            } else {
                SalesIQApplication.getAppContentResolver().insert(uri, values)!!.pathSegments
                SalesIQApplication.getAppContentResolver().notifyChange(uri, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Executes a raw SQL query with the given selection arguments.
     *
     * @param query         The SQL statement to execute.
     * @param selectionArgs Values that replace the ?s in the query, in order.
     * @return A Cursor positioned before the first entry.
     */
    fun executeRawQuery(query: String?, selectionArgs: Array<out String?>?): Cursor {
        // Unlike the one-argument overload, this version has no guard for a null or empty query
        // and returns a non-null Cursor. Errors from rawQuery reach the caller, and the caller
        // must close the cursor.
        return SalesIQContentProvider.dbHelper.writableDatabase
            .rawQuery(query, selectionArgs)
    }
}

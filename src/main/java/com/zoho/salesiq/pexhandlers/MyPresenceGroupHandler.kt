/*
 * Handles users joining a group channel, choosing one of three branches from the chat type that
 * ChatDbQueries.parseChatType derives from the chat id. Type 1 stores a presence status in the
 * shared pageCache and broadcasts a visitor status refresh. Type 2 merges the joining users and
 * the logged-in user into the stored participant list of the chat, writes it back to the
 * user-chats table and broadcasts. Types 3 and 4 insert a message board and then insert or update
 * a users-table row for each joining user. The framework override hands its arguments to the
 * six-argument onJoin, which does all the work.
 */
package com.zoho.salesiq.pexhandlers

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable
import unnamed.AppUtils
import unnamed.ArticlesAndFaqsCache
import unnamed.ChatDbQueries
import unnamed.GroupEventHandler
import unnamed.sendLocalBroadcast
import unnamed.UiUtilHelpers

class MyPresenceGroupHandler : GroupEventHandler() {

    /**
     * Only chid, title, users, addinfo and pcount are passed on; issecret, blockpnsinterval and
     * extras are dropped, and the class's simple name is given as the source.
     */
    override fun onJoin(
        chid: String?,
        title: String?,
        issecret: String?,
        users: ArrayList<*>?,
        blockpnsinterval: String?,
        addinfo: String?,
        pcount: String?,
        extras: Hashtable<*, *>?,
    ) {
        onJoin(chid, title, users, addinfo, pcount, MyPresenceGroupHandler::class.simpleName)
    }

    fun onJoin(chatID: String?, title: String?, users: ArrayList<*>?, addinfo: String?, pCount: String?, from: String?) {
        // Any code other than 1 to 4 falls into the empty else branch, so the join has no effect.
        val chidTable = ChatDbQueries.parseChatType(chatID)
        when (chidTable) {
            1 -> {
                // scode and wmsid are declared outside the loop, so the fallback below stores the
                // status of the last user read, or 0 when users is null or empty.
                var scode = 0
                var isOnline = false
                var wmsid: String? = null
                if (users != null) {
                    val userIterator = users.iterator()
                    while (userIterator.hasNext()) {
                        val user = userIterator.next() as Hashtable<*, *>
                        wmsid = AppUtils.toUnescapedString(user["uname"])
                        scode = AppUtils.toIntOrZero(user["status"])

                        // Each user must carry a uname. The first uname that starts with "$" wins:
                        // for users [{uname "a", status 2}, {uname "$v", status 3}],
                        // pageCache["$v"] becomes 3 and the loop stops.
                        if (wmsid!!.startsWith("$")) {
                            ArticlesAndFaqsCache.getInstance().pageCache[wmsid] = scode
                            isOnline = true
                            break
                        }
                    }
                }
                if (!isOnline) {
                    // In the fallback, the visitor id stored for this chat is read from the
                    // live-chats table, limited to the default soid, with the chid passed as a
                    // bound argument.
                    val vwmsidQuery = "SELECT VWMSID FROM SIQ_LIVE_CHATS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND CHID = ?"
                    var visitorwmsid: String? = null
                    if (chatID != null) {
                        var chatTableCursor: Cursor? = null
                        try {
                            chatTableCursor = CursorUtility.executeRawQuery(vwmsidQuery, arrayOf(chatID))
                            if (chatTableCursor.moveToFirst()) {
                                // Only the first row is read; with no row, visitorwmsid stays
                                // null.
                                visitorwmsid = chatTableCursor.getString(chatTableCursor.getColumnIndex("VWMSID"))
                            }
                        } catch (e: Exception) {
                            // A query error is printed and handled as if no row was found, and the
                            // cursor is still closed in finally.
                            e.printStackTrace()
                        } finally {
                            chatTableCursor?.close()
                        }
                    }
                    // A null or empty visitor id means nothing is cached.
                    if (!visitorwmsid.isNullOrEmpty()) {
                        ArticlesAndFaqsCache.getInstance().pageCache[visitorwmsid] = scode
                    }
                }

                // The status broadcast is sent in every type-1 case, whether or not a status was
                // cached.
                val intent = UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")
                sendLocalBroadcast(intent, "operation", "updatevisitorstatus", "chid", chatID).sendBroadcast(intent)


            }
            2 -> {
                // The participant list is rewritten only when hasUnreadChat returns true for this
                // chat; otherwise the join is ignored.
                if (ChatDbQueries.hasUnreadChat(chatID)) {
                    // chatID must be non-null here, and the list holds user ids as strings.
                    val prtcpntList = ChatDbQueries.getParticipants(chatID!!) as ArrayList<Any?>

                    if (users != null) {
                        for (i in 0 until users.size) {
                            val user = users[i] as Hashtable<*, *>
                            val wmsid = AppUtils.toUnescapedString(user["uname"])
                            val uid = AppUtils.getUserIdByWmsId(wmsid)
                            // A wmsid that resolves to user id 0 is skipped. Any other id is added
                            // only if it is not already present, so repeated users do not create
                            // duplicates.
                            if(uid != 0L) {
                                val uuid = uid.toString()
                                if(!prtcpntList.contains(uuid)) {
                                    prtcpntList.add(uuid)
                                }
                            }
                        }
                    }
                    // The logged-in user is always added to the list, so even an empty join leaves
                    // at least that id.
                    if (!prtcpntList.contains(AppUtils.getLoggedInUserId().toString())) {
                        prtcpntList.add(AppUtils.getLoggedInUserId().toString())
                    }

                    val cv = ContentValues()
                    cv.put("PARTICIPANTS", HttpDataWraper.getString(prtcpntList))
                    // The title is written only when there are more than two participants. For
                    // example, 3 ids updates TITLE, while a two-person chat keeps the title it
                    // has.
                    if (prtcpntList.size > 2) {
                        cv.put("TITLE", title)
                    }

                    // addinfo must parse to a Hashtable. A CREATOR value that converts to 0 leaves
                    // OWNERID as stored.
                    val newChatInfoTable = HttpDataWraper.getObject(addinfo) as Hashtable<*, *>
                    val owner = AppUtils.toLongOrZero(newChatInfoTable["CREATOR"])
                    if(owner != 0L) {
                        cv.put("OWNERID", owner)
                    }
                    // The update is limited to the default soid and this chid; if no row matches,
                    // nothing is inserted.
                    CursorUtility.update(SalesIQApplication.getAppContentResolver(), SalesIQContract.UserChatsImpl.CONTENT_URI, cv, "SOID =? AND CHID =? ", arrayOf("${AppUtils.getDefaultSoid()}", "$chatID"))

                    /*broadcasting the data*/
                    val intent1 = UiUtilHelpers.buildIntentWithExtras(2, "SALESIQRECEIVER", "module", "113", "type")
                    // The first broadcast asks receivers to refresh participants for this chid;
                    // the second sends only module 106 and no other extras.
                    sendLocalBroadcast(intent1, "operation", "updateParticipants", "chid", chatID).sendBroadcast(intent1)
                    val intent2 = Intent("SALESIQRECEIVER")
                    intent2.putExtra("module", "106")
                    UiUtilHelpers.sendLocalBroadcast(intent2)

                }
            }
            3, 4 -> {
                // The message board is inserted once per join, before the users are processed and
                // even when users is null.
                CursorUtility.insertMessageBoard(chatID)
                if (users != null) {
                    val userIterator = users.iterator()
                    while (userIterator.hasNext()) {
                        // The cast is safe: an entry that is not a Hashtable becomes null, so
                        // every field read from it below is null.
                        val user = userIterator.next() as? Hashtable<*, *>

                        val cr = SalesIQApplication.getAppContentResolver()
                        val uri = SalesIQContract.UsersImpl.CONTENT_URI
                        val values = ContentValues()
                        val salWMSID = "${user?.get("uname")}"
                        values.put("WMSID", salWMSID)
                        values.put("SOID", AppUtils.getDefaultSoid())

                        val scode: Int = AppUtils.toIntOrZero(user?.get("scode"))
                        // A scode of 6 marks the user as engaged and leaves SCODE unchanged. Any
                        // other code clears ISENGAGED and stores the code; for example, scode 2
                        // gives ISENGAGED 0 and SCODE 2.
                        if(scode == 6) {
                            values.put("ISENGAGED", 1)
                        } else {
                            values.put("ISENGAGED", 0)
                            values.put("SCODE", scode)
                        }
                        // dname must unescape to a non-null string; an empty name leaves
                        // DISPLAYNAME as stored.
                        val dname = AppUtils.toUnescapedString(user?.get("dname"))!!
                        if(dname.isNotEmpty()) {
                            values.put("DISPLAYNAME", dname)
                        }

                        val selectionArgs = arrayOf(salWMSID)
                        val userQuery = "SELECT * FROM SIQ_USERS WHERE SOID = '${AppUtils.getDefaultSoid()}' AND WMSID = ?"
                        var cursor: Cursor? = null
                        try {
                            cursor = CursorUtility.executeRawQuery(userQuery, selectionArgs)
                            // If a row exists for this soid and WMSID it is updated. Otherwise a
                            // row is inserted, which must return a non-null uri, and observers of
                            // the users uri are notified. Any error is printed and the loop moves
                            // on to the next user.
                            if (cursor.count > 0) {
                                val updateArgs = arrayOf("${AppUtils.getDefaultSoid()}", salWMSID)
                                CursorUtility.update(cr, uri, values, "SOID =? AND WMSID =? ", updateArgs)
                            } else {
                                val insertedUser = cr.insert(uri, values)
                                insertedUser!!.pathSegments
                                cr.notifyChange(uri, null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            cursor?.close()
                        }
                    }
                }
            }
            else -> {}
        }
    }


}

/*
 * Reads and writes local chat tables through CursorUtility, with every query scoped to the default
 * SOID from AppUtils. The bot checks look up a user's TYPE by LSUID or by either of two WMS ids,
 * while the sync and staleness checks read a live chat's INTIME and queryPush returns a raw cursor
 * over push-notification rows. In the bot and sync helpers a failed query becomes null, which then
 * reads as "not a bot" or "nothing to sync". Cursors opened here are closed through use, except
 * the one queryPush returns.
 */
package com.zoho.salesiq.pexhandlers.helpers

import android.database.Cursor

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper

import java.util.Hashtable

import unnamed.AppUtils

object CursorHelper {
    @JvmStatic
    fun insertLastMsg(chid: String, msgData: Any, time: Long) {
        // Nests the message under a single "msg" key before serializing, so the stored
        // last-message string carries it under that key.
        val msg = Hashtable<String, Any>(1)
        msg["msg"] = msgData
        val msgStr = HttpDataWraper.getString(msg)
        CursorUtility.insertLastMessageInfo(chid, msgStr, time)
    }

    @JvmStatic
    fun isBotSenderByLSUID(lsuId: String): Boolean {
        val soidClause = " WHERE SOID = '${AppUtils.getDefaultSoid()}'"
        val type: Int? = try {
            // Only the first matching row is read; no row or any exception yields null, which the
            // return maps to false.
            CursorUtility.executeRawQuery("SELECT TYPE FROM SIQ_USERS$soidClause AND LSUID = ?", arrayOf(lsuId))
                    ?.use { if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow("TYPE")) else null }
        } catch (e: Exception) {
            null
        }
        // user types 3 and 7 count as bot senders
        return type?.let { it == 3 || it == 7 } ?: false
    }

    @JvmStatic
    fun isBotSenderByWmsIds(wmsId1: String, wmsId2: String): Boolean {
        val soidClause = " WHERE SOID = '${AppUtils.getDefaultSoid()}'"
        val type: Int? = try {
            // When both ids match stored users, the first row the cursor returns decides the
            // result, and the query fixes no order between them.
            CursorUtility.executeRawQuery("SELECT TYPE FROM SIQ_USERS$soidClause AND WMSID IN (?,?)", arrayOf(wmsId1, wmsId2))
                    ?.use { if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow("TYPE")) else null }
        } catch (e: Exception) {
            null
        }
        // user types 3 and 7 count as bot senders
        return type?.let { it == 3 || it == 7 } ?: false
    }

    @JvmStatic
    fun syncChatHistoryTime(visitorId: Long) {
        // Does nothing unless the "isvisitorchathistoryinsync" preference is true, and it counts
        // as false when unset.
        if (!SalesIQApplication.getSharedPref().getBoolean("isvisitorchathistoryinsync", false)) return
        val soidClause = " WHERE SOID = '${AppUtils.getDefaultSoid()}'"
        val time: Long? = try {
            CursorUtility.executeRawQuery("SELECT INTIME FROM SIQ_LIVE_CHATS$soidClause AND CUID = '$visitorId'")
                    ?.use { if (it.moveToFirst()) it.getLong(it.getColumnIndexOrThrow("INTIME")) else null }
        } catch (e: Exception) {
            null
        }
        // A zero INTIME is treated like a missing chat, so the stored sync time is never set to 0.
        if (time != null && time != 0L) {
            CursorUtility.setLastSyncTime(time.toString(), 5)
        }
    }

    /**
     * True when this visitor's current chat began after [time], so an event stamped [time] (a leave's
     * latime, a pickup's pickuptime) belongs to an earlier chat. No stored chat means not outdated.
     */
    @JvmStatic
    fun isOutdated(visitorId: Long, time: Long): Boolean =
        CursorUtility.executeRawQuery(
            "SELECT INTIME FROM SIQ_LIVE_CHATS WHERE SOID = ? AND CUID = ?",
            arrayOf(AppUtils.getDefaultSoid().toString(), visitorId.toString())
        )?.use { it.moveToFirst() && it.getLong(it.getColumnIndexOrThrow("INTIME")) > time } ?: false

    @JvmStatic
    @JvmOverloads
    fun queryPush(visitorId: Long, type: Any, orderByIdDesc: Boolean = false): Cursor? {
        val sb = StringBuilder("SELECT * FROM SIQ_PUSHNOTIFICATION")
        sb.append(" WHERE SOID = '${AppUtils.getDefaultSoid()}'")
        sb.append(" AND UNIQUEID = '$visitorId'")
        sb.append(" AND TYPE = ?")
        // Newest rows come first by _id when requested; otherwise the row order is left to SQLite.
        if (orderByIdDesc) sb.append(" ORDER BY _id DESC")
        // The type is bound as text through toString. The returned cursor stays open, and the
        // caller must close it.
        return CursorUtility.executeRawQuery(sb.toString(), arrayOf(type.toString()))
    }
}

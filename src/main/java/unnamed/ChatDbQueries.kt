package unnamed

import android.database.Cursor
import android.net.Uri
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.domain.messages.entities.MessageInfoMode
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.ChatUtil
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.wms.common.HttpDataWraper
import java.io.File
import java.io.InputStream

/**
 * Chat lookups in the local tables by chat id (chid), for the current portal.
 */
object ChatDbQueries {
    /**
     * 1 for a visitor chat (listed in SIQ_LIVE_CHATS, or a conversation of the app's store, where
     * the running app keeps its visitor chats: CursorUtility.insertLastMessageInfo updates type 1
     * there by chat id), 2 for an operator chat (listed in SIQ_USER_CHATS), 3 for the portal's
     * message board (the chat id the portal's join gives, kept as msgboardid: JoinPortalHandler),
     * 0 for an id none of them holds. (The type is not read from
     * the id itself, so a chat not stored yet reads 0.)
     */
    @JvmStatic
    fun parseChatType(chid: String?): Int {
        if (chid == null) return 0
        if (chid == SalesIQApplication.getSharedPref().getString("msgboardid", null)) return 3
        if (hasRow("SELECT _id FROM SIQ_LIVE_CHATS WHERE SOID = ? AND CHID = ?", chid)) return 1
        if (hasRow("SELECT _id FROM SIQ_USER_CHATS WHERE SOID = ? AND CHID = ?", chid)) return 2
        if (EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
                .conversationsJavaHelper().getConversationIdByChatId(chid) != 0L) return 1
        return 0
    }

    /**
     * True when mode is one of the info-message modes a chat shows (MessageInfoMode), ignoring
     * case; "AVCALL-" matches as a prefix.
     */
    @JvmStatic
    fun isChatAction(mode: String?): Boolean {
        if (mode == null) return false
        return MessageInfoMode.values().any {
            if (it == MessageInfoMode.AudioVideoCall) mode.startsWith(it.value, ignoreCase = true)
            else mode.equals(it.value, ignoreCase = true)
        }
    }

    /**
     * Stops the chat's end-session timer, if one runs, and marks it not running.
     */
    @JvmStatic
    fun cancelTimer(chid: String) {
        SalesIQCache.getInstance().getEndSessionObj(chid)?.cancel()
        SalesIQCache.getInstance().updateEndSessionTimerStatus(chid, false)
    }

    /**
     * The visitor chat's conversation id (CUID), 0 when the chat is not stored.
     */
    @JvmStatic
    fun lookupConversationId(chid: String): Long {
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(
                "SELECT CUID FROM SIQ_LIVE_CHATS WHERE SOID = ? AND CHID = ?",
                arrayOf(AppUtils.getDefaultSoid().toString(), chid)
            )
            if (cursor.moveToFirst()) return cursor.getLong(0)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return 0L
    }

    /**
     * The ids in the visitor chat's PARTICIPANTS list, empty when the chat or list is not stored.
     */
    @JvmStatic
    fun getParticipants(chid: String): ArrayList<*> {
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(
                "SELECT PARTICIPANTS FROM SIQ_LIVE_CHATS WHERE SOID = ? AND CHID = ?",
                arrayOf(AppUtils.getDefaultSoid().toString(), chid)
            )
            if (cursor.moveToFirst()) {
                val participants = cursor.getString(0)
                if (participants != null) return HttpDataWraper.getObject(participants) as ArrayList<*>
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return ArrayList<Any?>()
    }

    /**
     * Sets the chat's unread status (1 unread); the stored conversation is updated through
     * ChatUtil.updateUnreadStatus.
     */
    @JvmStatic
    fun updateUnreadStatus(unreadStatus: Int, chid: String) {
        ChatUtil.updateUnreadStatus(chid, unreadStatus)
    }

    /**
     * True when the operator chat is stored in SIQ_USER_CHATS; its callers store a chat not
     * stored yet as unread.
     */
    @JvmStatic
    fun hasUnreadChat(chid: String?): Boolean =
        chid != null && hasRow("SELECT _id FROM SIQ_USER_CHATS WHERE SOID = ? AND CHID = ?", chid)

    private fun hasRow(query: String, chid: String): Boolean {
        CursorUtility.executeRawQuery(query, arrayOf(AppUtils.getDefaultSoid().toString(), chid)).use {
            return it.moveToFirst()
        }
    }

    /** The content of a picked file (a form's file input), read through the app's resolver. */
    fun openUriStream(uri: Uri): InputStream? =
        SalesIQApplication.getAppContext().contentResolver.openInputStream(uri)

    /** Copies the stream into the app's cache under the file's own name, for uploads by path. */
    fun saveToCacheFile(stream: InputStream?, fileName: String): File {
        val file = File(SalesIQApplication.getAppContext().cacheDir, File(fileName).name)
        stream?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}

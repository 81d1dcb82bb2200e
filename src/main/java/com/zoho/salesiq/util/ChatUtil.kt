package com.zoho.salesiq.util

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.constants.PortalFeatures
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import unnamed.ChatDbQueries

/**
 * Chat lookups the screens and notifications share, over the local tables of the current portal.
 */
object ChatUtil {

    /** 1 for a visitor chat, 2 for an operator chat, 0 for an id not stored (ChatDbQueries). */
    @JvmStatic
    fun getChatType(chid: String?): Int = ChatDbQueries.parseChatType(chid)

    /**
     * True when the portal plan (PORTALFEATURES of the current portal, as the plan sync stores it)
     * lists [feature] as AVAILABLE. The plan is read once and kept in SalesIQCache.
     */
    @JvmStatic
    fun getPortalFeaturesAvailability(feature: Int): Boolean {
        val cache = SalesIQCache.getInstance()
        if (cache.currentPortalFeatures == null) {
            CursorUtility.executeRawQuery(
                "SELECT PORTALFEATURES FROM SIQ_PORTALS WHERE SOID = ?",
                arrayOf(SalesIQUtil.getCurrentSOID().toString())
            ).use {
                if (it.moveToFirst() && it.getString(0) != null) {
                    cache.currentPortalFeatures = HttpDataWraper.getObject(it.getString(0)) as Hashtable<*, *>
                }
            }
        }
        return cache.currentPortalFeatures?.get(feature.toString())?.toString() == PortalFeatures.AVAILABLE.toString()
    }

    /** True when SIQ_NOTES holds a note of the conversation. */
    @JvmStatic
    fun isNotesAvailable(conversationId: Long): Boolean {
        CursorUtility.executeRawQuery(
            "SELECT _id FROM SIQ_NOTES WHERE SOID = ? AND CUID = ?",
            arrayOf(SalesIQUtil.getCurrentSOID().toString(), conversationId.toString())
        ).use {
            return it.moveToFirst()
        }
    }

    /** Marks the chat unread (1) or read; ConversationsJavaHelper updates the status and count. */
    @JvmStatic
    fun updateUnreadStatus(chatId: String, unreadStatus: Int) {
        (SalesIQApplication.getAppContext().applicationInjector() as AppComponent)
            .getConversationsJavaHelper().updateUnreadStatus(chatId, unreadStatus)
    }

    /** Waiting time in seconds set on the widget [lsid] (SIQ_WEBEMBED.WTIME); 0 when unset or unknown. */
    @JvmStatic
    fun getWaitingTime(lsid: Long): Long {
        CursorUtility.executeRawQuery(
            "SELECT WTIME FROM SIQ_WEBEMBED WHERE SOID = ? AND LSID = ?",
            arrayOf(SalesIQUtil.getCurrentSOID().toString(), lsid.toString())
        ).use {
            return if (it.moveToFirst()) it.getLong(0) else 0L
        }
    }

    /** STATUS of the visitor's live chat [cuid] in SIQ_LIVE_CHATS; 0 when none is stored. */
    @JvmStatic
    fun getChatStatus(cuid: Long): Int {
        CursorUtility.executeRawQuery(
            "SELECT STATUS FROM SIQ_LIVE_CHATS WHERE SOID = ? AND CUID = ?",
            arrayOf(SalesIQUtil.getCurrentSOID().toString(), cuid.toString())
        ).use {
            return if (it.moveToFirst()) it.getInt(0) else 0
        }
    }

    /** True when SIQ_LIVE_CHATS holds a live chat of the visitor [cuid]. */
    @JvmStatic
    fun isCustomerChatAvailable(cuid: Long): Boolean {
        CursorUtility.executeRawQuery(
            "SELECT _id FROM SIQ_LIVE_CHATS WHERE SOID = ? AND CUID = ?",
            arrayOf(SalesIQUtil.getCurrentSOID().toString(), cuid.toString())
        ).use {
            return it.moveToFirst()
        }
    }
}

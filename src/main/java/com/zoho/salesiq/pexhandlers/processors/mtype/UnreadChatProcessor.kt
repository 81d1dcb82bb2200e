/*
 * Replaces the cached unread chat list with the comma-split uc string. Blank or non-string values
 * are skipped, and any exception is reported as a non-fatal.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.util.SalesIQCache
import java.util.ArrayList
import java.util.Hashtable

/**
 * Stores the comma-separated entries of "uc" in the cache.
 */
class UnreadChatProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        try {
            val uc = message["uc"] as? String ?: return
            if (uc.trim().length > 0) {
                // Entries are not trimmed, so "a, b" stores "a" and " b". When uc is blank, the
                // existing list is kept.
                SalesIQCache.getInstance().unreadchats = ArrayList(uc.split(",").toList())
            }
        } catch (e: Exception) {
            AppticsNonFatals.recordException(e)
        }
    }
}

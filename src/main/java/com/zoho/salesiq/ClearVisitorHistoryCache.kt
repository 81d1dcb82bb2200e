/*
 * Logs and then empties the visitor history cache by replacing its list and table with new, empty
 * instances.
 */
package com.zoho.salesiq

import android.util.Log
import java.util.Hashtable
import unnamed.VisitorHistoryCache

public suspend fun ClearVisitorHistoryCache() {
    Log.i("SalesIQ", "Clear Visitor history cache..")
    VisitorHistoryCache.visitorHistory = ArrayList()
    VisitorHistoryCache.historyTable = Hashtable()
}

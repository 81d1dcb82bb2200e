package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import java.util.Hashtable
import unnamed.ArticlesAndFaqsCache
import unnamed.AppUtils
import unnamed.MainActivityCallbacksImpl

/**
 * Processes role/permission changes sent from the server:
 * - `mode = "permissions_change"` or `"role_change"` → notify the main activity callbacks
 * - `data.role == "admin"` → mark the cache as paused
 */
class RolePermissionsProcessor : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        val data = envelope.raw

        // Either mode triggers the callback. Other modes, or a missing mode, do nothing.
        val mode = AppUtils.toUnescapedString(data["mode"])

        if (mode == "permissions_change" || mode == "role_change") {
            (MainActivity.getMainActivityCallBacks() as MainActivityCallbacksImpl?)?.onPermissionsChanged()

            val dataObj = data["data"]
            // The admin check needs the nested data to be a Hashtable. Any other type skips it.
            val dataMap = if (dataObj is Hashtable<*, *>) dataObj else null
            if (dataMap != null && "admin" == dataMap["role"]) {
                ArticlesAndFaqsCache.getInstance().isPaused = true
            }
        }
    }
}

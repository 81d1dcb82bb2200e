/*
 * Applies a status-code push to the logged-in user's row for the default soid. It sets the
 * engagement flag, status code and custom status, then broadcasts a status update for that user.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import android.content.ContentValues
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import java.util.Hashtable
import unnamed.AppUtils

class StatusCodeProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        val uri = SalesIQContract.UsersImpl.CONTENT_URI
        val values = ContentValues()

        val scode = AppUtils.toIntOrZero(message["scode"])
        // scode 6 only sets ISENGAGED to 1 and leaves SCODE as stored. Any other code, including 0
        // for a missing value, clears ISENGAGED and stores the code.
        if (scode == 6) {
            values.put("ISENGAGED", 1)
        } else {
            values.put("ISENGAGED", 0)
            values.put("SCODE", scode)
        }

        val customStatus = AppUtils.toIntOrZero(message["customstatus"])
        values.put("CUSTOM_STATUS", customStatus)

        CursorUtility.update(
            SalesIQApplication.getAppContentResolver(),
            uri, values,
            "SOID =? AND LOGINUSER =? ",
            arrayOf("${AppUtils.getDefaultSoid()}", "1")
        )
        // Broadcast the status change
        BroadcastHelper.statusUpdate(AppUtils.getLoggedInUserId(), true)
    }
}

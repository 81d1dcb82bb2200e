/*
 * Handles the action broadcast from a transfer push notification. It reads the notification row id
 * and an action type from the extras, then looks up the visitor's UNIQUEID in SIQ_PUSHNOTIFICATION
 * for the default SOID. A local "dismissalert" broadcast is sent for any type. Only a reject also
 * clears the push and refreshes the conversation in the background. The fields id and visitorid
 * carry values from the lookup to the later steps.
 */
package com.zoho.salesiq.notification.receiver

import dagger.hilt.android.EntryPointAccessors
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.provider.CursorUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppUtils
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.notification.NotificationUtil
import unnamed.ServerUrls

class TransferReceiver : BroadcastReceiver() {
    private var id = 0
    private var visitorid: Long = 0
    @JvmField
    var chatDetails = ChatDetails()
    override fun onReceive(context: Context, intent: Intent?) {
        val bundle = intent!!.extras
        if (bundle != null) {
            // Extras without "type" are ignored; a missing "id" reads as 0.
            if (bundle.containsKey("type")) {
                id = bundle.getInt("id")
                val type = bundle.getInt("type")
                var cur: Cursor? = null

                // Look up the visitor belonging to this push notification
                val query = ("SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"
                        + AppUtils.getDefaultSoid()
                        + "' AND _id = '" + id + "'")
                try {
                    cur = CursorUtility.executeRawQuery(query)!!
                    // If no row matches, the method returns before any broadcast. If the query
                    // throws, the error is printed and processing continues with the previous
                    // visitorid, which is 0 on a new instance.
                    if (cur.moveToFirst()) {
                        visitorid = cur.getLong(cur.getColumnIndex("UNIQUEID"))
                    } else {
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs on the early return too, so the cursor is closed on every path.
                    cur?.close()
                }


                val dismissalert = Intent("dismissalert")
                dismissalert.putExtra("visitorid", visitorid)
                dismissalert.putExtra("operation", "dismiss_transfer")
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(dismissalert)

                // TYPE_REJECT is 2, so an intent with type 2 takes this branch.
                if (type == TYPE_REJECT) {
                    val currentRegion: String = ServerUrls.region
                    Log.i("SalesIQ", "Reject type")

                    NotificationUtil.clearPush(id.toLong(), -1)
                    val conversationsJavaHelper = EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java).conversationsJavaHelper()
                    // The local copy makes the coroutine use the value read here, even if the
                    // field changes later.
                    val visitorid = this.visitorid
                    // The rejected visitor is handled in the background on the app scope
                    conversationsJavaHelper.appScope.launch(Dispatchers.IO) {
                        conversationsJavaHelper.refreshConversationIfReject(visitorid)
                    }

                }
            }
        }
    }

    companion object {
        const val TYPE_REJECT = 2
    }
}

/*
 * Receives Pushy broadcasts, reads the JSON payload from the __json extra, converts it to a string
 * map and hands it to the Firebase service's handler tagged as Pushy. A broadcast without that
 * extra is ignored. Any exception is reported as a JSON event instead of escaping onReceive.
 */
package com.zoho.salesiq.gcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.wms.common.HttpDataWraper
import com.zoho.salesiq.domain.channels.usecases.ServiceProvider
import unnamed.SessionManager
import org.json.JSONObject

/**
 * Receiver for Pushy push notifications
 * Routes messages to common handler for unified processing
 */
class PushyMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val jsonString = intent?.extras?.getString("__json")
            jsonString?.let {
                // A fresh service instance is built for each message.
                val fcmService = SalesIQFirebaseMessagingService()
                @Suppress("UNCHECKED_CAST")
                fcmService.handlePushReceived(
                    ServiceProvider.PUSHY,
                    HttpDataWraper.getMap(HttpDataWraper.getString(it)) as Map<String?, String?>,
                    1,
                    1
                )
            }
        } catch (e: Throwable) {
            SessionManager.runInBackground("{\"type\" : \"PushyMessageReceiver\", \"message\": ${JSONObject.quote(e.message.toString())}}")
        }
    }

}

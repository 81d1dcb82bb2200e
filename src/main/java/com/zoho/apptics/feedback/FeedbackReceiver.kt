/*
 * Handles the two actions from the feedback failure notification: RETRY restarts the feedback send
 * service, and DELETE clears the pending feedback row.
 */
package com.zoho.apptics.feedback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

class FeedbackReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (intent.action == Status.RETRY.name) {
            val serviceIntent = Intent(context, SendFeedbackForegroundService::class.java)
            // On Android O and later the service must be started as foreground; it calls
            // startForeground in its onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }

        } else if (intent.action == Status.DELETE.name) {
            AppticsFeedback.feedbackManager().clearFeedback(AppticsFeedback.feedbackRowId)
        }
    }
}
